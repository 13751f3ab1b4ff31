package com.zaldarix.android.api.models;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection of features for a company.
 */
public class SevenFeatures extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -8267307927299650897L;
	
	/**
	 * Different feature types.
	 */
	public static final String FEATURE_COMPANY_SETTINGS     = "mobile_account_ldr";
	public static final String FEATURE_EMPLOYEE_MANAGE      = "mobile_employee_manage";
	public static final String FEATURE_LOCATION_GEOFENCING  = "location_geofencing";
	public static final String FEATURE_TIME_CLOCKING        = "mobile_time_clocking";
	public static final String FEATURE_CHATS                = "chats";
	
	private HashMap<String,Boolean> features;
	
	/**
	 * Class constructor.
	 */
	public SevenFeatures()
	{	    
	    // Starts empty so that lookups on an object built from a null list find no entries instead
	    // of failing.
	    this.features = new HashMap<String,Boolean>();
	}

	/**
	 * Sets the hashmap of features.
	 * 
	 * @param map The map to populate with the features.
	 */
	public void setFeatureMap(HashMap<String,Boolean> map)
	{
		this.features = map;
	}
	
	/**
	 * Gets the feature map.
	 * 
	 * @return Gets the features map.
	 */
	public HashMap<String,Boolean> getFeatureMap()
	{
		return this.features;
	}

	/**
	 * Converts a JSON array into a SevenFeatures object.
	 * 
	 * @param jsonList The list of features as JSON.
	 * @return The SevenFeatures version of the list.
	 */
	public static SevenFeatures fromJSONArray(JSONArray jsonList) throws JSONException
	{
		SevenFeatures features = new SevenFeatures();
		// A null list yields an object with an empty feature map.
		if(jsonList != null)
		{
			HashMap<String,Boolean> map = new HashMap<String,Boolean>();
			for(int i = 0; i < jsonList.length(); i++)
			{
				JSONObject featureWrapper = jsonList.getJSONObject(i);
				String name = featureWrapper.getString("name");
				boolean enabled = featureWrapper.getBoolean("enabled");
				// If a feature name repeats, the later entry wins.
				map.put(name, enabled);
			}
			features.setFeatureMap(map);
		}
		
		return features;
	}
}
