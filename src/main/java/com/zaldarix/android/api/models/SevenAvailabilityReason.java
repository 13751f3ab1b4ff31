/*
 * Loads availability reasons from /availability_reasons using caller-supplied query params,
 * unwrapping each array element's nested availability_reason object into an id and a reason text.
 * Any load or parse error is logged and printed, and the response is returned with no loaded
 * objects.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenAvailabilityReason extends SevenBase implements Serializable
{
  private static final String TAG = "### AvailabilityReason";
  private static final long serialVersionUID = -5681112965020184361L;

  /**
   * This field shadows the protected id in SevenBase; the getter and setter below override the
   * base ones, so inherited methods such as delete and equals read this field instead.
   */
  private Integer id;
  private String reason;

  public static SevenAvailabilityReason fromJSONObject(JSONObject jsonObj) throws JSONException
  {
    SevenAvailabilityReason availabilityReason = new SevenAvailabilityReason();
    // getInt throws if id is missing or not numeric, and inside all() that aborts the whole list.
    availabilityReason.setId(jsonObj.getInt("id"));
    availabilityReason.setReason(jsonObj.getString("reason"));
    return availabilityReason;
  }

  public static SevenResponseObject<SevenAvailabilityReason> all(HashMap<String,Object> params)
  {
    SevenResponseObject<SevenAvailabilityReason> ro = new SevenResponseObject<>();

    try
    {
      ZaldaRixAPI api = ZaldaRixAPI.getInstance();
      //Build the URL
      String url = api.buildURL("/availability_reasons", true);
      ro = api.load(url, "GET", params);

      //Parse data into availability reason objects
      JSONArray jsonArray = ro.getRawResponseObject().getJSONArray("data");
      ArrayList<SevenAvailabilityReason> availabilityReasons = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject json = jsonArray.getJSONObject(i);
        // Each array element wraps the reason under an availability_reason key, so an element that
        // is a bare reason object throws here.
        availabilityReasons.add(fromJSONObject(json.getJSONObject("availability_reason")));
      }
      ro.setLoadedObjects(availabilityReasons);
    }
    catch (Exception e)
    {
      Log.d(TAG, "Failed to parse reasons: " + e.getMessage());
      e.printStackTrace();
    }

    return ro;
  }

  @Override
  public Integer getId()
  {
    return id;
  }

  @Override
  public void setId(Integer id)
  {
    this.id = id;
  }

  public String getReason()
  {
    return reason;
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }

}
