/*
 * Fetches the list of POS entries from the /pos endpoint and turns each element of the data array
 * into a key and name pair. Both constructors are private, so instances are made only inside this
 * class. Errors are logged at debug level and leave the response with no loaded objects.
 */
package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosModel extends SevenBase implements Serializable
{
  private static final String TAG = PosModel.class.getSimpleName();

  private static final long serialVersionUID = -6134100620888314746L;

  public String key;
  public String name;

  private PosModel()
  {
  }

  private PosModel(String key, String name)
  {
    this.key = key;
    this.name = name;
  }

  public static PosModel fromJSONObject(JSONObject json) throws JSONException
  {
    PosModel pos = new PosModel();

    // The JSON id is stored as the string key, not in the integer id inherited from SevenBase, so
    // that id stays null.
    pos.key = json.getString("id");
    pos.name = json.getString("name");

    return pos;
  }

  public static SevenResponseObject<PosModel> all()
  {
    ZaldaRixAPI api = ZaldaRixAPI.getInstance();

    //Build the URL
    String url = api.buildURL("/pos", true);

    SevenResponseObject<PosModel> ro = new SevenResponseObject<>();
    try
    {
      //Load data
      ro = api.load(url, "GET", null);

      JSONArray jsonData = ro.getRawResponseObject().getJSONArray("data");
      ArrayList<PosModel> poses = new ArrayList<>();

      // A single malformed element aborts the whole list, because the exception leaves the loop
      // before setLoadedObjects runs.
      for(int i=0; i<jsonData.length(); i++) {
        JSONObject json = jsonData.getJSONObject(i);
        PosModel pos = fromJSONObject(json);
        poses.add(pos);
      }

      //Parse data
      ro.setLoadedObjects(poses);
    }
    catch (Exception e)
    {
      Log.d(TAG, "Failed to get list of POS: " + e.getMessage());
    }

    return ro;
  }
}
