/*
 * Opens the settings punch pad with its text resources as an intent extra, and reports true when
 * that screen finishes with RESULT_OK.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class SettingsPunchPadContract : ActivityResultContract<SettingsPunchPadExtras, Boolean>() {
    override fun createIntent(context: Context, input: SettingsPunchPadExtras): Intent =
            Intent(context, SettingsPunchPadActivity::class.java).apply {
                putExtra(SettingsPunchPadActivity.SETTINGS_PUNCH_PAD_EXTRAS, input)
            }

    /**
     * A back press or any other result code yields false, and the returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
