package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;
import com.zaldarix.android.api.utils.LocaleUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An employee's weekly report. This provides a summary of an employee's week.
 */
public class SevenEmployeeWeeklyReport extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -2129742382011003467L;
	private static final String TAG = "EmployeeWeeklyReport";

	/** The number of hours the employee has worked. */
	public Double hoursWorked;
	/**
	 * Scheduled counterpart of hoursWorked; null when the response has no "hours_scheduled".
	 */
	public Double hoursScheduled;

	/** The amount the employee has earned. */
	public Double payEarned;
	/**
	 * Scheduled counterpart of payEarned; null when the response has no "pay_scheduled".
	 */
	public Double payScheduled;
	
	/** The tips earned by the employee. */
	public Double tipsEarned;

	/** The number of shifts the employee has worked during this week. */
	public Integer shiftsWorked;
	/**
	 * Scheduled counterpart of shiftsWorked; null when the response has no "shifts_scheduled".
	 */
	public Integer shiftsScheduled;

	/** The locale of the report. */
	public Locale locale;

	/**
	 * Class constructor.
	 */
	public SevenEmployeeWeeklyReport()
	{

	}

	/**
	 * Converts a JSON object into an employee weekly report object.
	 * 
	 * @param jsonReport The JSON-encoded report.
	 * @return The SevenEmployeeWeeklyReport version of the report.
	 */
	public static SevenEmployeeWeeklyReport fromJSONObject(JSONObject jsonReport)
	{
		SevenEmployeeWeeklyReport report = new SevenEmployeeWeeklyReport();
		try
		{
		    // Each numeric field becomes null rather than zero when its key is absent, so null
		    // means "not reported" while 0 means reported as zero.
		    report.hoursWorked = (jsonReport.has("hours_worked") ? jsonReport.getDouble("hours_worked") : null);
		    report.hoursScheduled = (jsonReport.has("hours_scheduled") ? jsonReport.getDouble("hours_scheduled") : null);
            report.payEarned = (jsonReport.has("pay_earned") ? jsonReport.getDouble("pay_earned") : null);
            report.payScheduled = (jsonReport.has("pay_scheduled") ? jsonReport.getDouble("pay_scheduled") : null);
            report.shiftsWorked = (jsonReport.has("shifts_worked") ? jsonReport.getInt("shifts_worked") : null);
            report.shiftsScheduled = (jsonReport.has("shifts_scheduled") ? jsonReport.getInt("shifts_scheduled") : null);
            report.tipsEarned = (jsonReport.has("tips_earned") ? jsonReport.getDouble("tips_earned") : null);
            // "locale" is required. If it is missing, getString throws and the catch logs it. The
            // report is still returned, with the numeric fields already filled and locale left
            // null.
            report.locale = LocaleUtil.convertStringToLocale(jsonReport.getString("locale"));
		}
		catch(JSONException e)
		{
			Log.e(TAG, "Failed to parse employee weekly report: " + e.getMessage());
		}

		return report;
	}

	/**
	 * Retrieves the employee's current weekly report.
	 * 
	 * @return The API response with the loaded data.
	 */
	public static SevenResponseObject<SevenEmployeeWeeklyReport> retrieve(Calendar reportStart, int userId)
	{
		SevenResponseObject<SevenEmployeeWeeklyReport> response = new SevenResponseObject<SevenEmployeeWeeklyReport>();
		ZaldaRixAPI api = ZaldaRixAPI.getInstance();
		String url = api.buildURL("/weekly_employee_stats", true);
		HashMap<String,Object> additionalParams = new HashMap<String,Object>();
		// The week is identified by the date string of reportStart, as formatted by
		// DateTimeHelper.
		additionalParams.put("week", DateTimeHelper.getDateStringFromCalendar(reportStart));
		additionalParams.put("user_id", userId);
		try
		{
			response = api.load(url, "GET", additionalParams);
			// "data" holds a single report object, not an array.
			JSONObject jsonReport = response.getRawResponseObject().getJSONObject("data");
			SevenEmployeeWeeklyReport report = SevenEmployeeWeeklyReport.fromJSONObject(jsonReport);
			response.setLoadedObject(report);
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to retrieve employee weekly report: " + e.getMessage());
		}

		return response;
	}
	
	 /**
	  * Determines if the specified object is "equal" to this weekly shift report.
	  * 
	  * @param object The object to compare against.
	  * @return True if they're equal; otherwise false.
	  */
	 @Override
	 public boolean equals(Object object)
	 {
	  // Compares the base fields and the seven numeric fields null-safely: two nulls match, and a
	  // null never matches a value. The locale is not part of the comparison.
	  boolean areEqual = false;
	  if(object instanceof SevenEmployeeWeeklyReport)
	  {
	   SevenEmployeeWeeklyReport that = (SevenEmployeeWeeklyReport)object;
	   areEqual = (super.equals(that) &&
	     (this.hoursWorked == null ? that.hoursWorked == null : this.hoursWorked.equals(that.hoursWorked)) &&
	     (this.hoursScheduled == null ? that.hoursScheduled == null : this.hoursScheduled.equals(that.hoursScheduled)) &&
	     (this.payEarned == null ? that.payEarned == null : this.payEarned.equals(that.payEarned)) &&
	     (this.payScheduled == null ? that.payScheduled == null : this.payScheduled.equals(that.payScheduled)) &&
	     (this.shiftsWorked == null ? that.shiftsWorked == null : this.shiftsWorked.equals(that.shiftsWorked)) &&
	     (this.shiftsScheduled == null ? that.shiftsScheduled == null : this.shiftsScheduled.equals(that.shiftsScheduled)) &&
	     (this.tipsEarned == null ? that.tipsEarned == null : this.tipsEarned.equals(that.tipsEarned)));
	  }
	  
	  return areEqual;
	 }
}
