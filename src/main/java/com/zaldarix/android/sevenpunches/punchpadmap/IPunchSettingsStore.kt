package com.zaldarix.android.sevenpunches.punchpadmap

interface IPunchSettingsStore {
    /**
     * Returns a value rather than a nullable, so it must have something to give before anything is
     * stored.
     */
    fun getRestaurantPunchSettings(): RestaurantPunchSettings
    fun setRestaurantPunchSettings(settings: RestaurantPunchSettings)
}
