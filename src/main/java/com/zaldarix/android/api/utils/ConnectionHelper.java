/*
 * Static helpers for networking code: one reports whether the device has a connected active
 * network, and the others read fields from the raw JSON of a SevenResponseObject. Each reader
 * falls back to a default (false, an empty string or 0) instead of throwing, so callers cannot
 * tell a missing field from a real default value.
 */
package com.zaldarix.android.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zaldarix.android.api.models.SevenResponseObject;

import org.json.JSONObject;

/**
 * Helper class for checking if network is available
 */
public class ConnectionHelper {

    /**
     * Checks if the device has network availability.  If available, returns TRUE.  If not, return FALSE.
     */
    public static boolean networkIsAvailable(Context context) {
        boolean retVal = false;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Having no connectivity service and having no active network both leave the result false.
        if(connectivityManager!=null) {
            NetworkInfo information = connectivityManager.getActiveNetworkInfo();
            if (information != null && information.isConnected()) {
                retVal = true;
            }
        }

        return retVal;
    }


    /**
     * Checks the response object to see if the status was success
     * @param sevenResponse A SevenResponse object from a network request
     * @return True if status was success, else false
     */
    public static boolean isSuccessResponse(SevenResponseObject sevenResponse) {
        try{
            JSONObject json = sevenResponse.getRawResponseObject();
            String status = json.getString("status");
            // The comparison ignores case, so "SUCCESS" and "Success" both count; a null response
            // or a missing status key throws and ends in the catch, giving false.
            return status.equalsIgnoreCase("success");
        }
        catch (Exception ex) {
            Log.e("ConnectionHelper", "Failed to extract status");
        }
        return false;
    }

    public static String extractMessageFromResponse(SevenResponseObject sevenResponse) {
        String retval = "";

        // Unlike isSuccessResponse, this checks for nulls up front instead of catching exceptions.
        if(sevenResponse != null) {
           JSONObject json = sevenResponse.getRawResponseObject();
           if(json != null) {
               retval = json.optString("message", "");
           }
        }

        return retval;
    }

    public static Integer extractOffsetFromResponse(SevenResponseObject sevenResponse) {
        Integer offset = 0;

        if(sevenResponse != null) {
            JSONObject json = sevenResponse.getRawResponseObject();
            if(json != null) {
                // A null response, null JSON or missing offset key all leave the default of 0.
                offset = json.optInt("offset", 0);
            }
        }

        return offset;
    }

    public static Integer extractLimitFromResponse(SevenResponseObject sevenResponse) {
        Integer limit = 0;

        if(sevenResponse != null) {
            JSONObject json = sevenResponse.getRawResponseObject();
            if(json != null) {
                limit = json.optInt("limit", 0);
            }
        }

        return limit;
    }

    public static Integer extractIDForObject(SevenResponseObject sevenResponse, String objectName) {
        try{
            JSONObject json = sevenResponse.getRawResponseObject();
            JSONObject data = json.getJSONObject("data");
            JSONObject objectJson = data.getJSONObject(objectName);
            // Reads data.<objectName>.id: with objectName "user" and {"data":{"user":{"id":42}}}
            // this returns 42; if any level is missing it throws, and the method returns 0.
            return objectJson.getInt("id");
        }
        catch (Exception ex) {
            Log.e("ConnectionHelper", "Failed to extract id: " + ex.getMessage());
        }
        return 0;
    }
}
