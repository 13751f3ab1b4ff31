/*
 * Drives the punch-pad map screen from the session's restaurant geofence and from location
 * callbacks. start() registers this object with both services and loads punch settings for the
 * session's company. It then either arms geofence events and hands the matching geofence to the
 * view, or shows a not-found dialog or closes the map. Later entry, exit, location and
 * availability events become view calls, reading the geofence back from the view. stop() disarms
 * events and unregisters both callbacks.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.sevenpunches.Result
import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore
import com.zaldarix.android.sevenpunches.punchpadmap.presentation.IMapView

class MapPresenter(
    private val view: IMapView,
    private val punchSettingsRepository: IPunchSettingsRepository,
    private val geofencingService: IGeofencingSerivce,
    private val locationAvailabilityService: ILocationAvailabilityService,
    private val sessionStore: ISessionStore
) : IGeofencingSerivce.Callback, ILocationAvailabilityService.Callback {

    suspend fun start() {
        // Callbacks are registered before the suspending fetch, so events can arrive before
        // setGeofence runs; in that window userLocationChanged fits the user alone.
        geofencingService.registerCallback(this)
        locationAvailabilityService.registerCallback(this)

        val companyId = sessionStore.companyId

        val punchSettingsResult = punchSettingsRepository.getPunchSettings(
            companyId = companyId
        )

        when (punchSettingsResult) {
            is Result.Success -> {
                val settings = punchSettingsResult.data

                // Only the first geofence whose locationId matches the session location is used;
                // no match gives null, which falls to the not-found branch just like an Incomplete
                // entry.
                val geofence = settings.geofences
                    .firstOrNull { it.locationId == sessionStore.locationId }

                if (geofence is RestaurantGeofence.Valid) {
                    geofencingService.configureGeofenceEvents(geofence)

                    view.setGeofence(
                        geofence = geofence,
                        locationName = sessionStore.locationName
                    )
                } else {
                    view.showRestaurantNotFoundDialog(sessionStore.locationName)
                }
            }
            Result.Error -> {
                // fetching the geofencing config failed, so keep the map closed
                view.closeMap()
            }
        }
    }

    /* Call backs from Geofence Service */

    override fun geofenceEntered() {
        view.showInRangeDialog()
    }

    override fun geofenceExited() {
        view.openMap()
        view.showOutOfRangeDialog()
    }

    /* Call backs from UserLocationService */

    override fun userLocationChanged(latitude: Double, longitude: Double) {
        // With a geofence on the view the zoom frames both points, e.g. restaurant (10.0, 20.0)
        // and user (10.1, 20.1); without one only the user's point is fitted.
        val restaurantGeofence = view.getGeofence()

        if (restaurantGeofence != null) {
            view.zoomMapToFit(
                restaurantGeofence.latitude,
                restaurantGeofence.longitude,
                latitude,
                longitude
            )
        } else {
            view.zoomMapToFit(latitude, longitude)
        }
    }

    override fun onLocationAvailable() {
        // Both layers are shown before the dialog is picked from the service's current state; any
        // state other than INSIDE or UNKNOWN gets the out-of-range dialog.
        view.setRestaurantGeofenceVisible(true)
        view.setUserLocationVisible(true)

        // Before the first location fix the state is unknown, so the user's location is missing.
        when (geofencingService.getCurrentGeofenceState()) {
            IGeofencingSerivce.GeofenceState.INSIDE -> view.showInRangeDialog()
            IGeofencingSerivce.GeofenceState.UNKNOWN -> view.showUserLocationMissingDialog()
            else -> view.showOutOfRangeDialog()
        }
    }

    override fun onLocationUnavailable() {
        view.setRestaurantGeofenceVisible(false)
        view.setUserLocationVisible(false)
        view.openMap()
        view.showLocationDisabledDialog()

        // With location off the zoom fits only the restaurant centre, and with no geofence on the
        // view the camera is left as it is.
        val restaurantGeofence = view.getGeofence()

        if (restaurantGeofence != null) {
            view.zoomMapToFit(
                restaurantGeofence.latitude,
                restaurantGeofence.longitude
            )
        }
    }

    fun stop() {
        // Events are disabled before the callbacks are removed, undoing what start() set up.
        geofencingService.disableGeofenceEvents()
        geofencingService.unregisterCallback(this)
        locationAvailabilityService.unregisterCallback(this)
    }
}
