/*
 * Holds the Retrofit service for the OAuth endpoints and rebuilds it, with a fresh OkHttp client,
 * on every setEnvironment call. The init block makes a non-debug build, so service is assigned
 * before anyone can read it. Code that kept an earlier service reference keeps the earlier base
 * URL.
 */
package com.zaldarix.android.api

import android.content.Context
import com.zaldarix.android.api.utils.enableTls12
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ZaldaRixOAuthClient @Inject constructor(@ApplicationContext private val context: Context) {

    lateinit var service: ZaldaRixOAuthService
        private set

    init {
        setEnvironment(false)
    }

    /**
     * The system property zaldarix.api.root, when set, points the client at $root/oauth/.
     */
    fun setEnvironment(isDebug: Boolean) {
        val httpBuilder = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .enableTls12(context)
        if (isDebug) {
            httpBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }

        val root = System.getProperty("zaldarix.api.root")
        val baseUrl = when {
            !root.isNullOrEmpty() -> "${root.trimEnd('/')}/oauth/"
            isDebug -> OAUTH_DEMO_URL
            else -> OAUTH_PROD_URL
        }

        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(ZaldaRixGson.apiV1))
            .build()
            .create(ZaldaRixOAuthService::class.java)
    }

    companion object {
        private const val OAUTH_PROD_URL = "https://api.rosterco.example/oauth/"
        private const val OAUTH_DEMO_URL = "https://api.rosterco-demo.example/oauth/"
    }
}
