/*
 * Holds the current and past totals for labor, sales, labor ratio and spmh from the summary of a
 * revenue report, read from JSON as floats.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenRevenueSummary extends SevenBase {
	
	private static final long serialVersionUID = 8831250043752622350L;

	private static final String TAG = SevenRevenueSummary.class.getSimpleName();

	public float currentActualLabor;
	public float currentActualSales;
	public float pastActualLabor;
	public float pastActualSales;
	public float currentSpmh;
	public float pastSpmh;
	public float currentLaborRatio;
	public float pastLaborRatio;

	public static SevenRevenueSummary fromJSONObject(JSONObject object){
		SevenRevenueSummary summary = new SevenRevenueSummary();
		
		try{
			// Keys are read in this order, and the first missing or non-numeric one stops parsing,
			// which leaves that field and all later fields at 0.
			summary.currentActualSales = getFloat(object, "current_actual_sales");
			summary.currentActualLabor = getFloat(object, "current_actual_labor");
			summary.pastActualSales = getFloat(object, "past_actual_sales");
			summary.pastActualLabor = getFloat(object, "past_actual_labor");
			summary.currentLaborRatio = getFloat(object, "current_labor_ratio");
			summary.pastLaborRatio = getFloat(object, "past_labor_ratio");
			summary.currentSpmh = getFloat(object, "current_spmh");
			summary.pastSpmh = getFloat(object, "past_spmh");
		} catch (JSONException e){
			Log.e(TAG, "Failed to parse revenue summary: " + e.getMessage());
		}
		
		return summary;
	}

	private static float getFloat(JSONObject object, String name) throws JSONException {
		// getDouble reads the value, BigDecimal.valueOf takes the double's canonical decimal
		// string, and floatValue rounds that to the nearest float. For example, 12.5 becomes
		// 12.5f.
		BigDecimal bigDecimal = BigDecimal.valueOf(object.getDouble(name));
		return bigDecimal.floatValue();
	}
}
