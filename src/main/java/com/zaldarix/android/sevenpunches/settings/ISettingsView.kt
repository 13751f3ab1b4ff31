/*
 * Declares the two view reactions to the picture-punch flag turning on or off.
 */
package com.zaldarix.android.sevenpunches.settings

interface ISettingsView {
    fun onPicturePunchEnabled()
    fun onPicturePunchDisabled()
}
