package com.zaldarix.android.sevenpunches.more.setdevicetype.presentation

/**
 * Implemented by the screen that marks which device type is chosen.
 */
interface ISetDeviceTypeView {
  fun selectPersonalDevice()
  fun selectRestaurantTerminal()
}
