/*
 * Models a restaurant geofence as either Valid, with centre and radius, or Incomplete, with only
 * the shared location id.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

sealed class RestaurantGeofence {
    abstract val locationId: Int

    data class Valid(
        override val locationId: Int,
        val latitude: Double,
        val longitude: Double,
        val radius: Float
    ) : RestaurantGeofence()

    data class Incomplete(
        override val locationId: Int
    ) : RestaurantGeofence()
}
