/*
 * Holds the moment a logbook was sent, fetched for one date from "/log_book_status". statusForDate
 * sends the date as the "date" GET parameter, unwraps data.log_book_status and hands it to
 * fromJSONObject, which turns the UTC "sent_date" string into a Calendar. A missing or unparseable
 * sent_date leaves the date null instead of failing the parse.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenLogbookStatus extends SevenBase implements Serializable {
	private static final String TAG = "### LogbookStatus";
	private static final long serialVersionUID = 1253941600607103497L;
	private Calendar sentDate;
	
	/**
	 * @return the sentDate
	 */
	public Calendar getSentDate() {
		return sentDate;
	}

	/**
	 * @param sentDate the sentDate to set
	 */
	public void setSentDate(Calendar sentDate) {
		this.sentDate = sentDate;
	}
	
	public static SevenLogbookStatus fromJSONObject(JSONObject json) throws JSONException {
		// A null input gives a null status rather than an exception.
		if (json == null) { return null; }
		SevenLogbookStatus status = new SevenLogbookStatus();
		
		try {
			Date cDate = DateTimeHelper.getDateAndTimeFromString(json.getString("sent_date"), "UTC");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(cDate);
			status.setSentDate(calendar);
		} catch (Exception e) {
			Log.e(TAG, "Failed to parse date: " + e.getMessage());
			e.printStackTrace();
		}
		
		return status;
	}
	
	public static SevenResponseObject<SevenLogbookStatus> statusForDate(String date) {
		SevenResponseObject<SevenLogbookStatus> response = new SevenResponseObject<SevenLogbookStatus>();
		
		// This call is outside the try, so an exception from it reaches the caller instead of
		// being logged.
		String url = ZaldaRixAPI.getInstance().buildURL("/log_book_status", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("date", date);
		
		try {
			response = ZaldaRixAPI.getInstance().load(url, "GET", params);
			// If either nested object is missing, getJSONObject throws, the error is logged, and
			// the response is returned with no loaded object.
			JSONObject data = response.getRawResponseObject().getJSONObject("data");
			JSONObject status = data.getJSONObject("log_book_status");
			SevenLogbookStatus parsed = SevenLogbookStatus.fromJSONObject(status);
			response.setLoadedObject(parsed);
		} catch (Exception e) {
			Log.e(TAG, "failed to load logbook status: " + e.getMessage());
			e.printStackTrace();
		}
		
		return response;
	}
}
