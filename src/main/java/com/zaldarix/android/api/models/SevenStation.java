/*
 * Parses stations from org.json, keeping only the id. fromJSONArray runs fromJSONObject on each
 * element and turns any parse failure into a log line.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A station of a role.
 */
public class SevenStation extends SevenBase implements Serializable
{
	private static final long serialVersionUID = 2470385537283611405L;
	private static final String TAG = "### SevenStation";

	public static SevenStation fromJSONObject(JSONObject jsonStation) throws JSONException
	{
		SevenStation station = new SevenStation();
		// A missing or non-integer "id" throws JSONException, which fromJSONArray catches.
		station.setId(jsonStation.getInt("id"));
		return station;
	}

	/**
	 * Stops at the first bad element and returns the stations parsed before it.
	 */
	public static ArrayList<SevenStation> fromJSONArray(JSONArray jsonList)
	{
		ArrayList<SevenStation> stations = new ArrayList<SevenStation>();
		try
		{
			// A null jsonList throws NullPointerException here, and the catch turns that into an
			// empty list plus a log entry.
			for(int i = 0; i < jsonList.length(); i++)
			{
				stations.add(fromJSONObject(jsonList.getJSONObject(i)));
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to parse station array: " + e.getMessage());
		}
		return stations;
	}
}
