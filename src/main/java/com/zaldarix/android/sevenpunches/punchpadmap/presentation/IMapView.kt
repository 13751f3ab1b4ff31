package com.zaldarix.android.sevenpunches.punchpadmap.presentation

import com.zaldarix.android.sevenpunches.punchpadmap.RestaurantGeofence

interface IMapView {
    fun getGeofence(): RestaurantGeofence.Valid?

    fun zoomMapToFit(latitude: Double, longitude: Double)

    /**
     * Takes both positions so the zoom can frame the user and the restaurant together. The other
     * overload takes a single position.
     */
    fun zoomMapToFit(
        restaurantLatitude: Double,
        restaurantLongitude: Double,
        userLatitude: Double,
        userLongitude: Double
    )

    fun openMap()

    fun closeMap()

    fun showUserLocationMissingDialog()

    fun showRestaurantNotFoundDialog(restaurantName: String)

    fun showInRangeDialog()

    fun showLocationDisabledDialog()

    fun showOutOfRangeDialog()

    fun isRestaurantGeofenceVisible(): Boolean

    fun isUserLocationVisible(): Boolean

    fun setRestaurantGeofenceVisible(visible: Boolean)

    fun setUserLocationVisible(visible: Boolean)

    fun setGeofence(geofence: RestaurantGeofence.Valid, locationName: String)
}
