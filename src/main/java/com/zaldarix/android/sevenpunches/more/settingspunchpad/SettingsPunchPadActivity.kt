/*
 * Shows a punch pad whose title, message, button and error texts are string resources passed in
 * the launching intent. onCreate fills the screen from those extras and the session, then sends
 * each confirm click to the presenter. The presenter answers through the view callbacks:
 * submitPunchResult finishes with RESULT_OK, while renderPunchFailedDialog keeps the screen open.
 * The extras must be in the intent before onCreate reads them.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import com.zaldarix.android.lib.punchpad.PunchPadView
import com.zaldarix.android.sevenpunches.BaseActivity
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.more.SessionStore
import com.zaldarix.android.sevenpunches.more.settingspunchpad.presentation.ISettingsPunchPadView
import com.zaldarix.android.sevenpunches.more.settingspunchpad.presentation.SettingsPunchPadPresenter

class SettingsPunchPadActivity : BaseActivity(), ISettingsPunchPadView {

    private lateinit var presenter: SettingsPunchPadPresenter
    /**
     * Resolved on first access in onCreate, then reused when the error dialog is built.
     */
    private val settingsPunchPadExtras by lazy { intent.getParcelableExtra<SettingsPunchPadExtras>(SETTINGS_PUNCH_PAD_EXTRAS) }

    companion object {
        const val SETTINGS_PUNCH_PAD_EXTRAS = "settings_punch_pad_extras"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_punch_pad)

        // The session user from the application backs both the location name in the message and
        // the repository's session store.
        val authorizedUser = (application as SevenApplication).authorizedUser
        val sessionStore = SessionStore(authorizedUser, this)

        supportActionBar?.title = getString(settingsPunchPadExtras.actionBarTitle)

        // The message string is formatted with the session location name as its argument.
        findViewById<TextView>(R.id.settings_punch_pad_message).text =
                getString(settingsPunchPadExtras.punchPadMessage, sessionStore.locationName)

        findViewById<PunchPadView>(R.id.settings_punch_pad)
                .setConfirmButtonText(settingsPunchPadExtras.punchPadButton)

        presenter = SettingsPunchPadPresenter(
                SettingsPunchPadRepository(SessionStore(authorizedUser, this)),
                this
        )

        findViewById<PunchPadView>(R.id.settings_punch_pad)
                .onConfirmClicked { presenter.confirmClicked(it) }
    }

    override fun submitPunchResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The dialog only informs the user: its OK button has no listener, so the pad stays open for
     * another try.
     */
    override fun renderPunchFailedDialog(authorizedUserName: String) {
        AlertDialog.Builder(this)
                .setMessage(getString(settingsPunchPadExtras.errorMessage, authorizedUserName))
                .setTitle(settingsPunchPadExtras.errorTitle)
                .setPositiveButton(R.string.ok, null)
                .show()
    }
}
