/*
 * Supplies the user-facing connectivity and unknown-error messages from string resources, so they
 * follow the device's locale.
 */
package com.zaldarix.android.sevenpunches.api

import android.content.Context
import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.sevenpunches.R

class SevenStringProvider(private val context: Context) : SevenApiRequest.StringProvider {
    override fun getConnectivityMessage(): String {
        return context.getString(R.string.com_error)
    }

    override fun getUnknownErrorMessage(): String {
        return context.getString(R.string.unknown_error)
    }
}
