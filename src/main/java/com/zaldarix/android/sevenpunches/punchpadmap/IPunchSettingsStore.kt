/*
 * Holds one optional set of restaurant punch settings; null clears it.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

interface IPunchSettingsStore {
    fun getRestaurantPunchSettings(): RestaurantPunchSettings?
    fun setRestaurantPunchSettings(settings: RestaurantPunchSettings?)
}
