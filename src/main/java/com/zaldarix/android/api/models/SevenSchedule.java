/*
 * Publishes schedules by posting the given parameters to /schedules/publish through the shared API
 * instance, and returns the response wrapper.
 */
package com.zaldarix.android.api.models;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.util.HashMap;

/**
 * Schedule helper functions
 */
public class SevenSchedule {

	public static SevenResponseObject<SevenSchedule> publish(HashMap<String, Object> parameters){
		
		SevenResponseObject<SevenSchedule> responseObject = new SevenResponseObject<SevenSchedule>();
		
		// Generate URL
		ZaldaRixAPI api = ZaldaRixAPI.getInstance();
		String path = "/schedules/publish";
		String url = api.buildURL(path, true);
		
		// Send server request
		try{
			responseObject = api.load(url, "POST", parameters);
		} catch (Exception e){
			// A failure is only printed, so the empty wrapper from above is returned with no
			// exception recorded and isSuccess false.
			e.printStackTrace();
		}

		// Return response object
		return responseObject;
	}
	
}
