/*
 * Requests time-clocking settings for the company from the auth repo through the application's API
 * client and hands the result to the caller's callback.
 */
package com.zaldarix.android.sevenpunches.settings

import android.content.Context

import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.api.models.TimeClockingSettings
import com.zaldarix.android.sevenpunches.IAuthRepo
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.api.SevenPunchesApiRequest

class SettingsRequest(
    private val context: Context,
    private val authRepo: IAuthRepo
) : ISettingsRequest {
    override fun getSettings(callback: ISettingsRequest.Callback) {
        // Casts the application context to SevenApplication, which throws if the app runs under
        // any other application class.
        context.applicationContext
            .let { it as SevenApplication }
            .zaldaRixApiClient
            .apiV1
            .getTimeClockingSettings(authRepo.getCompanyId())
            .let { SevenPunchesApiRequest(context, it) }
            .request(object : SevenApiRequest.Callback<TimeClockingSettings>() {
                // Only the success path is overridden here; the non-null assertion throws if the
                // body is null.
                override fun requestSucceeded(data: TimeClockingSettings?) {
                    callback.settingsReceived(data!!)
                }
            })
    }
}
