/*
 * Suspending fetch of a company's restaurant punch settings from a remote source.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.sevenpunches.Result

interface IPunchSettingsRemoteSource {
    suspend fun fetchPunchSettings(companyId: Int): Result<RestaurantPunchSettings>
}
