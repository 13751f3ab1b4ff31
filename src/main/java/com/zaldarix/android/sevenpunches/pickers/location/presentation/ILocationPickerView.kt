/*
 * Receives the location list and the selected location id from the picker presenter.
 */
package com.zaldarix.android.sevenpunches.pickers.location.presentation

import com.zaldarix.android.sevenpunches.domain.PunchPadLocation

interface ILocationPickerView {
    fun renderLocationList(locations: List<PunchPadLocation>, selectedLocationId: Int)
}
