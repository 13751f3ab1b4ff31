/*
 * Holds the feature flags of a plan and what the plan is based on, filled only by fromJSONObject.
 * Most flags come from getBoolean and are required, so a missing or non-boolean value aborts the
 * parse. Two flags, weather widget and shift notes, also accept a number through
 * getBooleanWithFallback.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenPlan extends SevenBase implements Serializable {
	private static final long serialVersionUID = -6180242226293351541L;
	private Boolean featureEvents;
    private Boolean featureLogBook;
    private Boolean featureOvertimeWarnings;
    private Boolean featureShiftPool;
    private Boolean featureStations;
    private Boolean featureWeather;
    private Boolean featureShiftFeedback;
    private Boolean featureShiftNotes;
    private Boolean featureTaskManagement;
    private String basedOn;
    /**
     * These four return primitive boolean, so the fields must be set (as fromJSONObject does)
     * before calling; a null would throw on unboxing. The five below return Boolean and pass a
     * null through.
     */
    public boolean hasFeatureEvents(){ return featureEvents; }
    public boolean hasFeatureLogBook(){ return featureLogBook; }
    public boolean hasFeatureOvertimeWarnings(){ return featureOvertimeWarnings; }
    public boolean hasFeatureShiftPool(){ return featureShiftPool; }
    public Boolean hasFeatureStations(){ return featureStations; }
    public Boolean hasFeatureWeather(){ return featureWeather; }
    public Boolean hasFeatureShiftFeedback(){ return featureShiftFeedback; }
    public Boolean hasFeatureShiftNotes(){ return featureShiftNotes; }
    public Boolean hasFeatureTaskManagement(){ return featureTaskManagement; }

    public void setFeatureWeather(Boolean featureWeather) {
		this.featureWeather = featureWeather;
    }

    /**
     * basedOn must be non-null; only the exact string "employees" gives true.
     */
    public boolean isBasedOnEmployees(){ return basedOn.equals("employees"); }

	public static SevenPlan fromJSONObject(JSONObject data) throws JSONException {
		
		SevenPlan plan = new SevenPlan();
		plan.featureEvents = data.getBoolean("feat_events");
		plan.featureLogBook = data.getBoolean("feat_log_book");
		plan.featureOvertimeWarnings= data.getBoolean("feat_overtime_warnings");
		plan.featureShiftPool = data.getBoolean("feat_shift_pool");
		plan.featureStations = data.getBoolean("feat_stations");
		plan.featureWeather = getBooleanWithFallback(data,"feat_weather_widget");
        plan.featureShiftFeedback = data.getBoolean("feat_shift_feedback");
        plan.featureShiftNotes = getBooleanWithFallback(data, "feat_shift_notes");
        plan.featureTaskManagement = data.getBoolean("feat_task_management");
        plan.basedOn = data.getString("based_on");
		return plan;
	}

	private static boolean getBooleanWithFallback(JSONObject data, String key)
	{
		// Tries the value as a boolean first, then as a number. For true it returns true; for 1,
		// optBoolean fails and the fallback optInt(key, 0) = 1 != 0 gives true; for 0 it gives
		// false; for a missing key optInt returns 0, so false.
		return data.optBoolean(key,data.optInt(key,0) !=0);
	}
}
