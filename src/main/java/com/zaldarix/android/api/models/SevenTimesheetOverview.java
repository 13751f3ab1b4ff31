/*
 * Models one timesheet period and converts it to and from JSON. all() sends a GET to the
 * /timesheets URL with the caller's request data, reads the data array from the raw response,
 * turns each element into an object with fromJSONObject, then stores the list on the response.
 * fromJSONObject needs id, finalized and all_punches_approved; start and end are parsed separately
 * and left null if parsing fails. toJSONObject writes the same keys except id.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenTimesheetOverview extends SevenBase {

  private static final String TAG = "### T.S. Overview";

  private Calendar startDate;
  private Calendar endDate;
  private Boolean finalized;
  private Boolean allPunchesApproved;

  public SevenTimesheetOverview() {
    this.setModelEndpoint("/timesheets");
  }

  public Calendar getStartDate() {
    return startDate;
  }

  public void setStartDate(final Calendar startDate) {
    this.startDate = startDate;
  }

  public Calendar getEndDate() {
    return endDate;
  }

  public void setEndDate(final Calendar endDate) {
    this.endDate = endDate;
  }

  public Boolean getFinalized() {
    return finalized;
  }

  public void setFinalized(final Boolean finalized) {
    this.finalized = finalized;
  }

  public Boolean getAllPunchesApproved() {
    return allPunchesApproved;
  }

  public void setAllPunchesApproved(final Boolean allPunchesApproved) {
    this.allPunchesApproved = allPunchesApproved;
  }

  /**
   * A missing or mistyped id, finalized or all_punches_approved throws JSONException to the
   * caller. The two dates come after these, each in its own try block, so a bad start still lets
   * end be parsed and the object be returned.
   */
  public static SevenTimesheetOverview fromJSONObject(final JSONObject jsonObject) throws JSONException {
    SevenTimesheetOverview timesheet = new SevenTimesheetOverview();

    timesheet.setId(jsonObject.getInt("id"));
    timesheet.setFinalized(jsonObject.getBoolean("finalized"));
    timesheet.setAllPunchesApproved(jsonObject.getBoolean("all_punches_approved"));

    try {
      Date startDate = DateTimeHelper.getDateFromString(jsonObject.getString("start"));
      // Calendar.getInstance starts from the device's default time zone and locale; the parsed
      // Date then sets its instant.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(startDate);
      timesheet.setStartDate(calendar);
    } catch (Exception e) {
      Log.e(TAG, "Failed to parse start date: " + e.getMessage());
      e.printStackTrace();
    }

    try {
      Date endDate = DateTimeHelper.getDateFromString(jsonObject.getString("end"));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(endDate);
      timesheet.setEndDate(calendar);
    } catch (Exception e) {
      Log.e(TAG, "Failed to parse end date: " + e.getMessage());
      e.printStackTrace();
    }

    return timesheet;
  }

  public JSONObject toJSONObject() throws JSONException {
    JSONObject jsonObject = new JSONObject();

    // The dates are written as date strings, the form fromJSONObject reads. The id is not written.
    jsonObject.put("start", DateTimeHelper.getDateStringFromCalendar(this.getStartDate()));
    jsonObject.put("end", DateTimeHelper.getDateStringFromCalendar(this.getEndDate()));
    jsonObject.put("finalized", this.getFinalized());
    jsonObject.put("all_punches_approved", this.getAllPunchesApproved());

    return jsonObject;
  }

  /**
   * Errors from building the URL, loading, or parsing any element are logged and swallowed rather
   * than thrown. If load itself fails, the empty response created here is returned. If parsing
   * fails partway, the loaded response comes back without loaded objects, because setLoadedObjects
   * runs only after the whole loop.
   */
  public static SevenResponseObject<SevenTimesheetOverview> all(final HashMap<String, Object> requestData) {
    SevenResponseObject<SevenTimesheetOverview> responseObject = new SevenResponseObject<SevenTimesheetOverview>();

    ArrayList<SevenTimesheetOverview> timesheets = new ArrayList<SevenTimesheetOverview>();

    try {
      //retrieve timesheets from server
      String url = ZaldaRixAPI.getInstance().buildURL("/timesheets", true);
      responseObject = ZaldaRixAPI.getInstance().load(url, "GET", requestData);

      JSONArray jsonArray = responseObject.getRawResponseObject().getJSONArray("data");

      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        SevenTimesheetOverview overview = SevenTimesheetOverview.fromJSONObject(jsonObject);
        timesheets.add(overview);
      }

      responseObject.setLoadedObjects(timesheets);

    } catch (Exception e) {
      Log.e(TAG, "Failed to parse: " + e.getMessage());
      e.printStackTrace();
    }

    return responseObject;
  }

}
