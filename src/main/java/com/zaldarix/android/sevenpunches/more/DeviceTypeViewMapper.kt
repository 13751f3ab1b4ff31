/*
 * Maps each DeviceType to the string resource id of its display label, so screens show localised
 * text instead of the enum name.
 */
package com.zaldarix.android.sevenpunches.more

import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.more.presentation.DeviceType

class DeviceTypeViewMapper {
    fun map(deviceType: DeviceType): Int {
        return when (deviceType) {
            DeviceType.PERSONAL -> R.string.geofencing_device_type_mobile
            DeviceType.RESTAURANT_TERMINAL -> R.string.geofencing_device_type_terminal
        }
    }
}
