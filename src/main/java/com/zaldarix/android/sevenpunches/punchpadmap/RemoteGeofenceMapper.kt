package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.api.models.GeofenceData

class RemoteGeofenceMapper {
    fun map(geofenceData: GeofenceData): RestaurantGeofence {
        val locationId = geofenceData.locationId
        val geofencingLatitude = geofenceData.latitude?.toDouble()
        val geofencingLongitude = geofenceData.longitude?.toDouble()
        val radius = geofenceData.radius

        // One missing coordinate is enough for Incomplete; the radius is copied as-is and never
        // checked.
        return if (geofencingLatitude != null && geofencingLongitude != null) {
            RestaurantGeofence.Valid(
                locationId = locationId,
                latitude = geofencingLatitude,
                longitude = geofencingLongitude,
                radius = radius
            )
        } else {
            RestaurantGeofence.Incomplete(
                locationId = locationId
            )
        }
    }

}
