/*
 * Models one clock-in/clock-out punch parsed from a day's JSON, and resolves its location and role
 * ids through two static caches shared by every caller. fromJSONObject reads breaks and
 * total_hours, parses in and out as date-and-time strings (leaving them null on failure), then
 * reads the required approved and id fields. The cache lookups fill themselves from ZaldaRixAPI's
 * legacy authorized user when an id is missing.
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

public class SevenTimesheetPunches extends SevenBase {

  private static final String TAG = "### T.S. Punches";

  /**
   * A list of saved location objects.
   */
  private static HashMap<Integer,SevenLocation> locationCache = new HashMap<Integer, SevenLocation>();

  /**
   * A list of saved role objects.
   */
  private static HashMap<Integer,SevenRole> roleCache = new HashMap<Integer, SevenRole>();

  private ArrayList<Double> breaks;
  private double totalHours;
  private Calendar inTime;
  private Calendar outTime;
  private boolean approved;
  private int locationId;
  private int departmentId;
  private int roleId;

  public ArrayList<Double> getBreaks() {
    return breaks;
  }

  public void setBreaks(final ArrayList<Double> breaks) {
    this.breaks = breaks;
  }

  public double getTotalHours() {
    return totalHours;
  }

  public void setTotalHours(final double totalHours) {
    this.totalHours = totalHours;
  }

  public Calendar getInTime() {
    return inTime;
  }

  public void setInTime(final Calendar inTime) {
    this.inTime = inTime;
  }

  public Calendar getOutTime() {
    return outTime;
  }

  public void setOutTime(final Calendar outTime) {
    this.outTime = outTime;
  }

  public boolean isApproved() {
    return approved;
  }

  public void setApproved(final boolean approved) {
    this.approved = approved;
  }

  public int getLocationId() {
    return locationId;
  }

  public void setLocationId(final int locationId) {
    this.locationId = locationId;
  }

  public int getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(final int departmentId) {
    this.departmentId = departmentId;
  }

  public int getRoleId() {
    return roleId;
  }

  public void setRoleId(final int roleId) {
    this.roleId = roleId;
  }

  /**
   * Fills the location cache from the signed-in user's locations on a miss. Returns null when the
   * id is not among them.
   */
  public static String getLocationString(final int locationId) {
    // A miss reloads every location of the user and overwrites equal ids. For example, with user
    // locations 3 and 7, a first call for 7 caches both and returns 7's address. A call for 9
    // walks the list again on every call, since absent ids are never cached, and returns null.
    if (!locationCache.containsKey(locationId)) {
      for (SevenLocation location : ZaldaRixAPI.getInstance().getLegacyAuthorizedUser().getLocations()) {
        locationCache.put(location.getId(), location);
      }
    }
    SevenLocation location = locationCache.get(locationId);
    return location == null ? null : location.getAddress();
  }

  /**
   * Fills the role cache from the signed-in user's roles on a miss. Returns null when the role id
   * is not among them.
   */
  public static SevenRole getRoleFromCache(final int roleId) {
    // Same fill rule as the location cache: an id the user lacks makes each call walk the whole
    // role list again before returning null.
    if (!roleCache.containsKey(roleId)) {
      for (SevenRole role : ZaldaRixAPI.getInstance().getLegacyAuthorizedUser().getRoles()) {
        roleCache.put(role.getId(), role);
      }
    }
    return roleCache.get(roleId);
  }

  public static SevenTimesheetPunches fromJSONObject(final JSONObject jsonObject) throws JSONException {
    SevenTimesheetPunches punches = new SevenTimesheetPunches();

    // Breaks are read as plain numbers in array order; an empty array gives an empty list.
    ArrayList<Double> breaks = new ArrayList<Double>();
    JSONArray breaksJsonArray = jsonObject.getJSONArray("breaks");
    if (breaksJsonArray.length() > 0) {
      for (int i = 0; i < breaksJsonArray.length(); i++) {
        double value = breaksJsonArray.getDouble(i);
        breaks.add(value);
      }
    }
    punches.setBreaks(breaks);

    punches.setTotalHours(jsonObject.getDouble("total_hours"));

    // Each time string has its own try block, so a bad in time does not stop the out time from
    // being read; a failure only leaves that field null.
    try {
      Date inTime = DateTimeHelper.getDateAndTimeFromString(jsonObject.getString("in"));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(inTime);
      punches.setInTime(calendar);
    } catch (Exception e) {
      Log.e(TAG, "Failed to parse in time: " + e.getMessage());
      e.printStackTrace();
    }

    try {
      Date outTime = DateTimeHelper.getDateAndTimeFromString(jsonObject.getString("out"));
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(outTime);
      punches.setOutTime(calendar);
    } catch (Exception e) {
      Log.e(TAG, "Failed to parse out time: " + e.getMessage());
      e.printStackTrace();
    }

    // These four keys are required. A missing one throws JSONException after the times are parsed,
    // and the whole punch fails, along with the day that holds it.
    punches.setApproved(jsonObject.getBoolean("approved"));
    punches.setLocationId(jsonObject.getInt("location_id"));
    punches.setDepartmentId(jsonObject.getInt("department_id"));
    punches.setRoleId(jsonObject.getInt("role_id"));

    return punches;
  }

}
