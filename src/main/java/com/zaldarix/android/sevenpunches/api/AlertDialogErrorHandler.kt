/*
 * Reports an API error by showing a dialog with the message and a single OK button that only
 * dismisses it; the error type is not used.
 */
package com.zaldarix.android.sevenpunches.api

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.sevenpunches.R

class AlertDialogErrorHandler(private val context: Context) : SevenApiRequest.ErrorHandler {
    override fun onError(message: String, type: SevenApiRequest.ErrorType) {
        AlertDialog.Builder(context).apply {
            setMessage(message)
            setPositiveButton(R.string.ok, null)
        }.show()
    }
}
