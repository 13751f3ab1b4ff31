/*
 * Opens the location picker with no input and returns the chosen location id, or null when the
 * result is not RESULT_OK.
 */
package com.zaldarix.android.sevenpunches.pickers.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LocationPickerContract : ActivityResultContract<Void?, Int?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, LocationPickerActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        return if (resultCode == Activity.RESULT_OK) {
            // Null if the intent or its extras are missing. A bundle without the key gives 0, not
            // null.
            intent?.extras?.getInt(LocationPickerActivity.EXTRA_LOCATION_ID)
        } else {
            null
        }
    }
}
