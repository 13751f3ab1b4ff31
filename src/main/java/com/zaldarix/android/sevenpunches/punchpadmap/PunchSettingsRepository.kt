/*
 * Serves punch settings from an in-memory store, fetching remotely when nothing is cached or a
 * refresh is forced, and caches each successful fetch.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.sevenpunches.Result

class PunchSettingsRepository(
    private val punchSettingsRemoteSource: IPunchSettingsRemoteSource,
    private val punchSettingsStore: IPunchSettingsStore
) :
    IPunchSettingsRepository {

    override suspend fun getPunchSettings(
        companyId: Int,
        forceRefresh: Boolean
    ): Result<RestaurantPunchSettings> {
        val cachedSettings = punchSettingsStore.getRestaurantPunchSettings()
        // The store is written only on success, so a failed forced refresh leaves the old cached
        // value for later calls.
        if (!forceRefresh && cachedSettings != null) {
            return Result.Success(cachedSettings)
        }
        val result = punchSettingsRemoteSource.fetchPunchSettings(companyId)
        return when (result) {
            is Result.Success -> {
                punchSettingsStore.setRestaurantPunchSettings(result.data)
                Result.Success(result.data)
            }
            Result.Error -> result
        }
    }

    override fun clearSettingsCache() {
        // After clearing, the next call fetches remotely even without forceRefresh.
        punchSettingsStore.setRestaurantPunchSettings(null)
    }
}
