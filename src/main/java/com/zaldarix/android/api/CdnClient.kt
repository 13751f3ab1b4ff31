/*
 * Builds a Retrofit CdnService against a fixed base URL. It uses a Gson instance that can read
 * VersionUpdateActionType and an OkHttp client with timeouts and body logging. All three are built
 * once, when the instance is constructed, so each injected CdnClient owns its own HTTP client.
 */
package com.zaldarix.android.api

import com.google.gson.GsonBuilder
import com.zaldarix.android.api.enums.VersionUpdateActionType
import com.zaldarix.android.api.utils.VersionUpdateActionTypeConverter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CdnClient @Inject constructor() {

    companion object {
        private const val BASE_URL = "https://cdn.example/mobile/"
    }

    /**
     * Without this adapter, Gson would not use the custom converter when it meets action type
     * fields in version update JSON.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(VersionUpdateActionType::class.java, VersionUpdateActionTypeConverter())
        .create()

    /**
     * BODY level logs the full request and response bodies of every call.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        .readTimeout(20, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build()

    val api: CdnService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
        .create(CdnService::class.java)
}
