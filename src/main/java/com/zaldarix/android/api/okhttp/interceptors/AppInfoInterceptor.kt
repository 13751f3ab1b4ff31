package com.zaldarix.android.api.okhttp.interceptors

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that adds an app info HTTP header to requests.
 */
internal class AppInfoInterceptor @Inject constructor(
        @ApplicationContext context: Context
) : Interceptor {

    private val applicationVersionString: String

    init {
        var versionCode = ""
        try {
            // The header carries versionCode, not versionName. If the
            // package lookup fails it stays empty, giving e.g. "and-12-".
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // ignored
        }
        // Computed once at construction, so every request reuses the same header value.
        applicationVersionString = "and-${Build.VERSION.RELEASE}-$versionCode"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("X-App-Info", applicationVersionString)
                .build()
        )
    }

}
