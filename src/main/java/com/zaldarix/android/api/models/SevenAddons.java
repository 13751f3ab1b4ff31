/*
 * Reads addon settings from a JSON object keyed by addon id and keeps only the time-clocking
 * addon, copying its settings into a map. Callers then ask for a boolean setting by addon id and
 * setting name; an unknown addon, a missing setting or a non-boolean value all read as false.
 * setAddons replaces the map on each call, so lookups return false until it has run.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SevenAddons extends SevenBase implements Serializable {

  private static final long serialVersionUID = -6565407851075797967L;

  /**
   * This is the JSON key of the time-clocking addon, held as a String because JSON object keys are
   * strings.
   */
  public static final String ADDON_TIMECLOCKING = "8";
  public static final String ADDON_TIMECLOCKING_USE_CUSTOM_BREAKS = "use_custom_breaks";
  public static final String ADDON_TIMECLOCKING_VIEW_OWN_TIMESHEET = "view_own_timesheet";

  private boolean hasTimeClocking = false;

  private HashMap<String, Object> timeClockingSetting;

  public static SevenAddons fromJSONObject(JSONObject jsonObj) {
    SevenAddons addons = new SevenAddons();
    addons.setAddons(jsonObj);
    return addons;
  }

  public void setAddons(JSONObject jsonObj) {
    timeClockingSetting = new HashMap<>();

    try {
      // Check if jsonObj has the time clocking addon

      hasTimeClocking = jsonObj.has(ADDON_TIMECLOCKING);

      // The flag depends only on has, so if the key maps to something other than an object, the
      // flag stays true while getJSONObject throws and the settings map remains empty.
      if(hasTimeClocking) {
        JSONObject json = jsonObj.getJSONObject(ADDON_TIMECLOCKING);
        Iterator<String> settingNames = json.keys();
        while(settingNames.hasNext()) {
          String name = settingNames.next();
          Object value = json.get(name);
          timeClockingSetting.put(name, value);
        }
      }
    } catch (Exception e) {
      Log.e("##SevenAddons", e.getMessage());
    }
  }

  public boolean getBooleanSetting(String addonId, String settingVar) {
    boolean setting = false;
    // A switch on a String throws NullPointerException when addonId is null.
    switch (addonId) {
      case ADDON_TIMECLOCKING:
        setting = getTimeClockingSetting(settingVar);
        break;
      default:
        break;
    }
    return setting;
  }

  private boolean getTimeClockingSetting(String settingVar) {
    boolean setting = false;
    if(timeClockingSetting != null && timeClockingSetting.containsKey(settingVar)) {
      try {
        // A value that is not a Boolean, including a JSON null, makes the cast throw; the
        // exception is logged and the result stays false.
        setting = (Boolean) timeClockingSetting.get(settingVar);
      } catch (Exception e) {
        Log.e("##SevenAddons", e.getMessage());
      }
    }
    return setting;
  }

  public boolean hasTimeClocking() {
    return hasTimeClocking;
  }

}
