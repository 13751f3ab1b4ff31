/*
 * Turns high-accuracy fused location updates into enter and exit events for one restaurant
 * geofence. configureGeofenceEvents stores the geofence and starts updates on the main looper.
 * Each update first sends the raw coordinates to every registered callback. It then compares the
 * distance to the radius and fires entered or exited only when the state changes.
 * disableGeofenceEvents stops the updates but keeps the geofence and state that
 * getCurrentGeofenceState reads.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zaldarix.android.sevenpunches.punchpadmap.IGeofencingSerivce.Callback
import com.zaldarix.android.sevenpunches.punchpadmap.IGeofencingSerivce.GeofenceState

class ForegroundGeofencingService(context: Context) : IGeofencingSerivce {

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    private var geofence: RestaurantGeofence.Valid? = null
    private var geofenceState = GeofenceState.UNKNOWN
    /**
     * A set, so registering the same callback twice still gives one notification per event.
     */
    private val callbacks = mutableSetOf<Callback>()

    override fun registerCallback(callback: Callback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    override fun configureGeofenceEvents(restaurantGeofence: RestaurantGeofence.Valid) {
        // The state found for another geofence says nothing about this one.
        if (restaurantGeofence != geofence) geofenceState = GeofenceState.UNKNOWN
        geofence = restaurantGeofence
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            // Requested update interval in milliseconds, which is one fix about every half second.
            interval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        );

    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val userLatitude = locationResult.lastLocation!!.latitude
            val userLongitude = locationResult.lastLocation!!.longitude
            callbacks.forEach { it.userLocationChanged(userLatitude, userLongitude) }
            // distanceBetween writes the distance in metres into results[0].
            val results = FloatArray(1)
            geofence?.let { restaurant ->
                Location.distanceBetween(
                    userLatitude,
                    userLongitude,
                    restaurant.latitude,
                    restaurant.longitude,
                    results
                )
                val newGeofenceState = when {
                    // A distance exactly equal to the radius counts as inside. Example: radius 100
                    // and distance 100.0 give INSIDE, while 100.1 gives OUTSIDE.
                    results[0] > restaurant.radius -> GeofenceState.OUTSIDE
                    else -> GeofenceState.INSIDE
                }

                // Starting from UNKNOWN, the first fix always fires either entered or exited.
                // After that, repeated fixes on the same side fire nothing.
                if (geofenceState != GeofenceState.INSIDE && newGeofenceState == GeofenceState.INSIDE) {
                    geofenceEntered()
                } else if (geofenceState != GeofenceState.OUTSIDE && newGeofenceState == GeofenceState.OUTSIDE) {
                    geofenceExited()
                }
                geofenceState = newGeofenceState
            }
        }
    }

    private fun geofenceEntered() {
        callbacks.forEach { it.geofenceEntered() }
    }

    private fun geofenceExited() {
        callbacks.forEach { it.geofenceExited() }
    }

    /**
     * Geofence and last state are kept, so re-enabling the same geofence resumes from the previous
     * state.
     */
    override fun disableGeofenceEvents() {
        locationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Stays UNKNOWN after a new geofence is configured until the first location fix arrives.
     */
    override fun getCurrentGeofenceState(): GeofenceState = geofenceState
}
