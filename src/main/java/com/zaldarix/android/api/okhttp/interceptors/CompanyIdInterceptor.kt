/*
 * Adds an X-Company-Id header only to requests whose URL path has a v1 or gql segment.
 */
package com.zaldarix.android.api.okhttp.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class CompanyIdInterceptor @Inject constructor() : Interceptor {

    /**
     * Zero means unset. No header is sent until a positive id is assigned.
     */
    var companyId: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val endpointPattern = setOf("v1", "gql")

        val newRequest = if (request.url().pathSegments().any { it in endpointPattern } && companyId > 0) {
            request.newBuilder()
                .addHeader("X-Company-Id", companyId.toString())
                .build()
        } else {
            // Leave the request as it is
            request
        }

        return chain.proceed(newRequest)
    }

}
