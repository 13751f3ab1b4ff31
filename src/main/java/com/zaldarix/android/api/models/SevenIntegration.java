package com.zaldarix.android.api.models;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An integration with a third party.
 */
public class SevenIntegration extends SevenBase implements Serializable
{
    private static final long serialVersionUID = 7584927594610895746L;
    /**
     * The log tag is taken from SevenRevenueSummary, so messages from this class appear under that
     * name.
     */
    private static final String TAG = SevenRevenueSummary.class.getSimpleName();

    public static final String TYPE_SALES = "Sales";
    public static final String TYPE_LABOR = "Labor";
    
    public int locationId;
    public int settingsId;
    public String type;

    /**
     * Converts a JSON object into a integration object.
     * 
     * @param jsonIntegration The JSON-encoded integration.
     * @return The SevenIntegration version of the integration.
     */
    public static SevenIntegration fromJSONObject(JSONObject jsonIntegration) throws JSONException
    {
        SevenIntegration integration = new SevenIntegration();
        // All three keys are required; a missing one throws JSONException to the caller.
        integration.locationId = jsonIntegration.getInt("location_id");
        integration.settingsId = jsonIntegration.getInt("settings_id");
        integration.type = jsonIntegration.getString("type");

        return integration;
    }

    /**
     * Converts a JSON array into a list of integrations.
     * 
     * @param jsonList The JSON-encoded list of integrations.
     * @return The list of integrations.
     */
    public static ArrayList<SevenIntegration> fromJSONArray(JSONArray jsonList)
    {
        // Any bad element discards the whole list: the method returns a new empty list rather than
        // the entries parsed before the failure.
        try
        {
            ArrayList<SevenIntegration> integrationList = new ArrayList<SevenIntegration>();
            for(int i = 0; i < jsonList.length(); i++)
            {
                JSONObject integrationJSONObject = jsonList.getJSONObject(i);
                SevenIntegration integration = SevenIntegration.fromJSONObject(integrationJSONObject);
                integrationList.add(integration);
            }

            return integrationList;
        }
        catch(Exception e)
        {
            Log.e(TAG, "Failed to parse integrations: " + e.getMessage());
        }

        return new ArrayList<SevenIntegration>();
    }
}
