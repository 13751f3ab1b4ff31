/*
 * Converts a logbook comment between its server JSON form and a Java object, and sends comments to
 * or fetches them from "/log_book_comments" through the ZaldaRixAPI singleton. fromJSONObject
 * reads the ids, the text and a UTC "created" timestamp, while toJSONObject writes back only the
 * text and the two foreign ids, so id and created are never sent. save nests that JSON under
 * "log_book_comment" and POSTs it; all GETs the list and builds one comment per element of "data",
 * attaching a SevenUser when one parses. Failures are logged and swallowed, so callers always get
 * a response object back.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenLogbookComment extends SevenBase implements Serializable {
	private static final String TAG = "### LogbookComment";
	private static final long serialVersionUID = 5693126687115915523L;
	private Integer id;
	private Integer userId;
	private Integer logbookId;
	private String comments;
	private Calendar created;
	private SevenUser user;
	
	public SevenLogbookComment() {
		// save and all build their URLs from the literal path rather than reading this value back,
		// so a path change must be made in all three places.
		setModelEndpoint("/log_book_comments");
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * @return the logbookId
	 */
	public Integer getLogbookId() {
		return logbookId;
	}

	/**
	 * @param logbookId the logbookId to set
	 */
	public void setLogbookId(Integer logbookId) {
		this.logbookId = logbookId;
	}

	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments the comments to set
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @return the created
	 */
	public Calendar getCreated() {
		return created;
	}

	/**
	 * @param created the created to set
	 */
	public void setCreated(Calendar created) {
		this.created = created;
	}
	
	public void setUser(SevenUser user) {
		this.user = user;
	}
	
	public SevenUser getUser() {
		return this.user;
	}
	
	public static SevenLogbookComment fromJSONObject(JSONObject json) throws JSONException {
		SevenLogbookComment comment = new SevenLogbookComment();
		// getInt and getString throw when a key is missing or has the wrong type, so these four
		// fields are required and a bad one fails the whole comment, unlike created below.
		comment.setId(json.getInt("id"));
		comment.setComments(json.getString("comments"));
		comment.setUserId(json.getInt("user_id"));
		comment.setLogbookId(json.getInt("log_book_id"));
		
		// A missing or unparseable "created" only leaves created null; the comment is still
		// returned.
		try {
			Date cDate = DateTimeHelper.getDateAndTimeFromString(json.getString("created"), "UTC");
			// The Calendar takes the device's default zone, so it holds the parsed UTC instant but
			// reports its fields in local time.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(cDate);
			comment.setCreated(calendar);
		} catch (Exception e) {
			Log.e(TAG, "Failed to parse date: " + e.getMessage());
			e.printStackTrace();
		}
		
		return comment;
	}
	
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("comments", this.getComments());
		json.put("user_id", this.getUserId());
		json.put("log_book_id", this.getLogbookId());
		return json;
	}
	
	public SevenResponseObject<SevenLogbookComment> save() {
		SevenResponseObject<SevenLogbookComment> response = new SevenResponseObject<SevenLogbookComment>();
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// If toJSONObject throws, the catch below leaves the empty response created above.
			params.put("log_book_comment", toJSONObject());
			
			String url = ZaldaRixAPI.getInstance().buildURL("/log_book_comments", true);
			// The reply replaces the response as-is; no loaded object is set from it.
			response = ZaldaRixAPI.getInstance().load(url, "POST", params);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Failed to save message: " + e.getMessage());
		}
		
		return response;
	}
	
	public static SevenResponseObject<SevenLogbookComment> all(HashMap<String, Object> params) {
		SevenResponseObject<SevenLogbookComment> response = new SevenResponseObject<SevenLogbookComment>();
		ArrayList<SevenLogbookComment> objects = new ArrayList<SevenLogbookComment>();
		
		try {
			String url = ZaldaRixAPI.getInstance().buildURL("/log_book_comments", true);
			response = ZaldaRixAPI.getInstance().load(url, "GET", params);
			
			// A missing "data" array jumps to the outer catch; comments already added to objects
			// are kept and still returned at the end.
			JSONArray data = response.getRawResponseObject().getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject json = data.getJSONObject(i);
				// A comment that fails to parse aborts the loop, so later elements are dropped
				// while earlier ones survive.
				SevenLogbookComment parsed = SevenLogbookComment.fromJSONObject(json.getJSONObject("log_book_comment"));
				// User failures are handled per element: the comment is kept with a null user.
				try {
					SevenUser cUser = SevenUser.fromJSONObject(json.getJSONObject("user"));
					parsed.setUser(cUser);
				} catch (Exception e) {
					Log.e(TAG, "failed to parse user in comment: " + e.getMessage());
					e.printStackTrace();
				}
				
				objects.add(parsed);
			}
		} catch (Exception e) {
			Log.e(TAG, "Failed to parse: " + e.getMessage());
			e.printStackTrace();
		}
		
		// Runs on every path, so a failed load yields an empty list rather than none.
		response.setLoadedObjects(objects);
		
		return response;
	}
}
