/*
 * Keeps the login session in the preferences store, writing and reading credentials, the last
 * chosen company and location, and stored tokens through SharedPreferencesUtil by key. Company and
 * location ids read back as -1 when unset. canAutoLogin treats any negative id or null credential
 * as no session, so after logout, or before anything is stored, it returns false.
 */
package com.zaldarix.android.sevenpunches.util;

import android.content.Context;

import com.zaldarix.android.api.models.SevenCompany;
import com.zaldarix.android.api.models.SevenLocation;

public class SessionController {


    public static void login(Context context, String email, String password, Integer companyId) {
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL, email);
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_PASSWORD, password);
        // A null companyId removes the key, which then reads back as -1, the same as after logout.
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID, companyId);
    }

    public static void logout(Context context) {
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL, null);
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_PASSWORD, null);
        // The ids are set to -1 rather than removed, and read back as -1 either way. The stored
        // company and location names are left in place.
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID, -1);
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, -1);
    }

    public static void setCredentials(Context context, String email, String password) {
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL, email);
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_PASSWORD, password);
    }

    public static String getEmail(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL);
    }

    public static String getPassword(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_PASSWORD);
    }

    /**
     * The token getters only read, and each returns null when its key was never stored.
     */
    public static String getAccessToken(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_AUTHORIZATION_ACCESS_TOKEN);
    }

    public static String getRefreshToken(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_AUTHORIZATION_REFRESH_TOKEN);
    }

    public static String getOpenIdToken(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_APPLE_OPEN_ID_TOKEN);
    }

    public static Integer getLastCompany(Context context) {
        // Never returns null, because readSharedPreference falls back to -1 for a missing company
        // id.
        return (Integer) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID);
    }

    public static String getLastCompanyName(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_NAME);
    }

    public static void setLastCompany(Context context, SevenCompany company) {
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID, company.getId());
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_NAME, company.getName());
    }

    public static Integer getLastLocation(Context context) {
        return (Integer) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID);
    }

    public static String getLastLocationName(Context context) {
        return (String) SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_NAME);
    }

    public static void setLastLocation(Context context, SevenLocation location) {
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, location.getId());
        // The location name key holds the location's address, so getLastLocationName returns that
        // address.
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_NAME, location.getAddress());
    }

    /**
     * Returns true only when both credentials are present and both ids are zero or more. For
     * example, after logout the ids are -1, so it returns false. Both ids are unboxed for the
     * comparison, so passing null for either throws NullPointerException.
     */
    public static boolean canAutoLogin(String email, String password, Integer companyId, Integer locationId) {
        return !(email == null || password == null || companyId < 0 || locationId < 0);
    }
}
