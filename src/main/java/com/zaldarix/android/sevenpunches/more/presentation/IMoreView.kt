/*
 * Screen actions the More presenter drives: showing optional controls, setting device type, and
 * logout or location-change flows.
 */
package com.zaldarix.android.sevenpunches.more.presentation

interface IMoreView {

    fun logout()

    fun launchAuthConfirmForLogout()

    fun showLogoutButton()

    fun launchAuthConfirmForChangeLocation()

    fun showChangeLocation()

    fun showDeviceType()

    fun setDeviceType(deviceType: DeviceType)

    fun showSettingsAuthDisclaimer()

    fun changeLocation()
}
