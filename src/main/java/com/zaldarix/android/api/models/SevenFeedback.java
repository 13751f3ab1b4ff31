/*
 * Sends user feedback to the API: save() posts the feedback kind's path string, the response flag
 * and the comments to the feedback endpoint, then returns the API response.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.util.HashMap;

public class SevenFeedback extends SevenBase
{
    private static final String TAG = "SevenFeedback";

    private static final long serialVersionUID = 3648920490956835297L;

    public enum Type
    {
        MY_SHIFTS_EMPLOYEE_WEEKLY_REPORT("my_shifts/employee_weekly_report");

        /**
         * The value sent as the "name" parameter when the feedback is saved.
         */
        String asString = "";
        
        Type(String asString)
        {
            this.asString = asString;
        }
    };

    /**
     * Must be set before save(), since save() reads its string; a null here throws inside the try,
     * which is logged.
     */
    public Type name;

    public boolean response;

    public String comments;

    /**
     * Save the feedback to the API.
     * 
     * @return The API response.
     */
    public SevenResponseObject<SevenFeedback> save()
    {
        // Returned unchanged if anything in the try throws, so callers get an empty response
        // rather than null.
        SevenResponseObject<SevenFeedback> response = new SevenResponseObject<SevenFeedback>();
        try 
        {
            ZaldaRixAPI api = ZaldaRixAPI.getInstance();
            String url = api.buildURL("/feedback", true);
            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put("name", this.name.asString);
            params.put("response", this.response);
            params.put("comments", this.comments);
            response = api.load(url, "POST", params);
        }
        catch(Exception e)
        {
            Log.e(TAG, "Failed to save feedback: " + e.getMessage());
        }

        return response;
    }
}
