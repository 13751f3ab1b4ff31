package com.zaldarix.android.api.models;

import android.util.Log;

import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A department within a company.
 */
public class SevenDepartment extends SevenBase implements Serializable
{
	/**
	 * Fixed serialization ID so that serialized departments stay compatible while the class shape
	 * is unchanged.
	 */
	private static final long serialVersionUID = -6325941138906057541L;
	private static final String TAG = "### SevenDepartment";

	private String name;
	private Integer locationId;
	/**
	 * Defaults to true, so a department parsed from JSON without a "users_schedule_type" object
	 * still appears on the schedule.
	 */
	private Boolean appearOnSchedule = true;

	/**
	 * Class constructor.
	 */
	public SevenDepartment()
	{
		// The endpoint is set on every new instance, including the ones built by fromJSONObject.
		this.setModelEndpoint("/departments");
	}

	/**
	 * Converts this department into a JSON object.
	 * 
	 * @return The department as a JSON object.
	 */
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject jsonDepartment = new JSONObject();
        jsonDepartment.put("id", this.id);
		jsonDepartment.put("name", this.name);
		jsonDepartment.put("location_id", this.locationId);

		// The schedule flag is nested under "users_schedule_type", the same shape fromJSONObject
		// reads back.
		JSONObject scheduleType = new JSONObject();
		scheduleType.put("appear_on_schedule", this.appearOnSchedule);
		jsonDepartment.put("users_schedule_type", scheduleType);

		return jsonDepartment;
	}

	/**
	 * Converts a JSON object into a SevenDepartment.
	 * 
	 * @param jsonDepartment The JSON-encoded department.
	 * @return The SevenDepartment version of the department.
	 */
	public static SevenDepartment fromJSONObject(JSONObject jsonDepartment) throws JSONException
	{
		SevenDepartment department = new SevenDepartment();
		// getInt and getString throw JSONException when "id", "name" or "location_id" is missing,
		// so those keys are required; only the schedule object is optional.
		department.setId(jsonDepartment.getInt("id"));
		department.setName(jsonDepartment.getString("name"));
		department.setLocationId(jsonDepartment.getInt("location_id"));

		JSONObject scheduleType = jsonDepartment.optJSONObject("users_schedule_type");
		if(scheduleType != null)
		{
			// Accepts the flag either as a JSON boolean or as a number, where any non-zero number
			// means true (1 gives true, 0 gives false). If the key is absent, both lookups fall
			// back and the result is false, not the field's default of true.
			boolean appearOnSchedule = scheduleType.optBoolean("appear_on_schedule", 
					(scheduleType.optInt("appear_on_schedule", 0) != 0));
			department.setAppearOnSchedule(appearOnSchedule);
		}

		return department;
	}

	/**
	 * Converts a JSON array into a list of department objects.
	 * 
	 * @param jsonList The JSON-array-encoded list of departments.
	 * @return The list of departments.
	 */
	public static ArrayList<SevenDepartment> fromJSONArray(JSONArray jsonList)
	{
		ArrayList<SevenDepartment> departmentList = new ArrayList<SevenDepartment>();

		// One bad element ends the loop early: departments parsed before it are returned and later
		// ones are dropped. A parse failure never escapes this method.
		try
		{
			for(int i = 0; i < jsonList.length(); i++)
			{
				JSONObject departmentWrapper = jsonList.getJSONObject(i);
				SevenDepartment department = SevenDepartment.fromJSONObject(departmentWrapper);
				departmentList.add(department);
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "Failed to parse department array: " + e.getMessage());
			e.printStackTrace();
		}

		return departmentList;
	}

	/**
	 * Loads all the departments.
	 * 
	 * @return The API response with the loaded data.
	 */
	public static SevenResponseObject<SevenDepartment> all(HashMap<String,Object> additionalParams)
	{
	    SevenResponseObject<SevenDepartment> response = new SevenResponseObject<SevenDepartment>();
        try
        {
            ZaldaRixAPI api = ZaldaRixAPI.getInstance();
            String url = api.buildURL("/departments", true);
            response = api.load(url, "GET", additionalParams);

            // Each element of "data" wraps the department under a "department" key, unlike
            // fromJSONArray, which expects bare department objects.
            JSONArray jsonList = response.getRawResponseObject().getJSONArray("data");
            ArrayList<SevenDepartment> results = new ArrayList<SevenDepartment>();
            for(int i = 0; i < jsonList.length(); i++)
            {
                JSONObject result = jsonList.getJSONObject(i).getJSONObject("department");
                SevenDepartment department = SevenDepartment.fromJSONObject(result);
                results.add(department);
            }
            response.setLoadedObjects(results);
        }
        catch(Exception e)
        {
            // On any failure the response from load is still returned, possibly without loaded
            // objects set.
            Log.d(TAG, "Failed to parse locations: " + e.getMessage());
        }

        return response;
	}

    /**
     * Saves this department to the API.
     * 
     * @return The API response.
     */
    public SevenResponseObject<SevenDepartment> save()
    {
        SevenResponseObject<SevenDepartment> response = new SevenResponseObject<SevenDepartment>();
        try 
        {
            // A null ID means the department has never been saved, so it is created with POST;
            // otherwise it is updated with PUT on its own path.
            boolean create = (this.getId() == null);

            ZaldaRixAPI api = ZaldaRixAPI.getInstance();
            String endpoint = (create ? "/departments" : "/departments/" + this.getId());
            String url = api.buildURL(endpoint, true);
            String verb = (create ? "POST" : "PUT");

            // Only location and name are sent in the request body; the appear-on-schedule flag is
            // not included.
            JSONObject department = new JSONObject();
            department.put("location_id", this.getLocationId());
            department.put("name", this.getName());

            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put("department", department);

            response = api.load(url, verb, params);
            // This inner catch keeps a completed request from being logged as a failed save when
            // only the ID extraction fails; the response is still returned, but without this
            // department as its loaded object.
            try 
            {
                // Take the ID of the saved department from the response.
                JSONObject rawResponse = response.getRawResponseObject();
                JSONObject data = rawResponse.getJSONObject("data");
                // The saved department comes back as the first element of an array under
                // data.department.
                JSONArray departments = data.getJSONArray("department");
                JSONObject savedDepartment = departments.getJSONObject(0);
                // For updates this overwrites the existing ID with the value the server returned.
                this.setId(savedDepartment.getInt("id"));

                response.setLoadedObject(this);
            }
            catch(JSONException e)
            {
                Log.e(TAG, "Failed to extract department id: " + e.getMessage());
                e.printStackTrace();
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "Failed to save department: " + e.getMessage());
            e.printStackTrace();
        }

        return response;
    }

	/**
	 * Gets the department name.
	 * 
	 * @return The department name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Sets the department name.
	 * 
	 * @param name The department name.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the location ID associated with this department.
	 * 
	 * @return The location ID.
	 */
	public Integer getLocationId()
	{
		return this.locationId;
	}

	/**
	 * Sets the location ID associated with this department.
	 * 
	 * @param locationId The location ID.
	 */
	public void setLocationId(Integer locationId)
	{
		this.locationId = locationId;
	}

	/**
	 * Gets whether or not this department should appear on the master schedule.
	 * 
	 * @return True if it should appear on the schedule.
	 */
	public Boolean appearOnSchedule()
	{
		return this.appearOnSchedule;
	}

	/**
	 * Sets whether or not this department should appear on the master schedule.
	 * 
	 * @param appearOnSchedule If true, it should appear on the master schedule.
	 */
	public void setAppearOnSchedule(Boolean appearOnSchedule)
	{
		this.appearOnSchedule = appearOnSchedule;
	}
}
