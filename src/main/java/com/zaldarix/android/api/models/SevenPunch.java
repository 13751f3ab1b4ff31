/*
 * A single time-clock punch whose public fields the caller fills in, sent either alone or as an
 * offline batch. save(SevenPunch) POSTs the fields as a flat map to "/time_punch_clock" and turns
 * the reply into a SevenPunchResponse. save(List) serialises each punch with toJSONObject and
 * POSTs the array under "offline_punches" to the sync endpoint, returning the raw reply. Both
 * paths use the same keys and send time as a UTC string.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenPunch extends SevenBase implements Serializable {
	private static final String TAG = SevenPunch.class.getSimpleName();
	private static final long serialVersionUID = 1636649619379839455L;
	
    public Calendar time;
    public String employeeId;
    public String groupSha;
    public int departmentId;
    public int roleId;
    public boolean isPunchOut;
    public boolean isBreak;
    public Double tips;
    public String healthCheckResponseId;
    public int breakId;
    
    // convert to json object
    // when posting multiple offline punches
    public JSONObject toJSONObject() throws JSONException {
    	// JSONObject.put with a null value leaves the key out, so a null tips or
    	// healthCheckResponseId is omitted rather than sent as null.
    	return new JSONObject().
    			put("employee_id", this.employeeId).
    			put("group", this.groupSha).
    			put("department_id", this.departmentId).
    			put("role_id", this.roleId).
    			put("break", this.isBreak).
    			put("punch_out", this.isPunchOut).
    			put("tips", this.tips).
    			put("custom_break_id", this.breakId).
    			put("time", DateTimeHelper.getDateAndTimeStringFromCalendar(this.time, "UTC")).
    			put("health_check_response_id", this.healthCheckResponseId);
    }
        
    public static SevenResponseObject<SevenPunchResponse> save(SevenPunch newPunch) {
    	ZaldaRixAPI api = ZaldaRixAPI.getInstance();
    	String url = api.buildURL("/time_punch_clock", true);
    	
		// Uses the same keys as toJSONObject; a key renamed in one must be renamed in the other,
		// or single and batch punches will disagree.
		final HashMap<String, Object> jsObjMap = new HashMap<String, Object>();
		jsObjMap.put("employee_id", newPunch.employeeId);
		jsObjMap.put("group", newPunch.groupSha);
		jsObjMap.put("department_id", newPunch.departmentId);
		jsObjMap.put("role_id", newPunch.roleId);
		jsObjMap.put("break", newPunch.isBreak);
		jsObjMap.put("punch_out", newPunch.isPunchOut);
		jsObjMap.put("tips", newPunch.tips);
		jsObjMap.put("custom_break_id", newPunch.breakId);
		jsObjMap.put("time", DateTimeHelper.getDateAndTimeStringFromCalendar(newPunch.time, "UTC"));
		jsObjMap.put("health_check_response_id", newPunch.healthCheckResponseId);
		
		// POST
		SevenResponseObject<SevenPunchResponse> response = new SevenResponseObject<SevenPunchResponse>();
		// If load throws, the empty response from above is kept and still goes through parsing
		// below.
		try {
			response = api.load(url, "POST", jsObjMap);
		} catch (Exception e) {
			Log.e(TAG, "Failed to save punch: " + e.getMessage());
		}
		
		// parse the response and set the loaded objects
		try {
			// initFrom maps a response code of -1 or 400 and above to OFFLINE_PUNCH, so a failed
			// POST surfaces as an offline punch, not an exception.
			response.setLoadedObject(SevenPunchResponse.initFrom(response));
		} catch (JSONException e) {
			Log.e(TAG, "Failed to parse punch response: " + e.getMessage());
		}
		
		return response;
    }

	public static SevenResponseObject save(List<SevenPunch> newPunches) {
		ZaldaRixAPI api = ZaldaRixAPI.getInstance();
		String url = api.buildURL("/time_punches/sync_offline_punches", true);
		SevenResponseObject<SevenPunch> response = new SevenResponseObject<SevenPunch>();

		JSONArray punchesJSON = new JSONArray();
		// A punch that fails to serialise is logged and skipped, and the rest are still sent; a
		// null list throws here, outside any try.
		for (SevenPunch punch : newPunches) {
			try {
				punchesJSON.put(punch.toJSONObject());
			} catch (JSONException e) {
				Log.e(TAG, "Failed to parse punch: " + e.getMessage());
			}
		}
		
		final HashMap<String, Object> jsObjMap = new HashMap<String, Object>();
		jsObjMap.put("offline_punches", punchesJSON);
		
		try {
	    	// The reply is not parsed into punches; callers get only the raw response.
	    	response = api.load(url, "POST", jsObjMap);
    	} catch (Exception e) {
    		Log.e(TAG, "Failed to save punches: " + e.getMessage());
    	}
    	
    	return response;
	}
}
