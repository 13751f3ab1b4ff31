/*
 * Adds an Accept-Language header to every outgoing request, holding the device's default locale as
 * a BCP 47 tag.
 */
package com.zaldarix.android.api.okhttp.interceptors

import android.os.Build
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class AcceptLanguageInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // toLanguageTag is only called on Lollipop and newer. Older devices get the converted
        // Locale string instead, so en_US becomes en-US.
        val languageString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Locale.getDefault().toLanguageTag()
        } else {
            // Follow BCP 47 language tag by replacing the underscore with dash
            Locale.getDefault().toString().replace('_', '-')
        }

        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept-Language", languageString)
                .build()
        )
    }

}
