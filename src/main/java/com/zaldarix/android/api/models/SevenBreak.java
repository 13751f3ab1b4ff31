package com.zaldarix.android.api.models;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom break that can be taken when punching.
 */
public class SevenBreak extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -3160949244581790714L;
	private static final String TAG = "### SevenBreak";

	private String name;

	/**
	 * Throws JSONException when "id" or "name" is missing, and fromJSONArray stops at that
	 * element.
	 */
	public static SevenBreak fromJSONObject(JSONObject jsonBreak) throws JSONException
	{
		SevenBreak sevenBreak = new SevenBreak();
		sevenBreak.setId(jsonBreak.getInt("id"));
		sevenBreak.setName(jsonBreak.getString("name"));
		return sevenBreak;
	}

	/**
	 * A null array gives an empty list; a bad element ends the loop, keeping the breaks parsed
	 * before it.
	 */
	public static ArrayList<SevenBreak> fromJSONArray(JSONArray jsonList)
	{
		ArrayList<SevenBreak> breaks = new ArrayList<SevenBreak>();
		if (jsonList == null) {
			return breaks;
		}
		try
		{
			for(int i = 0; i < jsonList.length(); i++)
			{
				breaks.add(fromJSONObject(jsonList.getJSONObject(i)));
			}
		}
		catch(Exception e)
		{
			// Only the message is logged, so the caller gets no sign that the returned list is
			// partial.
			Log.e(TAG, "Failed to parse break array: " + e.getMessage());
		}
		return breaks;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
