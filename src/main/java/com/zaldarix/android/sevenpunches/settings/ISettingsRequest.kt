/*
 * Declares a settings fetch whose result arrives through the nested callback rather than a return
 * value.
 */
package com.zaldarix.android.sevenpunches.settings

import com.zaldarix.android.api.models.TimeClockingSettings

interface ISettingsRequest {
    fun getSettings(callback: Callback)

    interface Callback {
        fun settingsReceived(timeClockingSettings: TimeClockingSettings)
    }
}
