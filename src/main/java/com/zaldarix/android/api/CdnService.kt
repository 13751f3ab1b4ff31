/*
 * Declares three GET calls against the CDN base URL. Each picks a JSON file by the env path
 * segment and sends a timestamp query value. Each returns an unexecuted Retrofit Call wrapping
 * SevenResponse, which the caller must execute or enqueue.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.models.SevenResponse
import com.zaldarix.android.api.models.VersionUpdate
import com.zaldarix.android.api.responses.PollingConfig
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CdnService {

    /**
     * The payload maps string keys to VersionUpdate entries.
     */
    @GET("7shifts_version_update_android_{env}.json")
    fun getVersionUpdate(@Path("env") environment: String, @Query("timestamp") timestamp: String): Call<SevenResponse<HashMap<String, VersionUpdate>>>

    @GET("7shifts_version_update_manager_android_{env}.json")
    fun getManagerVersionUpdate(@Path("env") environment: String, @Query("timestamp") timestamp: String): Call<SevenResponse<HashMap<String, VersionUpdate>>>

    @GET("unread_polling_settings_{env}.json")
    fun getPollingConfig(@Path("env") environment: String, @Query("timestamp") timestamp: String): Call<SevenResponse<PollingConfig>>
}
