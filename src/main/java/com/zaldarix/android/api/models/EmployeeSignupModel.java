/*
 * Posts an employee's email to the employee signup endpoint and turns the numeric user_exists
 * field inside the response's data object into an EmployeeSignupStatus. Failures are logged
 * instead of thrown, so save always returns a response object; its loaded object stays unset when
 * the request or the parsing fails.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.enums.EmployeeSignupStatus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeSignupModel {

	private static final String TAG = EmployeeSignupModel.class.getSimpleName();
	
	public String email;
	
	public SevenResponseObject<EmployeeSignupStatus> save() {
		SevenResponseObject<EmployeeSignupStatus> ro = new SevenResponseObject<>();
		ZaldaRixAPI api = ZaldaRixAPI.getInstance();

		//Build the URL
		String url = api.buildURL("/signup/employee", true);
		
		//Build the params
		HashMap<String, Object> params = new HashMap<>();
		params.put("email", email);
		
		try {
			// ro is replaced by the loaded response here; if load throws, the empty object created
			// above is what gets returned.
			ro = api.load(url, "POST", params);
			
			try {
				JSONObject data = ro.getRawResponseObject().getJSONObject("data");
				int userExists = data.getInt("user_exists");
				
				// A user_exists value outside 0 to 2 makes fromInt throw
				// ArrayIndexOutOfBoundsException, which skips the inner JSONException catch and is
				// logged by the outer catch.
				ro.setLoadedObject(EmployeeSignupStatus.fromInt(userExists));
			} catch (JSONException e) {
				Log.e(TAG, "Failed to parse signup status: " + e.getMessage());	
			}
		} catch (Exception e) {
			Log.e(TAG, "Failed to save employee signup information: " + e.getMessage());
		}
		
		return ro;
	}

}
