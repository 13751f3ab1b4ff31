/*
 * Keeps the DeviceType in shared preferences under one key as one of two fixed strings, and
 * converts between the enum and that stored text in both directions.
 */
package com.zaldarix.android.sevenpunches.more

import android.content.Context
import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.more.presentation.IDeviceTypeStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil

class DeviceTypeStore(private val context: Context) : IDeviceTypeStore {

    companion object {
        private const val DEVICE_TYPE_PERSONAL = "personal_device"
        private const val DEVICE_TYPE_TERMINAL = "restaurant_terminal"
    }

    override fun getDeviceType(): DeviceType? {
        // Any other value, including an absent one, maps to null so callers can apply their own
        // default.
        return when (SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_DEVICE_TYPE)) {
            DEVICE_TYPE_PERSONAL -> DeviceType.PERSONAL
            DEVICE_TYPE_TERMINAL -> DeviceType.RESTAURANT_TERMINAL
            else -> null
        }
    }

    override fun setDeviceType(deviceType: DeviceType) {
        // This when is used as a value, so it must cover every DeviceType; adding a new enum
        // constant will not compile until it gets a stored string here.
        val storedValue: String = when (deviceType) {
            DeviceType.PERSONAL -> DEVICE_TYPE_PERSONAL
            DeviceType.RESTAURANT_TERMINAL -> DEVICE_TYPE_TERMINAL
        }
        SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_DEVICE_TYPE, storedValue)
    }
}
