/*
 * Appends each API request log line to the Crashlytics custom log, which is attached to later
 * crash reports.
 */
package com.zaldarix.android.sevenpunches.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldarix.android.api.SevenApiRequest

class CrashlyticsRequestLogger : SevenApiRequest.RequestLogger {
    override fun onEvent(log: String) {
        FirebaseCrashlytics.getInstance().log(log)
    }
}
