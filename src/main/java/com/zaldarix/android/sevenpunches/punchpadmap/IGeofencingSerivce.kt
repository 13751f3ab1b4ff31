/*
 * Contract for a geofence watcher that pushes enter, exit and optional raw location updates to
 * registered callbacks and exposes the last known state. userLocationChanged has an empty default,
 * so callbacks may ignore it.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

interface IGeofencingSerivce {
    interface Callback {
        fun geofenceEntered()
        fun geofenceExited()
        fun userLocationChanged(latitude: Double, longitude: Double) { }
    }

    enum class GeofenceState {
        INSIDE,
        OUTSIDE,
        UNKNOWN
    }

    fun registerCallback(callback: Callback)
    fun unregisterCallback(callback: Callback)
    fun configureGeofenceEvents(restaurantGeofence: RestaurantGeofence.Valid)
    fun disableGeofenceEvents()
    fun getCurrentGeofenceState(): IGeofencingSerivce.GeofenceState
}
