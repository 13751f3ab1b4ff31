/*
 * Reports API errors to Crashlytics. Client, server and unknown-response errors are wrapped in an
 * Exception that carries only the message. Failures record the original throwable.
 */
package com.zaldarix.android.sevenpunches

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldarix.android.api.callbacks.ApiCallback2

class CrashlyticsErrorHandler: ApiCallback2.ErrorHandler {
    /**
     * The status code is not recorded, and only the message reaches Crashlytics.
     */
    override fun onClientError(code: Int, message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }

    override fun onServerError(code: Int, message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }

    override fun onUnknownResponse(code: Int, message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }

    override fun onFailure(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
