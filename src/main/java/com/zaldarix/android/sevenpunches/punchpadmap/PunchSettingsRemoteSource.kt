package com.zaldarix.android.sevenpunches.punchpadmap

import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.sevenpunches.Result
import kotlinx.coroutines.CancellationException

class PunchSettingsRemoteSource(private val api: ZaldaRixApi2) : IPunchSettingsRemoteSource {

    private val punchSettingsDataMapper = RemotePunchSettingsMapper(
        remoteGeofenceMapper = RemoteGeofenceMapper()
    )

    /**
     * Any exception from the call or the mapping collapses into Result.Error, so callers get no
     * failure detail; a cancelled caller is cancelled here too.
     */
    override suspend fun fetchPunchSettings(companyId: Int): Result<RestaurantPunchSettings> {
        return try {
            val punchSettings = api.getPunchesSettings(companyId)
            val result = punchSettingsDataMapper.map(punchSettings)
            Result.Success(result)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.Error
        }
    }
}
