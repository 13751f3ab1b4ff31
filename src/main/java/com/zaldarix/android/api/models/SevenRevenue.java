/*
 * Parses a daily revenue report, made of one summary and a list of intervals, from JSON, and
 * fetches it from the /daily_stats endpoint. retrieve gets a response from the shared API instance
 * and passes its "data" object to fromJSONObject. fromJSONObject hands each part to the
 * SevenRevenueSummary and SevenRevenueInterval parsers. A failure is recorded on the returned
 * response rather than thrown.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenRevenue extends SevenBase {
	
	private static final long serialVersionUID = -1149242752061067407L;

	private static final String TAG = SevenRevenue.class.getSimpleName();
	
	public SevenRevenueSummary summary;
	public ArrayList<SevenRevenueInterval> intervals;

	public static SevenRevenue fromJSONObject(JSONObject object){
		
		SevenRevenue revenue = new SevenRevenue();
		
		// The list is created before parsing, so it is empty rather than null when "summary" or
		// "intervals" is missing.
		revenue.intervals = new ArrayList<SevenRevenueInterval>();
		
		try{
			
			revenue.summary = SevenRevenueSummary.fromJSONObject(object.getJSONObject("summary"));
		
			JSONArray revenuePeriods = object.getJSONArray("intervals");
			for (int i=0; i<revenuePeriods.length(); i++) {
				SevenRevenueInterval interval =
						SevenRevenueInterval.fromJSONObject(revenuePeriods.getJSONObject(i));
				revenue.intervals.add(interval);
			}
		} catch (JSONException e){
			// Parsing stops at the first failure. A missing "summary" leaves summary null and
			// intervals empty, and a bad element at index 2 keeps only the intervals at indices 0
			// and 1.
			Log.e(TAG, "Failed to parse revenue: " + e.getMessage());
		}
		
		return revenue;
	}
	
	public static SevenResponseObject<SevenRevenue> retrieve(HashMap<String, Object> parameters){
		
		SevenResponseObject<SevenRevenue> responseObject = new SevenResponseObject<SevenRevenue>();
		
		// Try to load json data
		try{
			
			ZaldaRixAPI zaldaRixAPI = ZaldaRixAPI.getInstance();
			
			String url = zaldaRixAPI.buildURL("/daily_stats", true);
			// load replaces the wrapper created above, so that wrapper is returned only if
			// getInstance or buildURL throws.
			responseObject = zaldaRixAPI.load(url, "GET", parameters);
			
			// Throws if the raw response did not parse or has no "data" object; the catch below
			// then leaves loadedObject null and records the exception on the response.
			SevenRevenue revenue = SevenRevenue.fromJSONObject(responseObject.getRawResponseObject().getJSONObject("data"));
			
			responseObject.setLoadedObject(revenue);
			
		} catch (Exception e){
			System.out.println(e.getMessage());
			e.printStackTrace();
			// loadedObject is left null in this case.
			responseObject.setException(e);
		}
		
		return responseObject;
	}
}
