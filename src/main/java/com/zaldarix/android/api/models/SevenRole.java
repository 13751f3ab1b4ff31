/*
 * Models a role, with its name, color, station count and list, and department and location ids,
 * plus the per-user fields primary, user-role id, hourly wage and skill level, and moves it
 * between JSON and the API. fromJSONObject and fromJSONArray parse role JSON. toJSONObject writes
 * a nested form and toUserRoleJSONObject a flat one. retrieve, all and save go through the shared
 * ZaldaRixAPI instance on the /roles paths and wrap their results in SevenResponseObject. The
 * @SerializedName annotations map fields to the same keys for Gson.
 */
package com.zaldarix.android.api.models;

import android.graphics.Color;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.zaldarix.android.api.ZaldaRixAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenRole extends SevenBase implements Serializable {

	private static final String TAG = "### SevenRole";
	private static final long serialVersionUID = 3643307803571980318L;
	
	@SerializedName("color")
	private String color;
	@SerializedName("name")
	private String name;
	@SerializedName("stations")
	private Integer stationCount;
	@SerializedName("station_list")
	private ArrayList<SevenStation> stations;
	@SerializedName("department_id")
	private Integer departmentId;
	@SerializedName("location_id")
	private Integer locationId;
	/**
	 * primary, hourlyWage and skillLevel keep these defaults when the JSON has no "users_role"
	 * object.
	 */
	private Boolean primary = false;
	/**
	 * This is the id of the "users_role" entry, which is separate from the role id returned by
	 * getId.
	 */
	private Integer userRoleId;
	@SerializedName("hourly_wage")
	private Double hourlyWage = 0.0;
	@SerializedName("skill_level")
	private SevenSkillLevel skillLevel = SevenSkillLevel.BEGINNER;

	// Embedded objects
	private SevenDepartment department;
	/**
	 * department and location are set only by all, from the objects that sit beside each role in
	 * the list response.
	 */
	private SevenLocation location;
	
	/**
	 * Throws if id, color, name, stations, department_id or location_id is missing or mistyped.
	 * Only "users_role" is optional.
	 */
	public static SevenRole fromJSONObject(JSONObject object) throws JSONException{
		SevenRole role = new SevenRole();
		role.setId(object.getInt("id"));
		role.setColor(object.getString("color"));
		role.setName(object.getString("name"));
		role.setStationCount(object.getInt("stations"));
		role.setDepartmentId(object.getInt("department_id"));
		role.setLocationId(object.getInt("location_id"));

		// Parse "users_role" key if available
		if (object.has("users_role") && !object.isNull("users_role")) {
			JSONObject usersRole = object.getJSONObject("users_role");
			role.setPrimary(usersRole.getBoolean("primary"));
			role.setUserRoleId(usersRole.getInt("id"));
			role.setHourlyWage(usersRole.getDouble("hourly_wage"));
			// The integer from the API is turned into an enum constant by
			// SevenSkillLevel.fromApiValue.
			role.setSkillLevel(SevenSkillLevel.fromApiValue(usersRole.getInt("skill_level")));
		}

		return role;
	}

	public static ArrayList<SevenRole> fromJSONArray(JSONArray array) {
		
		ArrayList<SevenRole> roles = new ArrayList<SevenRole>();
		
		try{
			
			for(int i=0; i<array.length(); i++){
				// The first bad element ends the loop, so a failure at the third element returns a
				// list with the first two roles.
				roles.add(fromJSONObject(array.getJSONObject(i)));
			}
			
		} catch (Exception e){
			Log.e(TAG, "Failed to parse role array: " + e.getMessage());
			e.printStackTrace();
		}
		
		return roles;
	}

	/**
	 * The id is written only when set, so a new role has no "id" key. Color is never written.
	 * hourly_wage appears both at the top level and inside "users_role".
	 */
	public JSONObject toJSONObject() throws JSONException {
		JSONObject object = new JSONObject();

		if (getId() != null) {
			object.put("id", getId());
		}

		// org.json's put with a null value removes the key, so a null name or id field is left out
		// of the object.
		object.put("name", getName());
		object.put("location_id", getLocationId());
		object.put("department_id", getDepartmentId());
		object.put("stations", getStationCount());
		object.put("hourly_wage", hourlyWage);

		// Nest user-specific role data under users_role
		JSONObject usersRole = new JSONObject();
		usersRole.put("primary", isPrimary());
		usersRole.put("hourly_wage", getHourlyWage());
		// skillLevel must be non-null here, because reading asInt from null throws.
		usersRole.put("skill_level", skillLevel.asInt);
		object.put("users_role", usersRole);

		return object;
	}

	/**
	 * Writes the same fields as toJSONObject, but puts the per-user fields primary, hourly_wage
	 * and skill_level at the top level instead of under "users_role".
	 */
	public JSONObject toUserRoleJSONObject() throws JSONException {
		JSONObject object = new JSONObject();

		if (getId() != null) {
			object.put("id", getId());
		}

		object.put("name", getName());
		object.put("location_id", getLocationId());
		object.put("department_id", getDepartmentId());
		object.put("stations", getStationCount());
		object.put("hourly_wage", getHourlyWage());
		object.put("skill_level", skillLevel.asInt);
		object.put("primary", isPrimary());

		return object;
	}
	
	public static SevenResponseObject<SevenRole> retrieve(Integer id){
		
		SevenResponseObject<SevenRole> responseObject = new SevenResponseObject<SevenRole>();
		
		SevenRole role = null;
		
		// Try to load json data
		try{
			
			String path = "/roles/" + id;
				
			// Get api instance
			ZaldaRixAPI api = ZaldaRixAPI.getInstance();
			String url = api.buildURL(path, true);
			
			// Send server request
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			// The request is sent as GET to /roles/{id}. load replaces the wrapper created above,
			// and the expected body is data.role plus a data.station array.
			responseObject = api.load(url, "GET", parameters);
			JSONObject json = responseObject.getRawResponseObject().getJSONObject("data");
			role = SevenRole.fromJSONObject(json.getJSONObject("role"));
			// If "station" is missing, the role has already been parsed, so it is still set as the
			// loaded object below, with a null station list and the exception recorded.
			role.setStations( SevenStation.fromJSONArray(json.getJSONArray("station")) );
		} catch (Exception e){
			Log.e(TAG, "Failed: " + e.getMessage());
			e.printStackTrace();
			responseObject.setException(e);
			responseObject.setResponseErrorMessage(e.getMessage());
		}
		
		// This runs after the catch, so loadedObject is null when the request or the role parsing
		// failed.
		responseObject.setLoadedObject(role);
		
		return responseObject;
	}
	
	/**
	 * Loads and returns all roles
	 */
	public static SevenResponseObject <SevenRole> all(HashMap<String, Object> parameters){
		
		SevenResponseObject<SevenRole> responseObject = new SevenResponseObject<SevenRole>();
		
		// Prepare return array
		ArrayList<SevenRole> returnedArray = new ArrayList<SevenRole>();
		
		// Try to load json data
		try{
			
			// Get api instance
			ZaldaRixAPI api = ZaldaRixAPI.getInstance();
			String url = api.buildURL("/roles", true);
			
			// Send server request
			responseObject = api.load(url, "GET", parameters);
			// Each element of "data" holds a "role", an optional "department" and "location", and
			// a required "station" array.
			JSONArray array = responseObject.getRawResponseObject().getJSONArray("data");
			for(int i=0; i<array.length(); i++){
				JSONObject json = array.getJSONObject(i);
				SevenRole role = SevenRole.fromJSONObject(json.getJSONObject("role"));

				try{
					// A missing department or location is only logged at debug level, and the role
					// is kept without it.
					role.setDepartment(SevenDepartment.fromJSONObject(json.getJSONObject("department")) );
				} catch (Exception e){
					Log.d(TAG, "No value for department: " + e.getMessage());
				}

				try{
					role.setLocation(SevenLocation.fromJSONObject(json.getJSONObject("location")) );
				} catch (Exception e){
					Log.d(TAG, "no value for location: " + e.getMessage());
				}

				// A missing "station" array throws to the outer catch, which ends the loop. The
				// roles added so far are kept, and no exception is set on the response.
				role.setStations( SevenStation.fromJSONArray(json.getJSONArray("station")) );
				returnedArray.add(role);
			}
			
		} catch (Exception e){
			Log.e(TAG, "Failed to parse roles: " + e.getMessage());
			e.printStackTrace();
		}
		
		// The list is set even after a failure, so callers may receive a partial or empty list.
		responseObject.setLoadedObjects(returnedArray);
		
		return responseObject;
	}
	
	public SevenResponseObject<SevenRole> save(){
		
		SevenResponseObject<SevenRole> responseObject = new SevenResponseObject<SevenRole>();
		
		// Try to load json data
		try{
			
			// Build url
			Boolean creatingNew = (getId() == null);
			
			// Get api instance
			ZaldaRixAPI api = ZaldaRixAPI.getInstance();
			// A null id sends a POST to /roles to create the role, and any other id sends a PUT to
			// /roles/{id}.
			String url = api.buildURL((creatingNew ? "/roles" : "/roles/" + getId()), true);
			String type = (creatingNew ? "POST" : "PUT");
			
			// Send server request
			JSONObject roleObject = new JSONObject();
			// Only name, location_id, department_id and stations are sent, nested under "role".
			// Color, wage, skill level and primary are not included.
			roleObject.put("name", getName());
			roleObject.put("location_id", getLocationId());
			roleObject.put("department_id", getDepartmentId());
			roleObject.put("stations", getStationCount());

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("role", roleObject);
			
			responseObject = api.load(url, type, parameters);
			
			// Read the role id from the response, either as an array or a single object
			JSONObject data;
			JSONArray array;
			JSONObject json;
			
			try{
				// The response may carry "role" as an array, from which element 0 is used, or as a
				// single object. The fallback below handles the object case. Once the id is
				// stored, a later save on this instance becomes a PUT.
				data = responseObject.getRawResponseObject().getJSONObject("data");
				array = data.getJSONArray("role");
				json = array.getJSONObject(0);
				
				this.setId(json.getInt("id"));
			} catch (JSONException e){
				try{
					data = responseObject.getRawResponseObject().getJSONObject("data");
					json = data.getJSONObject("role");
					
					this.setId(json.getInt("id"));
				} catch (JSONException e2){
					Log.e(TAG, "Failed to extract role id: " + e2.getMessage());
					e2.printStackTrace();
				}
			}
			
		} catch (Exception e){
			Log.e(TAG, "Failed to save role: " + e.getMessage());
			e.printStackTrace();
			responseObject.setException(e);
		}
		
		// this is returned even on failure, with the id unchanged.
		responseObject.setLoadedObject(this);
		
		return responseObject;
	}

	public int getColorValue(){
		
		try{
			// The color is stored without the '#', so "ff0000" becomes "#ff0000". A null or
			// invalid value falls back to grey.
			return Color.parseColor("#" + getColor());
		} catch (Exception e){
			Log.e(TAG, "Failed to parse colour: " + getColor());
			return Color.parseColor("#666666"); // grey
		}
		
	}
	
	@Override
	public Integer getId() {
		// Reads the id field inherited from SevenBase.
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStationCount() {
		// This is the number read from the "stations" key, kept apart from the station list set by
		// setStations.
		return stationCount;
	}

	public void setStationCount(Integer stationCount) {
		this.stationCount = stationCount;
	}

	public void setStations(ArrayList<SevenStation> stations) {
		this.stations = stations;
	}

	public ArrayList<SevenStation> getStations(){
		return stations;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public Integer getLocationId() {
		return locationId;
	}

	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}

	public Boolean isPrimary() {
		return primary;
	}

	public void setPrimary(Boolean primary) {
		this.primary = primary;
	}

	public SevenDepartment getDepartment() {
		return department;
	}

	public void setDepartment(SevenDepartment department) {
		this.department = department;
	}

	public SevenLocation getLocation() {
		return location;
	}

	public void setLocation(SevenLocation location) {
		this.location = location;
	}

	public Integer getUserRoleId() {
		return userRoleId;
	}

	public void setUserRoleId(Integer userRoleId) {
		this.userRoleId = userRoleId;
	}

	public Double getHourlyWage() {
		return hourlyWage;
	}

	public void setHourlyWage(Double hourlyWage) {
		this.hourlyWage = hourlyWage;
	}

	public SevenSkillLevel getSkillLevel() {
		return skillLevel;
	}

	public void setSkillLevel(SevenSkillLevel skillLevel) {
		this.skillLevel = skillLevel;
	}
}
