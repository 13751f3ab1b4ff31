/*
 * Wraps one SharedPreferences file for the app's settings. The writer picks the put method from
 * the value's runtime type, and the reader picks the getter and default from the key. Writes go
 * through apply, so they land in memory at once and reach disk asynchronously. A Crashlytics
 * helper writes the stored login state to the crash log along with a recorded exception.
 */
package com.zaldarix.android.sevenpunches.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaldarix.android.api.models.SevenUser;

public class SharedPreferencesUtil {

    public static final String PREF_KEY_LOGIN_EMAIL = "login_email";
    public static final String PREF_KEY_LOGIN_PASSWORD = "login_password";
    public static final String PREF_KEY_AUTHORIZATION_ACCESS_TOKEN = "authorization_access_token";
    public static final String PREF_KEY_AUTHORIZATION_REFRESH_TOKEN = "authorization_refresh_token";
    public static final String PREF_KEY_APPLE_OPEN_ID_TOKEN = "apple_open_id_token";
    public static final String PREF_KEY_LOGIN_COMPANY_ID = "login_company_id";
    public static final String PREF_KEY_LOGIN_COMPANY_NAME = "login_company_name";
    public static final String PREF_KEY_LOGIN_LOCATION_ID = "login_location_id";
    public static final String PREF_KEY_LOGIN_LOCATION_NAME = "login_location_name";
    public static final String PREF_KEY_LOGIN_CLOVER_DEBUG = "clover_debug";
    public static final String PREF_KEY_DEVICE_TYPE = "device_type";
    public static final String PREF_KEY_LOCATION_PERMISSION_DENIED_FOREVER = "location_permission_denied_forever";

    /**
     * Every method here opens this same file, so all keys share one namespace.
     */
    private static final String PREF_NAME = "sevenpunches_settings";


    public static void storeSharedPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // Null means delete, so a later read returns that key's default rather than a stale value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // A value of any other type, such as Double, matches no branch above, so nothing is
        // written even though apply still runs.
        editor.apply();
    }

    public static Object readSharedPreference(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Keys are matched ignoring case, yet the getter then uses the exact constant. The
        // getter's type must match what was stored, since SharedPreferences throws
        // ClassCastException on a mismatch. For example, the company id must be stored as an
        // Integer.
        if (key.equalsIgnoreCase(PREF_KEY_LOGIN_EMAIL)) {
            return pref.getString(PREF_KEY_LOGIN_EMAIL, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_PASSWORD)) {
            return pref.getString(PREF_KEY_LOGIN_PASSWORD, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_AUTHORIZATION_ACCESS_TOKEN)) {
            return pref.getString(PREF_KEY_AUTHORIZATION_ACCESS_TOKEN, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_AUTHORIZATION_REFRESH_TOKEN)) {
            return pref.getString(PREF_KEY_AUTHORIZATION_REFRESH_TOKEN, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_APPLE_OPEN_ID_TOKEN)) {
            return pref.getString(PREF_KEY_APPLE_OPEN_ID_TOKEN, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_COMPANY_ID)) {
            // Both id keys default to -1, which SessionController.canAutoLogin reads as unset.
            return pref.getInt(PREF_KEY_LOGIN_COMPANY_ID, -1);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_LOCATION_ID)) {
            return pref.getInt(PREF_KEY_LOGIN_LOCATION_ID, -1);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_LOCATION_NAME)) {
            return pref.getString(PREF_KEY_LOGIN_LOCATION_NAME, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_COMPANY_NAME)) {
            return pref.getString(PREF_KEY_LOGIN_COMPANY_NAME, null);
        } else if (key.equalsIgnoreCase(PREF_KEY_LOGIN_CLOVER_DEBUG)) {
            return pref.getBoolean(PREF_KEY_LOGIN_CLOVER_DEBUG, false);
        } else if (key.equalsIgnoreCase(PREF_KEY_DEVICE_TYPE)) {
            return pref.getString(PREF_KEY_DEVICE_TYPE, null);
        } else {
            return null;
        }
    }

    /**
     * Logs only when user is null or its company id is one of the two listed; any other user
     * returns without logging. It writes six stored values as log lines, then records a new
     * Exception whose message is the given string. The lines are written before recordException so
     * they go out with that report.
     */
    public static void logCloverDebugState(Context context, String exception, SevenUser user) {
        if (user != null && user.getCompany().getId() != 39764 && user.getCompany().getId() != 44563) {
            return;
        }
        FirebaseCrashlytics.getInstance().log("Email: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL));
        FirebaseCrashlytics.getInstance().log("Company ID: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID));
        FirebaseCrashlytics.getInstance().log("Company Name: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_NAME));
        FirebaseCrashlytics.getInstance().log("Location ID: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID));
        FirebaseCrashlytics.getInstance().log("Location Name: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_NAME));
        FirebaseCrashlytics.getInstance().log("Clover Debug: " + readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_CLOVER_DEBUG));

        Exception e = new Exception(exception);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * This flag is stored and read outside the generic helpers, and defaults to false when never
     * set.
     */
    public static void setLocationPermissionDeniedForever(Context context, boolean denied) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(PREF_KEY_LOCATION_PERMISSION_DENIED_FOREVER, denied).apply();
    }

    public static boolean getLocationPermissionDeniedForever(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(PREF_KEY_LOCATION_PERMISSION_DENIED_FOREVER, false);
    }
}
