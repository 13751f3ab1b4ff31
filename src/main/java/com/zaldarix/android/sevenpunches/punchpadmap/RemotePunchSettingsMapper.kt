/*
 * Maps API punch settings to RestaurantPunchSettings, copying hasGeofencing and mapping each
 * geofence entry in order, so an empty list stays empty.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.api.models.PunchSettings

class RemotePunchSettingsMapper(private val remoteGeofenceMapper: RemoteGeofenceMapper) {

    fun map(punchSettings: PunchSettings): RestaurantPunchSettings {
        val hasGeofencing = punchSettings.hasGeofencing
        val geofenceDataList = punchSettings.geofenceDataList
        return RestaurantPunchSettings(
            hasGeofencing = hasGeofencing,
            geofences = geofenceDataList.map { remoteGeofenceMapper.map(it) }
        )
    }
}
