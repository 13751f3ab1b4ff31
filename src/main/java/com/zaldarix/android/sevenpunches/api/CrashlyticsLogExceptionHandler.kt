/*
 * Forwards every exception from the API request layer to Crashlytics as a non-fatal record.
 */
package com.zaldarix.android.sevenpunches.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldarix.android.api.SevenApiRequest

class CrashlyticsLogExceptionHandler : SevenApiRequest.ExceptionHandler {
    override fun onException(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
