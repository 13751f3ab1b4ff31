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

  /**
   * company_id, location_id and user_id are required; dummy_demo_mobile defaults to false when
   * absent.
   */
  public static ManagerSignupResponse fromJSONObject(JSONObject o) throws JSONException
  {
    ManagerSignupResponse sr = new ManagerSignupResponse();
    sr.companyId = o.getInt("company_id");
    sr.locationId = o.getInt("location_id");
    sr.userId = o.getInt("user_id");
    sr.dummyDemoMobile = o.optBoolean("dummy_demo_mobile");

    return sr;
  }
}
