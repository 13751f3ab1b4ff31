/*
 * Fetches punch settings for the session's company inside the owner's lifecycle scope and reports
 * only whether geofencing is on. Any fetch error is reported as geofencing off, so the caller
 * never sees the error itself.
 */
package com.zaldarix.android.sevenpunches.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zaldarix.android.sevenpunches.Result
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.more.SessionStore

class LegacyFetchPunchesSettings(
    application: SevenApplication,
    private val lifecycleOwner: LifecycleOwner
) {

    private val punchSettingsRepository = application.punchSettingsRepository
    private val sessionStore = SessionStore(application.authorizedUser, application)

    fun execute(forceRefresh: Boolean, settingsCallback: Callback) {
        // Suspends while the owner is below the started state, and the coroutine is cancelled when
        // the owner is destroyed.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            val result = punchSettingsRepository.getPunchSettings(
                sessionStore.companyId,
                forceRefresh,
            )

            // An error yields false, so the callback is invoked once the repository call returns,
            // whatever its result.
            val hasGeofencing = when (result) {
                is Result.Success -> result.data.hasGeofencing
                is Result.Error -> false // Default value
            }

            settingsCallback.punchSettingsSuccessfullyFetched(hasGeofencing)
        }
    }

    interface Callback {
        fun punchSettingsSuccessfullyFetched(hasGeofencing: Boolean)
    }
}
