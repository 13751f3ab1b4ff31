/*
 * Stores login credentials and OAuth tokens in a private SharedPreferences file, one key per
 * AuthenticationStore property. Each getter reads its key on every access, and each setter commits
 * with apply(), which updates memory at once and writes to disk later. availableAuthorization
 * turns the stored values into one Authorization, preferring tokens over email and password.
 * clearCredentials removes all five keys in a single edit.
 */
package com.zaldarix.android.sevenpunches.util

import android.content.Context
import com.zaldarix.android.api.Authorization
import com.zaldarix.android.api.utils.AuthenticationStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil.PREF_KEY_AUTHORIZATION_ACCESS_TOKEN
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil.PREF_KEY_AUTHORIZATION_REFRESH_TOKEN
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_ID
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil.PREF_KEY_LOGIN_EMAIL
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil.PREF_KEY_LOGIN_PASSWORD

/**
 * Keeps the last login's credentials in the app's settings, under the keys that
 * [SharedPreferencesUtil] and [SessionController] read.
 */
class SevenPunchesAuthenticationStore(context: Context) : AuthenticationStore {

    /**
     * MODE_PRIVATE limits the file to this app. The same name is used by SharedPreferencesUtil, so
     * both see the same values.
     */
    private val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key reads as "", never null, and availableAuthorization treats an empty string as
     * absent.
     */
    override var email: String
        get() = preferences.getString(PREF_KEY_LOGIN_EMAIL, null) ?: ""
        set(value) = preferences.edit().putString(PREF_KEY_LOGIN_EMAIL, value).apply()

    override var password: String
        get() = preferences.getString(PREF_KEY_LOGIN_PASSWORD, null) ?: ""
        set(value) = preferences.edit().putString(PREF_KEY_LOGIN_PASSWORD, value).apply()

    /** -1 when no company was chosen, as [SessionController.getLastCompany] reads it. */
    override var companyId: Int
        get() = preferences.getInt(PREF_KEY_LOGIN_COMPANY_ID, -1)
        set(value) = preferences.edit().putInt(PREF_KEY_LOGIN_COMPANY_ID, value).apply()

    /**
     * A missing token reads as null. Setting null through putString removes the key, as Android's
     * editor defines.
     */
    override var accessToken: String?
        get() = preferences.getString(PREF_KEY_AUTHORIZATION_ACCESS_TOKEN, null)
        set(value) = preferences.edit().putString(PREF_KEY_AUTHORIZATION_ACCESS_TOKEN, value).apply()

    override var refreshToken: String?
        get() = preferences.getString(PREF_KEY_AUTHORIZATION_REFRESH_TOKEN, null)
        set(value) = preferences.edit().putString(PREF_KEY_AUTHORIZATION_REFRESH_TOKEN, value).apply()

    /**
     * The stored token pair, else the stored email and password, else [Authorization.None].
     */
    val availableAuthorization: Authorization
        get() {
            // Local copies allow the smart cast to non-null String that the Token constructor
            // needs, and they read each key only once.
            val accessToken = accessToken
            val refreshToken = refreshToken
            return when {
                // Both tokens must be non-empty. For example, access "a" with refresh "" falls
                // through to Basic, or to None if email or password is empty.
                !accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty() ->
                    Authorization.Token(accessToken, refreshToken)
                email.isNotEmpty() && password.isNotEmpty() -> Authorization.Basic(email, password)
                else -> Authorization.None
            }
        }

    /**
     * All five keys go in one editor, so readers never see a half-cleared login, and companyId
     * then reads -1 again.
     */
    override fun clearCredentials() {
        preferences.edit()
            .remove(PREF_KEY_LOGIN_EMAIL)
            .remove(PREF_KEY_LOGIN_PASSWORD)
            .remove(PREF_KEY_AUTHORIZATION_ACCESS_TOKEN)
            .remove(PREF_KEY_AUTHORIZATION_REFRESH_TOKEN)
            .remove(PREF_KEY_LOGIN_COMPANY_ID)
            .apply()
    }

    private companion object {
        /** The settings file that [SharedPreferencesUtil] reads. */
        const val PREF_NAME = "sevenpunches_settings"
    }
}
