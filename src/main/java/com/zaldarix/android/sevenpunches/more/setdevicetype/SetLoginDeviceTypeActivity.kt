package com.zaldarix.android.sevenpunches.more.setdevicetype

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import com.zaldarix.android.design.TwoActionButtonsView
import com.zaldarix.android.sevenpunches.R

/**
 * The device type form shown while logging in: a continue button under the choice returns
 * RESULT_OK once a type is chosen; going back returns RESULT_CANCELED.
 */
class SetLoginDeviceTypeActivity : SetDeviceTypeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionButtons = TwoActionButtonsView(this)
        actionButtons.setPrimaryButtonText(R.string.continue_button)
        actionButtons.setSecondaryButtonVisibility(false)
        // With no type checked the tap does nothing, so the activity stays open.
        actionButtons.onPrimaryButtonClicked {
            // The choice itself was stored by SetDeviceTypeActivity when it was made.
            if (findViewById<RadioGroup>(R.id.device_type_radio_group).checkedRadioButtonId != -1) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Laid over the content set by SetDeviceTypeActivity and pinned to the bottom, without
        // replacing that content.
        addContentView(actionButtons, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
