package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.sevenpunches.Result

interface IPunchSettingsRepository {
    /**
     * Fetches the punch settings for the given company.
     *
     * @param forceRefresh Defaults to `false`.
     */
    suspend fun getPunchSettings(companyId: Int, forceRefresh: Boolean = false): Result<RestaurantPunchSettings>

    /**
     * Clears any punch settings cached by the repository
     */
    fun clearSettingsCache()
}
