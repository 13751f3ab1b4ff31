/*
 * Models a shift by its id and last publish time. fromJSONObject hands the "last_published" text
 * to DateTimeHelper and stores whatever Calendar comes back.
 */
package com.zaldarix.android.api.models;

import com.zaldarix.android.api.utils.DateTimeHelper;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scheduled shift.
 */
public class SevenShift extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -1956013837512074336L;

	private Calendar lastPublished;

	/**
	 * "id" and "last_published" are required; a shift that was never published carries
	 * "0000-00-00 00:00:00".
	 */
	public static SevenShift fromJSONObject(JSONObject jsonShift) throws JSONException
	{
		SevenShift shift = new SevenShift();
		shift.setId(jsonShift.getInt("id"));
		// Either key missing throws JSONException before a shift is returned. getLastPublished
		// later gives back this same Calendar object.
		shift.setLastPublished(DateTimeHelper.getDateAndTimeCalendarFromString(jsonShift.getString("last_published")));
		return shift;
	}

	public Calendar getLastPublished()
	{
		return lastPublished;
	}

	public void setLastPublished(Calendar lastPublished)
	{
		this.lastPublished = lastPublished;
	}
}
