/*
 * Decides which controls the More screen shows and routes its button taps. start is a suspend
 * function because it waits for punch settings. Taps go through an auth confirmation for
 * privileged users and act directly for everyone else.
 */
package com.zaldarix.android.sevenpunches.more.presentation

import com.zaldarix.android.api.constants.Features
import com.zaldarix.android.sevenpunches.Result
import com.zaldarix.android.sevenpunches.punchpadmap.IPunchSettingsRepository

class MorePresenter(
        private val view: IMoreView,
        private val deviceTypeRepository: IDeviceTypeRepository,
        private val sessionStore: ISessionStore,
        private val punchSettingsRepository: IPunchSettingsRepository
) {

    suspend fun start() {
        view.setDeviceType(deviceTypeRepository.getDeviceType())

        val hasLogoutFeature = sessionStore.hasFeature(Features.MOBILE_7PUNCHES_CHANGE_LOCATION_LOGOUT)
        if (hasLogoutFeature) {
            // With one location, size 1, there is nowhere to move to, so only logout appears.
            if (sessionStore.punchPadLocations.size > 1) {
                view.showChangeLocation()
            }
            view.showLogoutButton()
        }

        val companyId = sessionStore.companyId
        // A failed settings fetch counts as no geofencing, so the device-type control stays hidden
        // rather than making start fail.
        val hasGeofencing = when (val result = punchSettingsRepository.getPunchSettings(companyId)) {
            is Result.Success -> result.data.hasGeofencing
            is Result.Error -> false
        }

        if (sessionStore.isPrivileged && hasGeofencing) {
            view.showDeviceType()
        }

        // The disclaimer depends only on privilege, so privileged users see it even when the
        // device-type control is hidden.
        if (sessionStore.isPrivileged) {
            view.showSettingsAuthDisclaimer()
        }
    }

    fun changeLocationClicked() {
        if (sessionStore.isPrivileged) {
            view.launchAuthConfirmForChangeLocation()
        } else {
            view.changeLocation()
        }
    }

    fun logoutClicked() {
        if (sessionStore.isPrivileged) {
            view.launchAuthConfirmForLogout()
        }
        else {
            view.logout()
        }
    }
}
