/*
 * Holds the geofencing flag and the geofences mapped from one settings fetch.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

data class RestaurantPunchSettings(
    val hasGeofencing: Boolean,
    val geofences: List<RestaurantGeofence>
)
