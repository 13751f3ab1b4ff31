/*
 * Holds one period of a revenue report: its day, start and end times, and actual and projected
 * figures for sales, labor, labor ratio and spmh. fromJSONObject fills the fields from JSON, and
 * equals compares every field.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenRevenueInterval extends SevenBase {
	
	private static final long serialVersionUID = -7451104087413051955L;
	
	private static final String TAG = SevenRevenueInterval.class.getSimpleName();

	public Calendar day;
	public Calendar start;
	public Calendar end;
	public int actualSales;
	public int projectedSales;
	public int actualLabor;
	public int projectedLabor;
	public double actualLaborRatio;
	public double projectedLaborRatio;
	public int actualSpmh;
	public int projectedSpmh;

	public static SevenRevenueInterval fromJSONObject(JSONObject object){
		
		SevenRevenueInterval interval = new SevenRevenueInterval();
		
		try{
			
			// Fields are read in this order, and the first missing or mistyped key ends parsing.
			// For example, a missing "labor_ratio" leaves both ratios at 0.0, both spmh values at
			// 0 and all three dates null.
			interval.actualSales = object.getInt("actual_sales");
			interval.projectedSales = object.getInt("projected_sales");
			interval.actualLabor = object.getInt("actual_labor");
			interval.projectedLabor = object.getInt("projected_labor");
			// The actual ratio is read from the plain "labor_ratio" key, not an "actual_" one.
			interval.actualLaborRatio = object.getDouble("labor_ratio");
			interval.projectedLaborRatio = object.getDouble("projected_labor_ratio");
			interval.actualSpmh = object.getInt("actual_spmh");
			interval.projectedSpmh = object.getInt("projected_spmh");
			
			// "day" is parsed as a date only, while start and end are parsed as date and time.
			interval.day = DateTimeHelper.getDateCalendarFromString(object.getString("day"));
			interval.start = DateTimeHelper.getDateAndTimeCalendarFromString(object.getString("start"));
			interval.end = DateTimeHelper.getDateAndTimeCalendarFromString(object.getString("end"));
			
		} catch (JSONException e){
			Log.e(TAG, "Failed to parse revenue interval: " + e.getMessage());
		}
		
		return interval;
	}

	@Override
	public boolean equals(Object object) {
		// The dates are compared null-safely, so an interval whose dates were never parsed
		// compares too.
		if (object instanceof SevenRevenueInterval) {
			SevenRevenueInterval that = (SevenRevenueInterval) object;
			return Objects.equals(day, that.day)
					&& Objects.equals(start, that.start)
					&& Objects.equals(end, that.end)
					&& actualSales == that.actualSales
					&& projectedSales == that.projectedSales
					&& actualLabor == that.actualLabor
					&& projectedLabor == that.projectedLabor
					&& actualLaborRatio == that.actualLaborRatio
					&& projectedLaborRatio == that.projectedLaborRatio
					&& actualSpmh == that.actualSpmh
					&& projectedSpmh == that.projectedSpmh;
		} else {
			// Objects of any other type fall back to SevenBase's equals.
			return super.equals(object);
		}
	}
}
