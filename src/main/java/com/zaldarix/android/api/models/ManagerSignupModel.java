/*
 * Collects the manager signup form fields and posts them to the manager signup endpoint, then
 * reads the company, location and user ids back from the response's data object. Errors are only
 * logged, so save returns either an empty response object or one with no loaded object, instead of
 * throwing.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@kotlin.Deprecated(message = "Use /signup/manager route in ZaldaRixService.kt")
public class ManagerSignupModel implements Serializable
{
  private static final String TAG = ManagerSignupModel.class.getSimpleName();

  private static final long serialVersionUID = -8756027993963183258L;

  public String email;
  public String firstName;
  public String lastName;
  public String companyName;
  public String mobilePhone;
  public String password;
  public String country;
  public String pos;
  public int locationAmount;

  public SevenResponseObject<ManagerSignupResponse> save()
  {
    SevenResponseObject<ManagerSignupResponse> ro = new SevenResponseObject<>();
    ZaldaRixAPI api = ZaldaRixAPI.getInstance();

    //Build the URL
    String url = api.buildURL("/signup/manager", true);

    //Build the params
    HashMap<String, Object> params = new HashMap<>();
    params.put("email", this.email);
    params.put("password", this.password);
    params.put("firstname", this.firstName);
    params.put("lastname", this.lastName);
    params.put("mobile_phone", this.mobilePhone);
    params.put("company_name", this.companyName);
    params.put("country", this.country);
    // These values do not come from the model's fields: start_week_on is always 1 and
    // tos_privacy_consent is always true.
    params.put("start_week_on", 1);
    params.put("pos", this.pos);
    params.put("location_amount", this.locationAmount);
    params.put("tos_privacy_consent", true);

    try
    {
      // The extras object is nested inside the params map as a single value; if building it fails,
      // the request is still sent, just without extras.
      JSONObject extras = new JSONObject();
      extras.put("form_type", "android-app");
      extras.put("utm_source", "mobile-android-app");

      params.put("extras", extras);
    }
    catch (JSONException e)
    {
      Log.d(TAG, "Failed to include extras in parameters: " + e.getMessage());
    }

    try
    {
      ro = api.load(url, "POST", params);
      // Parsing shares this try with load, so a missing data object or a missing id field leaves
      // the loaded object unset and is only logged.
      ro.setLoadedObject(ManagerSignupResponse.fromJSONObject(ro.getRawResponseObject().getJSONObject("data")));
    }
    catch (Exception e)
    {
      Log.e(TAG, "Failed to save manager signup information: " + e.getMessage());
    }

    return ro;
  }
}
