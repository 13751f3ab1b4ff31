/*
 * Turns the server's reply to a punch into flags, id lists and one State value for the caller to
 * act on. initFrom first maps a missing or failed HTTP exchange to OFFLINE_PUNCH. On success it
 * copies fields out of "data" and derives the state from "punched" plus the flags. On any other
 * reply it sets ERROR with the error message.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenPunchResponse implements Serializable {
	private static final long serialVersionUID = 3636469619369849498L;

	public enum State {
		PUNCHED_IN,
		INTERMEDIATE,
		BREAK_STARTED,
		BREAK_ENDED,
		PUNCHED_OUT,
		SELECT_ROLE,
		SELECT_DEPARTMENT,
		BREAK_TOO_SHORT,
		OFFLINE_PUNCH,
        HEALTH_SCREEN_FAILED,
		ERROR;
	}
	
	
	public String imageUrl;
	public String breakId;
	public String punchId;
	public String message;
	public int breakMinutes;
	public ArrayList<SevenBreak> customBreaks;
	public boolean breakTooShort;
	public boolean mustDeclareTips;
	public boolean mustBreakOrPunchOut;
    public boolean healthCheckFailed;
    public boolean healthCheckNeeded;
    public boolean attestationNeeded;
    public int attestationPunchId;
	
	// the response can contain one or more foreign constraints
	public ArrayList<Integer> roleIds;
	public ArrayList<Integer> departmentIds;
	
	// used to quickly evaluate what state the punch is in (punched in, break started, punched out, error)
	public State state;
    
    public static SevenPunchResponse initFrom(SevenResponseObject responseObj) throws JSONException {
    	SevenPunchResponse response = new SevenPunchResponse();
    	
		// Codes -1 and >= 400 return with every other field at its default, so the ERROR branch
		// below only sees codes under 400 that isSuccess rejects.
		if ((responseObj.getResponseCode() == -1) || (responseObj.getResponseCode() >= 400)) {
			response.state = State.OFFLINE_PUNCH;
			return response;
		}
		
    	JSONObject json = responseObj.getRawResponseObject();
    	
        if (responseObj.isSuccess()) {
            // "data" is required; getJSONObject throws a JSONException out of initFrom, which save
            // catches and logs.
            JSONObject data = json.getJSONObject("data");
            JSONObject user = data.optJSONObject("user");
            JSONArray roles = data.optJSONArray("roles");
            JSONArray departments = data.optJSONArray("departments");
            JSONArray customBreaks = data.optJSONArray("custom_breaks");
            
            
            response.punchId = data.optString("time_punch_id");
            response.breakId = data.optString("time_punch_break_id");
            // The id lists start empty so the size checks in the default branch work when "roles"
            // or "departments" is absent.
            response.roleIds = new ArrayList<Integer>();
            response.departmentIds = new ArrayList<Integer>();
            response.customBreaks = new ArrayList<SevenBreak>();
            
            if (roles != null) {
	            for (int i = 0; i < roles.length(); i++) {
	            	JSONObject role = roles.getJSONObject(i);
	            	// Only each entry's "id" is kept, and an entry without one throws.
	            	response.roleIds.add(role.getInt("id"));
	            }
            }
            
            if (departments != null) {
	            for (int i = 0; i < departments.length(); i++) {
	            	JSONObject dept = departments.getJSONObject(i);
	            	response.departmentIds.add(dept.getInt("id"));
	            }
            }
            
            response.customBreaks = SevenBreak.fromJSONArray(customBreaks);
            
            response.message = data.optString("message");
            response.imageUrl = (user == null) ? "" : user.optString("photo_url");
            response.breakMinutes = data.optInt("break_minutes");
            // Either key being true requires tips to be declared.
            response.mustDeclareTips = data.optBoolean("declare_tips") ||
									data.optBoolean("tips_needed");
            response.mustBreakOrPunchOut = data.optBoolean("show_break_or_punch_out");
            response.breakTooShort = data.optBoolean("not_allowed_punch_in_break_too_short");
            response.healthCheckFailed = data.optBoolean("health_check_failed",false);
            response.healthCheckNeeded = data.optBoolean("health_check_required",false);
            response.attestationNeeded = data.optBoolean("attestation_needed",false);
            // Reads the same "time_punch_id" as punchId, but as an int, giving 0 when absent or
            // not numeric.
            response.attestationPunchId = data.optInt("time_punch_id",0);
            
            String action = data.optString("punched");
            // optInt returns 0 for a missing key, so a flag is set only by a positive number.
            boolean breakStarted = data.optInt("break_started") > 0;
            boolean breakEnded = data.optInt("welcome_back") > 0;
            
            // optString returns "" for a missing "punched", which falls to the default branch.
            switch (action) {
            case "in":
            	// break_started wins over welcome_back, so if both are positive the state is
            	// BREAK_STARTED.
            	if (breakStarted) {
            		response.state = State.BREAK_STARTED;
            	} else if (breakEnded) {
            		response.state = State.BREAK_ENDED;
            	} else {
            		response.state = State.PUNCHED_IN;
            	}
            	break;
            case "out":
            	response.state = State.PUNCHED_OUT;
            	break;
            default:
            	// Any pending requirement outranks the failure flags: with "punched" absent, roles
            	// [{id:3}] and breakTooShort true, the state is INTERMEDIATE, not BREAK_TOO_SHORT.
            	boolean selectRole = response.roleIds.size() > 0;
            	boolean selectDept = response.departmentIds.size() > 0;
            	if (response.attestationNeeded || response.healthCheckNeeded || response.mustBreakOrPunchOut || response.mustDeclareTips || selectRole || selectDept) {
            		response.state = State.INTERMEDIATE;
            	} else if (response.breakTooShort) {
                	response.state = State.BREAK_TOO_SHORT;
            	} else if (response.healthCheckFailed) {
                	response.state = State.HEALTH_SCREEN_FAILED;               	
                }
            	break;
            }
            
        } else {
        	response.state = State.ERROR;
        	// Only the error message is filled; the id lists stay null on this path.
        	response.message = responseObj.getResponseErrorMessage();
        }
        
        return response;
    }
}
