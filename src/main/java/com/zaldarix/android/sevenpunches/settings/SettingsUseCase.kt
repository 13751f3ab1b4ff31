/*
 * Turns polled settings into picture-punch change events. It compares the polled flag with the
 * stored one, stores any change and notifies the registered callback. A callback must be
 * registered through listenForSettingsPoll before the first poll that changes the flag, or the
 * lateinit access throws.
 */
package com.zaldarix.android.sevenpunches.settings

import com.zaldarix.android.api.models.TimeClockingSettings

class SettingsUseCase(
    private val repository: ISettingsRepository,
    private val cameraChecker: ICameraChecker
) : SettingsPoller.Callback {
    private lateinit var callback: Callback

    fun listenForSettingsPoll(callback: Callback) {
        this.callback = callback
    }

    override fun settingsPolled(timeClockingSettings: TimeClockingSettings) {
        // Without a camera, polls are ignored: the stored flag stays as it is and no event fires.
        if (!cameraChecker.hasCameraDevice()) {
            return
        }
        val hasPicturePunch = timeClockingSettings.hasPicturePunchEnabled
        // Fires only on a change. For example, stored false (also the default) and polled true
        // stores true and calls picturePunchEnabled.
        if (repository.hasPicturePunch() != hasPicturePunch) {
            repository.setHasPicturePunch(hasPicturePunch)
            if (hasPicturePunch) {
                callback.picturePunchEnabled()
            } else {
                callback.picturePunchDisabled()
            }
        }
    }

    interface Callback {
        fun picturePunchEnabled()
        fun picturePunchDisabled()
    }
}
