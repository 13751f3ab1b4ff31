/*
 * Builds one day's timesheet entry from JSON. It reads the required total_hours number and a
 * punches array, and hands each element, in array order, to SevenTimesheetPunches.fromJSONObject.
 * A missing key, a wrong type or a punch that fails to parse throws JSONException out of
 * fromJSONObject, so no partial day is returned.
 */
package com.zaldarix.android.api.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenTimesheetDay extends SevenBase {

  private static final String TAG = "### SevenTimesheetDay";

  /**
   * The total number of hours worked on a particular day.
   */
  private double totalHours;
  /**
   * Set by fromJSONObject to a new list, which is empty when the punches array is empty and never
   * null on that path.
   */
  private ArrayList<SevenTimesheetPunches> punches;

  public double getTotalHours() {
    return totalHours;
  }

  public void setTotalHours(final double totalHours) {
    this.totalHours = totalHours;
  }

  public ArrayList<SevenTimesheetPunches> getPunches() {
    return punches;
  }

  public void setPunches(final ArrayList<SevenTimesheetPunches> punches) {
    this.punches = punches;
  }

  public static SevenTimesheetDay fromJSONObject(final JSONObject jsonObject) throws JSONException {
    SevenTimesheetDay day = new SevenTimesheetDay();

    day.setTotalHours(jsonObject.getDouble("total_hours"));

    ArrayList<SevenTimesheetPunches> punches = new ArrayList<SevenTimesheetPunches>();
    JSONArray punchesJsonArray = jsonObject.getJSONArray("punches");
    if (punchesJsonArray.length() > 0) {
      for (int i = 0; i < punchesJsonArray.length(); i++) {
        JSONObject punchesJsonObject = punchesJsonArray.getJSONObject(i);
        punches.add(SevenTimesheetPunches.fromJSONObject(punchesJsonObject));
      }
    }
    day.setPunches(punches);

    return day;
  }
}
