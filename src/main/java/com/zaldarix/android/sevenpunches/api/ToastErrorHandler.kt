/*
 * Shows each API error message as a long toast; the error type does not change the display.
 */
package com.zaldarix.android.sevenpunches.api

import android.content.Context
import android.widget.Toast
import com.zaldarix.android.api.SevenApiRequest

class ToastErrorHandler(private val context: Context) : SevenApiRequest.ErrorHandler {
    override fun onError(message: String, type: SevenApiRequest.ErrorType) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
