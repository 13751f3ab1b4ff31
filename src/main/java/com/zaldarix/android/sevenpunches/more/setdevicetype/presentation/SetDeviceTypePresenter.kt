/*
 * Reads the stored device type once in start to mark the matching option, and writes a new type
 * back when the user taps an option.
 */
package com.zaldarix.android.sevenpunches.more.setdevicetype.presentation

import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.more.presentation.IDeviceTypeRepository

class SetDeviceTypePresenter
constructor(private val view: ISetDeviceTypeView, private val repository: IDeviceTypeRepository) {

    fun start() {
        when (repository.getDeviceType()) {
            DeviceType.RESTAURANT_TERMINAL -> view.selectRestaurantTerminal()
            DeviceType.PERSONAL -> view.selectPersonalDevice()
            else -> {
                // Other device types have no selection to show
            }
        }
    }

    // Only persists the choice; the view's selection is not refreshed here.
    fun terminalClicked() {
        repository.setDeviceType(DeviceType.RESTAURANT_TERMINAL)
    }

    fun personalClicked() {
        repository.setDeviceType(DeviceType.PERSONAL)
    }
}
