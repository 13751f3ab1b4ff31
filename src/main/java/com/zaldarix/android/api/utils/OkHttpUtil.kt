package com.zaldarix.android.api.utils

import android.content.Context
import android.os.Build
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * TLS 1.2 is on by default from Lollipop; older devices update their security provider through
 * Play Services and restrict the client to TLS 1.2.
 */
fun OkHttpClient.Builder.enableTls12(context: Context): OkHttpClient.Builder {
    // Lollipop and later keep OkHttp's default connection specs unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        // The empty block ignores the outcome, so the specs below are set whether or not the
        // install succeeds.
        context.installTls12 { }
        // CLEARTEXT stays in the list because OkHttp refuses plain http URLs when no cleartext
        // spec is allowed.
        connectionSpecs(listOf(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build(),
            ConnectionSpec.CLEARTEXT
        ))
    }
    return this
}
