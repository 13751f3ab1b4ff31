/*
 * Keeps the last login's email, password, company id and location id in the private
 * "general_settings" SharedPreferences file. login writes three of these through separate editors,
 * and logout removes all four in one edit. The getters return fallbacks when a key is absent: an
 * empty string for text and -1 for the ids. Callers need only a Context, because every method
 * reopens the preferences file by name.
 */
package com.zaldarix.android.api.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE

object SessionUtil {

    val PREF_NAME = "general_settings"

    val PREF_KEY_LOGIN_EMAIL = "login_email"
    val PREF_KEY_LOGIN_PASSWORD = "login_password"
    val PREF_KEY_LOGIN_COMPANY_ID = "login_company_id"
    val PREF_KEY_LOGIN_LOCATION_ID = "login_location_id"

    /**
     * Each setter opens its own editor and calls apply, so these are three separate edits rather
     * than one atomic write. apply updates memory at once and writes to disk in the background.
     * The location id is not set here.
     */
    fun login(
        context: Context,
        email: String,
        password: String,
        companyId: Int
    ) {
        setLastLoggedInEmail(context, email)
        setLastLoggedInPassword(context, password)
        setLastLoggedInCompanyId(context, companyId)
    }

    fun logout(context: Context) {
        // A single editor removes all four keys, so readers see them vanish together once apply
        // runs.
        with(context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()) {
            remove(PREF_KEY_LOGIN_EMAIL)
            remove(PREF_KEY_LOGIN_PASSWORD)
            remove(PREF_KEY_LOGIN_COMPANY_ID)
            remove(PREF_KEY_LOGIN_LOCATION_ID)
            apply()
        }
    }

    private fun setLastLoggedInEmail(context: Context, email: String) {
        with(context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()) {
            putString(PREF_KEY_LOGIN_EMAIL, email)
            apply()
        }
    }

    fun getLastLoggedInEmail(context: Context): String {
        // getString returns the supplied default when the key is missing, so the !! only satisfies
        // the platform's nullable return type.
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(PREF_KEY_LOGIN_EMAIL, "")!!
    }

    private fun setLastLoggedInPassword(context: Context, password: String) {
        with(context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()) {
            putString(PREF_KEY_LOGIN_PASSWORD, password)
            apply()
        }
    }

    fun getLastLoggedInPassword(context: Context): String {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(PREF_KEY_LOGIN_PASSWORD, "")!!
    }

    private fun setLastLoggedInCompanyId(context: Context, companyId: Int) {
        with(context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()) {
            putInt(PREF_KEY_LOGIN_COMPANY_ID, companyId)
            apply()
        }
    }

    fun getLastCompany(context: Context): Int {
        // -1 means that no company is stored, for example before the first login or after logout.
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getInt(PREF_KEY_LOGIN_COMPANY_ID, -1)
    }

    /**
     * This is the only writer of the location key. Until it runs, getLastLocation returns -1.
     */
    private fun setLastLocation(context: Context, locationId: Int) {
        with(context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()) {
            putInt(PREF_KEY_LOGIN_LOCATION_ID, locationId)
            apply()
        }
    }

    fun getLastLocation(context: Context): Int {
        // The -1 fallback matches the company-id convention, so callers can test both ids the same
        // way.
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getInt(PREF_KEY_LOGIN_LOCATION_ID, -1)
    }

}
