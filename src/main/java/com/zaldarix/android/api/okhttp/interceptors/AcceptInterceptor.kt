/*
 * Adds an Accept header asking for JSON to every request that passes through this OkHttp
 * interceptor, then hands the request on down the chain. addHeader appends, so any existing Accept
 * value stays.
 */
package com.zaldarix.android.api.okhttp.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class AcceptInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .build()
        )
    }

}
