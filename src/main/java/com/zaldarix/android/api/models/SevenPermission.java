/*
 * Keeps a map of on/off flags keyed by Permission constants, each carrying the short key the
 * server uses in JSON. fromJSONObject reads every constant's key and gives the store one entry for
 * each of the 21 constants; toJSONObject writes back only the keys currently in the store.
 * hasPermission reads one flag with absent treated as false, and enabledPermissionsCount counts
 * the true ones.
 */
package com.zaldarix.android.api.models;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenPermission extends SevenBase implements Serializable {
	private static final long serialVersionUID = 3548883586023098162L;

	/**
	 * JSON keys differ from the constant names (VIEW_WAGES is "emp_labor_cost"), so matching
	 * against server data must go through getKey, not name().
	 */
	public enum Permission {
	  SCHEDULE_MANAGE("sched_manage"),
	  SCHEDULE_DELETE("sched_d"),
	  LABOUR_TARGETS("labor_manage"),
	  SALES_PROJECTIONS("sales_manage"),
	  TEMPLATES("templates_manage"),
	  SHIFTPOOL_APPROVE_DECLINE("shiftpool_approve_decline"),
	  EMPLOYEE_CREATE("emp_c"),
	  EMPLOYEE_EDIT("emp_e"),
	  EMPLOYEE_DELETE("emp_d"),
	  VIEW_WAGES("emp_labor_cost"),
	  TIMEOFF_APPROVE_DECLINE_OWN("timeoff_approve_decline_own"),
	  TIMEOFF_APPROVE_DECLINE("timeoff_approve_decline"),
	  TIMEOFF_MANAGE("timeoff_manage"),
	  AVAILABILITY_MANAGE("availability_manage"),
	  RUN_REPORTS("reports"),
	  ROLES_MANAGE("roles_manage"),
	  TIME_PUNCHES("timepunch_crud"),
	  TIME_PUNCHES_OWN("timepunch_crud_self"),
	  EVENT_MANAGE("events_manage"),
	  TASKS_MANAGE("tasks_manage"),
	  MANAGER_LOGBOOK_POSTS_DELETE("post_d");
	  
		private String key;
		
		Permission(String key) {
			this.key = key;
		}
		
		public String getKey() {
			return this.key;
		}
	}
	
	/**
	 * setPermissionStore turns null into an empty map, so getPermissionStore never returns null.
	 */
	private HashMap<Permission, Boolean> permissionStore = new HashMap<Permission, Boolean>();
	
	public void setPermissionStore(HashMap<Permission, Boolean> store) {
		// The caller's map is stored itself, not copied, so later changes the caller makes to it
		// show up here.
		this.permissionStore = store == null ? new HashMap<Permission, Boolean>() : store;
	}
	
	public HashMap<Permission, Boolean> getPermissionStore() {
		if (permissionStore == null) { permissionStore = new HashMap<Permission, Boolean>(); }
		return permissionStore;
	}
	
	public Boolean hasPermission(Permission permission) {
		// An absent key or a null value both give false; for a store of {RUN_REPORTS=true},
		// EMPLOYEE_EDIT returns false.
		Boolean value = permissionStore.get(permission);
		return value == null ? false : value.booleanValue();
	}
	
	public int enabledPermissionsCount() {
		int count = 0;
		for (Boolean enabled : getPermissionStore().values()) {
			// Unboxing here requires every stored value to be non-null; hasPermission tolerates
			// nulls but this loop does not.
			if (enabled) {
				count++;
			}
		}
		return count;
	}
	
	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Only keys present in the store are written, so a store built by fromJSONObject writes
		// all 21 keys, while a hand-built one may write fewer.
		for (Permission permission : permissionStore.keySet()) {
			json.put(permission.getKey(), hasPermission(permission));
		}
		
		return json;
	}
	
	public static SevenPermission fromJSONObject(JSONObject json) throws JSONException {
		if (json == null) { return null; } 
		SevenPermission permission = new SevenPermission();
		
		try {
			HashMap<Permission, Boolean> perms = new HashMap<Permission, Boolean>();
			// optBoolean accepts a JSON boolean or the strings "true"/"false"; a missing key or
			// any other value, including 1, gives false.
			perms.put(Permission.SCHEDULE_MANAGE, json.optBoolean(Permission.SCHEDULE_MANAGE.getKey(), false));
			perms.put(Permission.SCHEDULE_DELETE, json.optBoolean(Permission.SCHEDULE_DELETE.getKey(), false));
			perms.put(Permission.LABOUR_TARGETS, json.optBoolean(Permission.LABOUR_TARGETS.getKey(), false));
			perms.put(Permission.SALES_PROJECTIONS, json.optBoolean(Permission.SALES_PROJECTIONS.getKey(), false));
			perms.put(Permission.TEMPLATES, json.optBoolean(Permission.TEMPLATES.getKey(), false));
			perms.put(Permission.SHIFTPOOL_APPROVE_DECLINE, json.optBoolean(Permission.SHIFTPOOL_APPROVE_DECLINE.getKey(), false));
			perms.put(Permission.EMPLOYEE_CREATE, json.optBoolean(Permission.EMPLOYEE_CREATE.getKey(), false));
			perms.put(Permission.EMPLOYEE_EDIT, json.optBoolean(Permission.EMPLOYEE_EDIT.getKey(), false));
			perms.put(Permission.EMPLOYEE_DELETE, json.optBoolean(Permission.EMPLOYEE_DELETE.getKey(), false));
			perms.put(Permission.VIEW_WAGES, json.optBoolean(Permission.VIEW_WAGES.getKey(), false));
			perms.put(Permission.TIMEOFF_APPROVE_DECLINE_OWN, json.optBoolean(Permission.TIMEOFF_APPROVE_DECLINE_OWN.getKey(), false));
			perms.put(Permission.TIMEOFF_APPROVE_DECLINE, json.optBoolean(Permission.TIMEOFF_APPROVE_DECLINE.getKey(), false));
			perms.put(Permission.TIMEOFF_MANAGE, json.optBoolean(Permission.TIMEOFF_MANAGE.getKey(), false));
			perms.put(Permission.AVAILABILITY_MANAGE, json.optBoolean(Permission.AVAILABILITY_MANAGE.getKey(), false));
			perms.put(Permission.RUN_REPORTS, json.optBoolean(Permission.RUN_REPORTS.getKey(), false));
			perms.put(Permission.ROLES_MANAGE, json.optBoolean(Permission.ROLES_MANAGE.getKey(), false));
			perms.put(Permission.TIME_PUNCHES, json.optBoolean(Permission.TIME_PUNCHES.getKey(), false));
			perms.put(Permission.TIME_PUNCHES_OWN, json.optBoolean(Permission.TIME_PUNCHES_OWN.getKey(), false));
			perms.put(Permission.EVENT_MANAGE, json.optBoolean(Permission.EVENT_MANAGE.getKey(), false));
			perms.put(Permission.TASKS_MANAGE, json.optBoolean(Permission.TASKS_MANAGE.getKey(), false));
			perms.put(Permission.MANAGER_LOGBOOK_POSTS_DELETE, json.optBoolean(Permission.MANAGER_LOGBOOK_POSTS_DELETE.getKey(), false));
			permission.setPermissionStore(perms);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return permission;
	}
}
