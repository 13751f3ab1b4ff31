package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.util.HashMap;

/**
 * A device.
 */
public class SevenDevice extends SevenBase
{
	private static final long serialVersionUID = -6287440567701951896L;
	private static final String TAG = "### SevenDevice";

	/**
	 * Enables push notifications for a device.
	 * 
	 * @param userId The user ID to enable for.
	 * @param deviceToken The device token.
	 * @return True if successful. 
	 */
	public static boolean enablePushForUser(int userId, String deviceToken)
	{
		String url = ZaldaRixAPI.getInstance().buildURL("/devices/enable_push", true);
		boolean isSuccess = false;
		try
		{
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("user_id", userId);
			params.put("device_token", deviceToken);
			// The platform is always sent as "play" for devices registered through this method.
			params.put("platform", "play");

			SevenResponseObject<SevenDevice> response = ZaldaRixAPI.getInstance().load(url, "POST", params);
			// Returns false both when the API reports failure and when the request throws, so
			// callers cannot tell the two cases apart.
			isSuccess = response.isSuccess();
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to enable push: " + e.getMessage());
		}

		return isSuccess;
	}

	/**
	 * Updates the device token for a device.
	 * 
	 * @param oldToken The old device token.
	 * @param newToken The new device token.
	 * @return True if successful. 
	 */
	public static boolean updateDeviceToken(String oldToken, String newToken)
	{
		String url = ZaldaRixAPI.getInstance().buildURL("/devices/update_device_token", true);
		boolean isSuccess = false;
		try
		{
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put("old_token", oldToken);
			params.put("new_token", newToken);
			
			// Token rotation uses PUT, while enabling and disabling push use POST.
			SevenResponseObject<SevenDevice> response = ZaldaRixAPI.getInstance().load(url, "PUT", params);
			isSuccess = response.isSuccess();
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to update tokens: " + e.getMessage());
		}

		return isSuccess;
	}

	/**
	 * Disables push notifications for a device.
	 * 
	 * @param deviceToken The device token.
	 * @return True if successful. 
	 */
	public static boolean disablePushForUser(String deviceToken)
	{
		String url = ZaldaRixAPI.getInstance().buildURL("/devices/disable_push", true);
		boolean isSuccess = false;
		try
		{
			HashMap<String,Object> params = new HashMap<String,Object>();
			// Only the token identifies what to disable; no user ID is sent.
			params.put("device_token", deviceToken);
			
			SevenResponseObject<SevenDevice> response = ZaldaRixAPI.getInstance().load(url, "POST", params);
			isSuccess = response.isSuccess();
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to disable push: " + e.getMessage());
		}

		return isSuccess;
	}
}
