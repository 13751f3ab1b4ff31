/*
 * Holds the ids returned after a manager signup, read from a JSON object. The three ids are
 * required and throw JSONException if they are absent or not numeric, while dummy_demo_mobile is
 * optional and becomes false when it is missing.
 */
package com.zaldarix.android.api.models;

import org.json.JSONException;
import org.json.JSONObject;

@kotlin.Deprecated(message = "Use kotlin SignupResponse.kt class instead")
public class ManagerSignupResponse
{
  public int companyId;
  public int locationId;
  public int userId;
  public boolean dummyDemoMobile;

  public static ManagerSignupResponse fromJSONObject(JSONObject json) throws JSONException
  {
    ManagerSignupResponse response = new ManagerSignupResponse();
    response.companyId = json.getInt("company_id");
    response.locationId = json.getInt("location_id");
    response.userId = json.getInt("user_id");
    response.dummyDemoMobile = json.optBoolean("dummy_demo_mobile");

    return response;
  }
}
