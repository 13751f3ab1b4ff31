/*
 * When started, reads the locations and the current location id from the session store and renders
 * both in one view call.
 */
package com.zaldarix.android.sevenpunches.pickers.location.presentation

import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore

class LocationPickerPresenter(private val view: ILocationPickerView,
                              private val sessionStore: ISessionStore) {

    fun start() {
        val locations = sessionStore.punchPadLocations
        val locationId = sessionStore.locationId
        view.renderLocationList(locations, locationId)
    }
}
