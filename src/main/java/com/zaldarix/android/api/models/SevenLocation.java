package com.zaldarix.android.api.models;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A location (restaurant) of a company; its hash identifies it to the punch pad.
 */
public class SevenLocation extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -2297741032530447395L;
	private static final String TAG = "### SevenLocation";

	private String address;
	private String hash;
	private ArrayList<SevenIntegration> integrations = new ArrayList<SevenIntegration>();

	/**
	 * Writes only id, address and hash, so integrations are lost in a round trip. A null address
	 * or hash leaves its key out, because put with a null value removes the key, and
	 * fromJSONObject then throws.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonLocation = new JSONObject();
		jsonLocation.put("id", this.id);
		jsonLocation.put("address", this.address);
		jsonLocation.put("hash", this.hash);
		return jsonLocation;
	}

	/**
	 * "id", "address" and "hash" are required; integrations are not read here.
	 */
	public static SevenLocation fromJSONObject(JSONObject jsonLocation) throws JSONException
	{
		SevenLocation location = new SevenLocation();
		location.setId(jsonLocation.getInt("id"));
		location.setAddress(jsonLocation.getString("address"));
		location.setHash(jsonLocation.getString("hash"));
		return location;
	}

	/**
	 * Stops at the first bad element and returns the locations parsed before it.
	 */
	public static ArrayList<SevenLocation> fromJSONArray(JSONArray jsonList)
	{
		ArrayList<SevenLocation> locationList = new ArrayList<SevenLocation>();
		try
		{
			// A null jsonList throws inside the try, so it yields an empty list instead of an
			// error.
			for(int i = 0; i < jsonList.length(); i++)
			{
				locationList.add(fromJSONObject(jsonList.getJSONObject(i)));
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to parse location array: " + e.getMessage());
		}
		return locationList;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getHash()
	{
		return hash;
	}

	public void setHash(String hash)
	{
		this.hash = hash;
	}

	/**
	 * Returns the list itself and never null; with no setter, callers add integrations through it.
	 */
	public ArrayList<SevenIntegration> getIntegrations()
	{
		return integrations;
	}
}
