/*
 * Builds a user from an org.json object in fromJSONObject. Every scalar field has a default for a
 * missing key, while locations, departments, roles, company and permission are left for callers to
 * fill through setters. Plain strings default to "", nullable text such as dates and invite fields
 * goes through optNullableString, and flags go through getBooleanWithFallback so both JSON
 * booleans and 0/1 numbers work. Enum fields are resolved by each enum's fromApiValue, and
 * isPrivileged then classifies the user by userType.
 */
package com.zaldarix.android.api.models;

import com.zaldarix.android.api.enums.SevenUserType;
import com.zaldarix.android.api.enums.SevenWageType;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user, with the locations, departments, roles, company and permissions of a signed-in one.
 * Dates are kept as the API's strings.
 */
public class SevenUser extends SevenBase implements Serializable
{
	private static final long serialVersionUID = -8406573284195713592L;


	/**
	 * Most of these fields have only getters, so after fromJSONObject sets them they can't be
	 * changed through this class.
	 */
	private String employeeId;
	private Integer companyId;
	private SevenSkillLevel skillLevel;
	/**
	 * Kept as text rather than a number, and "" when the key is missing.
	 */
	private String maxWeeklyHours;
	private Double hourlyWage;
	private SevenUserType userType;
	private String firstName;
	private String lastName;
	private String homePhone;
	private String mobilePhone;
	private String email;
	private String profileImageURL;
	private String notes;
	/**
	 * These are null when the key is missing or JSON null, never "", so callers must null-check
	 * them before parsing.
	 */
	private String hireDate;
	private String birthDate;
	private String lastLogin;
	private SevenWageType wageType;
	private String address;
	private String city;
	private String provState;
	private String postalZip;
	/**
	 * These are boxed, but fromJSONObject always stores true or false in them; they are null only
	 * on a user built some other way.
	 */
	private Boolean appearAsEmployee;
	private Boolean smsMeSchedules;
	private Boolean smsMeShiftPool;
	private Boolean smsMeTimeOffRequests;
	private Boolean smsMeGlobalMessages;
	private Boolean emailMeSchedules;
	private Boolean emailMeShiftPool;
	private Boolean emailMeTimeOff;
	private Boolean emailMeAvailabilityChanges;
	private Boolean mobileMeShiftPoolRequests;
	private Boolean emailMeShiftPoolRequests;
	private Boolean emailMeNewWallPosts;
	private Boolean emailMeLogbookPosts;
	private Boolean pushEnabled;
	private Boolean mobileMeWallPosts;
	private Boolean mobileMeLogbookPosts;
	private Boolean notifyOvertimeRisk;
	private Boolean notifyOvertimeActual;
	private String invited;
	private String inviteAccepted;
	private String inviteExpiry;
	private String referralCode;
	private Boolean active;
	private Integer identityId;

	/**
	 * The lists start empty, so getters return null only after a setter is passed null.
	 * fromJSONObject leaves them empty.
	 */
	private ArrayList<SevenLocation> locations = new ArrayList<SevenLocation>();
	private ArrayList<SevenDepartment> departments = new ArrayList<SevenDepartment>();
	private ArrayList<SevenRole> roles = new ArrayList<SevenRole>();
	/**
	 * company and permission stay null until their setters are called.
	 */
	private SevenCompany company;
	private SevenPermission permission;
	/**
	 * Defaults to false and is never read from JSON.
	 */
	private Boolean sevenPunchesLoginStatus = false;

	/**
	 * Only "id" is required; absent strings read as "", absent flags as false and absent dates as null.
	 */
	public static SevenUser fromJSONObject(JSONObject json) throws JSONException
	{
		SevenUser user = new SevenUser();
		user.setId(json.getInt("id"));
		// optString gives "" for a missing key, so these string fields are never null after
		// parsing.
		user.employeeId = json.optString("employee_id");
		// optInt with no fallback gives 0 for a missing company_id, so companyId is 0 rather than
		// null.
		user.companyId = json.optInt("company_id");
		// A missing skill_level passes -1, which SevenSkillLevel.fromApiValue maps to UNKNOWN, as
		// it does for any value other than 1, 2 or 3.
		user.skillLevel = SevenSkillLevel.fromApiValue(json.optInt("skill_level", -1));
		user.maxWeeklyHours = json.optString("max_weekly_hours");
		// A missing wage reads as 0.0 rather than null.
		user.hourlyWage = json.optDouble("hourly_wage", 0.0);
		user.userType = SevenUserType.fromApiValue(json.optInt("user_type_id", -1));
		user.firstName = json.optString("firstname");
		user.lastName = json.optString("lastname");
		user.homePhone = json.optString("home_phone");
		user.mobilePhone = json.optString("mobile_phone");
		user.email = json.optString("email");
		user.profileImageURL = json.optString("photo");
		user.notes = json.optString("notes");
		// optNullableString is used here instead of optString so that a missing value stays
		// distinguishable from "".
		user.hireDate = optNullableString(json, "hire_date");
		user.birthDate = optNullableString(json, "birth_date");
		user.lastLogin = optNullableString(json, "last_login");
		user.wageType = SevenWageType.fromApiValue(json.optString("wage_type"));
		user.address = json.optString("address");
		user.city = json.optString("city");
		user.provState = json.optString("prov_state");
		user.postalZip = json.optString("postal_zip");
		user.appearAsEmployee = getBooleanWithFallback(json, "appear_as_employee");
		user.smsMeSchedules = getBooleanWithFallback(json, "sms_me_schedules");
		user.smsMeShiftPool = getBooleanWithFallback(json, "sms_me_shiftpool");
		user.smsMeTimeOffRequests = getBooleanWithFallback(json, "sms_me_timeoff_requests");
		user.smsMeGlobalMessages = getBooleanWithFallback(json, "sms_me_global_messages");
		user.emailMeSchedules = getBooleanWithFallback(json, "email_me_schedules");
		user.emailMeShiftPool = getBooleanWithFallback(json, "email_me_shiftpool");
		user.emailMeTimeOff = getBooleanWithFallback(json, "email_me_timeoff_requests");
		user.emailMeAvailabilityChanges = getBooleanWithFallback(json, "email_me_availability_changes");
		// The JSON key here is "sms_me_shiftpool_requests", and it fills
		// mobileMeShiftPoolRequests.
		user.mobileMeShiftPoolRequests = getBooleanWithFallback(json, "sms_me_shiftpool_requests");
		user.emailMeShiftPoolRequests = getBooleanWithFallback(json, "email_me_shiftpool_requests");
		user.emailMeNewWallPosts = getBooleanWithFallback(json, "email_me_new_wall_posts");
		user.emailMeLogbookPosts = getBooleanWithFallback(json, "email_me_logbook_posts");
		user.pushEnabled = getBooleanWithFallback(json, "push");
		user.mobileMeWallPosts = getBooleanWithFallback(json, "mobile_me_wall_posts");
		user.mobileMeLogbookPosts = getBooleanWithFallback(json, "mobile_me_logbook_posts");
		user.notifyOvertimeRisk = getBooleanWithFallback(json, "notify_ot_risk");
		user.notifyOvertimeActual = getBooleanWithFallback(json, "notify_ot_actual");
		user.invited = optNullableString(json, "invited");
		user.inviteAccepted = optNullableString(json, "invite_accepted");
		user.inviteExpiry = optNullableString(json, "invite_expiry");
		user.referralCode = optNullableString(json, "referral_code");
		user.active = getBooleanWithFallback(json, "active");
		// A missing key or JSON null gives null. Any other value must convert to an int, or getInt
		// throws JSONException out of fromJSONObject.
		user.identityId = json.isNull("identity_id") ? null : json.getInt("identity_id");
		return user;
	}

	private static String optNullableString(JSONObject json, String key) throws JSONException
	{
		// isNull is true both for a missing key and for JSON null, so either case yields null;
		// otherwise the value's string form is returned.
		return json.isNull(key) ? null : json.getString(key);
	}

	/**
	 * Accepts a JSON boolean or a number, where any non-zero number is true.
	 */
	private static boolean getBooleanWithFallback(JSONObject json, String key)
	{
		// {"push": true} gives true straight from optBoolean. {"push": 1} is not a boolean, so
		// optBoolean uses the fallback, where optInt gives 1 and so true. {"push": 0} or a missing
		// key gives false. The fallback is computed on every call, even when the value is a
		// boolean.
		return json.optBoolean(key, json.optInt(key, 0) != 0);
	}

	/**
	 * Employers, managers and assistant managers are privileged.
	 */
	public boolean isPrivileged()
	{
		// A null userType fails all three comparisons, so the user counts as not privileged.
		return userType == SevenUserType.EMPLOYER || userType == SevenUserType.MANAGER || userType == SevenUserType.ASSISTANT_MANAGER;
	}

	public String getEmployeeId()
	{
		return employeeId;
	}

	public Integer getCompanyId()
	{
		return companyId;
	}

	public SevenSkillLevel getSkillLevel()
	{
		return skillLevel;
	}

	public String getMaxWeeklyHours()
	{
		return maxWeeklyHours;
	}

	public Double getHourlyWage()
	{
		return hourlyWage;
	}

	public SevenUserType getUserType()
	{
		return userType;
	}

	public void setUserType(SevenUserType userType)
	{
		this.userType = userType;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getHomePhone()
	{
		return homePhone;
	}

	public String getMobilePhone()
	{
		return mobilePhone;
	}

	public String getEmail()
	{
		return email;
	}

	public String getProfileImageURL()
	{
		return profileImageURL;
	}

	public void setProfileImageURL(String profileImageURL)
	{
		this.profileImageURL = profileImageURL;
	}

	public String getNotes()
	{
		return notes;
	}

	public String getHireDate()
	{
		return hireDate;
	}

	public String getBirthDate()
	{
		return birthDate;
	}

	public String getLastLogin()
	{
		return lastLogin;
	}

	public SevenWageType getWageType()
	{
		return wageType;
	}

	public String getAddress()
	{
		return address;
	}

	public String getCity()
	{
		return city;
	}

	public String getProvState()
	{
		return provState;
	}

	public String getPostalZip()
	{
		return postalZip;
	}

	public Boolean getAppearAsEmployee()
	{
		return appearAsEmployee;
	}

	public Boolean getSmsMeSchedules()
	{
		return smsMeSchedules;
	}

	public Boolean getSmsMeShiftPool()
	{
		return smsMeShiftPool;
	}

	public Boolean getSmsMeTimeOffRequests()
	{
		return smsMeTimeOffRequests;
	}

	public Boolean getSmsMeGlobalMessages()
	{
		return smsMeGlobalMessages;
	}

	public Boolean getEmailMeSchedules()
	{
		return emailMeSchedules;
	}

	public Boolean getEmailMeShiftPool()
	{
		return emailMeShiftPool;
	}

	public Boolean getEmailMeTimeOff()
	{
		return emailMeTimeOff;
	}

	public Boolean getEmailMeAvailabilityChanges()
	{
		return emailMeAvailabilityChanges;
	}

	public Boolean getMobileMeShiftPoolRequests()
	{
		return mobileMeShiftPoolRequests;
	}

	public Boolean getEmailMeShiftPoolRequests()
	{
		return emailMeShiftPoolRequests;
	}

	public Boolean getEmailMeNewWallPosts()
	{
		return emailMeNewWallPosts;
	}

	public Boolean getEmailMeLogbookPosts()
	{
		return emailMeLogbookPosts;
	}

	public Boolean getPushEnabled()
	{
		return pushEnabled;
	}

	public Boolean getMobileMeWallPosts()
	{
		return mobileMeWallPosts;
	}

	public Boolean getMobileMeLogbookPosts()
	{
		return mobileMeLogbookPosts;
	}

	public Boolean getNotifyOvertimeRisk()
	{
		return notifyOvertimeRisk;
	}

	public Boolean getNotifyOvertimeActual()
	{
		return notifyOvertimeActual;
	}

	public String getInvited()
	{
		return invited;
	}

	public String getInviteAccepted()
	{
		return inviteAccepted;
	}

	public String getInviteExpiry()
	{
		return inviteExpiry;
	}

	public String getReferralCode()
	{
		return referralCode;
	}

	public Boolean getActive()
	{
		return active;
	}

	public Integer getIdentityId()
	{
		return identityId;
	}

	/**
	 * Returns the stored list itself, as the department and role getters do, so adding to it
	 * changes this user.
	 */
	public ArrayList<SevenLocation> getLocations()
	{
		return locations;
	}

	public void setLocations(ArrayList<SevenLocation> locations)
	{
		this.locations = locations;
	}

	public ArrayList<SevenDepartment> getDepartments()
	{
		return departments;
	}

	public void setDepartments(ArrayList<SevenDepartment> departments)
	{
		this.departments = departments;
	}

	public ArrayList<SevenRole> getRoles()
	{
		return roles;
	}

	public void setRoles(ArrayList<SevenRole> roles)
	{
		this.roles = roles;
	}

	public SevenCompany getCompany()
	{
		return company;
	}

	public void setCompany(SevenCompany company)
	{
		this.company = company;
	}

	public SevenPermission getPermission()
	{
		return permission;
	}

	public void setPermission(SevenPermission permission)
	{
		this.permission = permission;
	}

	/**
	 * The field is boxed, so after setSevenPunchesLoginStatus(null) unboxing this result would
	 * throw NullPointerException.
	 */
	public Boolean getSevenPunchesLoginStatus()
	{
		return sevenPunchesLoginStatus;
	}

	public void setSevenPunchesLoginStatus(Boolean sevenPunchesLoginStatus)
	{
		this.sevenPunchesLoginStatus = sevenPunchesLoginStatus;
	}
}
