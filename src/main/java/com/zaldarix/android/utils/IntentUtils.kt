package com.zaldarix.android.utils

import android.content.Context
import android.content.Intent

/**
 * Starts the activity only when some installed app can handle the intent, so a missing app or
 * store does not crash the caller.
 */
fun Context.startCheckedActivity(intent: Intent) {
    // When nothing resolves, the intent is dropped without notice.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
