/*
 * Keeps one RestaurantPunchSettings in memory for the instance's lifetime, null until set; it is a
 * plain field with no persistence or locking.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

class PunchSettingsStore : IPunchSettingsStore {
    private var restaurantPunchSettings: RestaurantPunchSettings? = null
    override fun getRestaurantPunchSettings(): RestaurantPunchSettings? {
        return restaurantPunchSettings
    }

    override fun setRestaurantPunchSettings(restaurantPunchSettings: RestaurantPunchSettings?) {
        this.restaurantPunchSettings = restaurantPunchSettings
    }
}
