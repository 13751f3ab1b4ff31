/*
 * Shows the signed-in user, app version, selected location and device type, and offers device-type
 * change, logout and location change. The activity builds a MorePresenter in onCreate and starts
 * it once the lifecycle is started. The presenter then drives the screen back through the
 * IMoreView methods below, which reveal sections and launch steps. Each of the three actions first
 * runs a punch pad through SettingsPunchPadContract, and only a true result lets it go on. A
 * location change then opens the location picker, saves the chosen id into SessionStore and closes
 * the screen.
 */
package com.zaldarix.android.sevenpunches.more

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zaldarix.android.sevenpunches.BaseActivity
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.more.presentation.IMoreView
import com.zaldarix.android.sevenpunches.more.presentation.MorePresenter
import com.zaldarix.android.sevenpunches.more.setdevicetype.SetDeviceTypeActivity
import com.zaldarix.android.sevenpunches.more.settingspunchpad.SettingsPunchPadContract
import com.zaldarix.android.sevenpunches.more.settingspunchpad.SettingsPunchPadExtras
import com.zaldarix.android.sevenpunches.pickers.location.LocationPickerContract

class MoreActivity : BaseActivity(), IMoreView {

    /**
     * The launchers are registered as property initializers, so they exist at construction, before
     * the activity is started, as AndroidX requires for registerForActivityResult.
     */
    private val requestPunchIdForDeviceTypeChange = registerForActivityResult(SettingsPunchPadContract()) { isAuthorized ->
        if (isAuthorized) {
            startActivity(Intent(this, SetDeviceTypeActivity::class.java))
        }
    }

    private val requestPunchIdForLogout = registerForActivityResult(SettingsPunchPadContract()) { isAuthorized ->
        if (isAuthorized) {
            // launchWhenStarted holds the confirmation dialog until the lifecycle is at least
            // STARTED, so it is not shown on a stopped activity.
            lifecycleScope.launchWhenStarted {
                logout()
            }
        }
    }

    private val requestPunchIdForChangeLocation = registerForActivityResult(SettingsPunchPadContract()) { isAuthorized ->
        if (isAuthorized) {
            lifecycleScope.launchWhenStarted {
                changeLocation()
            }
        }
    }

    /**
     * Assigned only when an authorized user exists. The click listeners that use it are attached
     * in that same branch, so they never see it uninitialized.
     */
    private lateinit var presenter: MorePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        val application = application as SevenApplication
        // A null result skips all setup and finishes the activity in the else branch.
        val authedUser = application.getAuthorizedUserOrRestartApplication()
        if (authedUser != null) {
            // The same store instance is passed to both the repository and the presenter, and its
            // location name fills the location row below.
            val store = SessionStore(authedUser, this)

            // The version text comes from a fixed literal, not from the installed package.
            findViewById<TextView>(R.id.punches_more_app_version).text = getString(R.string.more_page_version_number, "2021.32.0")
            val userName = "${authedUser.firstName} ${authedUser.lastName}"
            findViewById<TextView>(R.id.punches_more_authenticated_user).text = getString(R.string.more_page_authenticated_user_message, userName)

            findViewById<TextView>(R.id.punches_more_selected_location).text = store.locationName

            actionBar?.setHomeButtonEnabled(true)

            presenter = MorePresenter(
                view = this,
                deviceTypeRepository = DeviceTypeRepository(
                    deviceTypeStore = DeviceTypeStore(this),
                    sessionStore = store
                ),
                sessionStore = store,
                punchSettingsRepository = application.punchSettingsRepository
            )

            // start runs in a coroutine tied to the lifecycle, so its IMoreView callbacks arrive
            // while the activity is started.
            lifecycleScope.launchWhenStarted {
                presenter.start()
            }

            val deviceTypeLayout: LinearLayout = findViewById(R.id.punches_more_device_type_layout)
            // Unlike logout and location change, this row opens the punch pad directly instead of
            // going through the presenter first.
            deviceTypeLayout.setOnClickListener {
                requestPunchIdForDeviceTypeChange.launch(
                    SettingsPunchPadExtras(
                        actionBarTitle = R.string.geofencing_punch_pad_set_device_type,
                        punchPadMessage = R.string.geofencing_set_device_type_punch_id_message,
                        punchPadButton = R.string.geofencing_punch_pad_set_device_type,
                        errorTitle = R.string.set_device_type_authorization_failure_title,
                        errorMessage = R.string.set_device_type_authorization_failure_message
                    )
                )
            }

            val logoutButton: TextView = findViewById(R.id.punches_more_logout_button)
            logoutButton.setOnClickListener {
                // The presenter decides what follows; launchAuthConfirmForLogout is the view
                // method that opens the logout punch pad.
                presenter.logoutClicked()
            }

            val changeLocationButton: LinearLayout = findViewById(R.id.punches_more_change_location_layout)
            changeLocationButton.setOnClickListener {
                presenter.changeLocationClicked()
            }
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button only closes this screen; no state is saved.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setDeviceType(deviceType: DeviceType) {
        val viewMapper = DeviceTypeViewMapper()
        // DeviceTypeViewMapper turns the enum into a string resource id, which getString then
        // resolves.
        findViewById<TextView>(R.id.punches_more_selected_device_type).text = getString(viewMapper.map(deviceType))
    }

    override fun showLogoutButton() {
        // The logout button and the change-location row share this header, so the header appears
        // if either of them is shown.
        showAccountHeader()
        findViewById<TextView>(R.id.punches_more_logout_button).visibility = View.VISIBLE
    }

    override fun showDeviceType() {
        // The settings header is revealed together with the device-type row.
        findViewById<TextView>(R.id.punches_more_page_settings_header).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.punches_more_device_type_layout).visibility = View.VISIBLE
    }

    override fun showChangeLocation() {
        showAccountHeader()
        findViewById<LinearLayout>(R.id.punches_more_change_location_layout).visibility = View.VISIBLE
    }

    override fun launchAuthConfirmForLogout() {
        requestPunchIdForLogout.launch(
            SettingsPunchPadExtras(
                actionBarTitle = R.string.log_out,
                punchPadMessage = R.string.punch_pad_log_out_subtitle,
                punchPadButton = R.string.log_out,
                errorTitle = R.string.punch_pad_log_out_error_title,
                errorMessage = R.string.punch_pad_log_out_error_message
            )
        )
    }

    override fun launchAuthConfirmForChangeLocation() {
        requestPunchIdForChangeLocation.launch(
            SettingsPunchPadExtras(
                actionBarTitle = R.string.change_location,
                punchPadMessage = R.string.punch_pad_switch_location_message,
                punchPadButton = R.string.switch_location,
                errorTitle = R.string.switch_location_error_title,
                errorMessage = R.string.punch_pad_switch_location_error_message
            )
        )
    }

    override fun changeLocation() {
        // pickLocation is declared last, but as a property initializer it is still registered
        // during construction. A null input is passed to the picker contract.
        pickLocation.launch(null)
    }

    override fun showSettingsAuthDisclaimer() {
        findViewById<TextView>(R.id.punches_more_authenticated_user).visibility = View.VISIBLE
    }

    override fun logout() {
        // After the punch pad succeeds, this dialog asks once more. Only the positive button calls
        // SevenApplication.logout, and cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.log_out_alert_title)
            .setMessage(R.string.log_out_alert_description)
            .setPositiveButton(R.string.log_out) { _, _ -> (application as SevenApplication).logout() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showAccountHeader() {
        findViewById<TextView>(R.id.punches_more_page_account_header).visibility = View.VISIBLE
    }

    private val pickLocation = registerForActivityResult(LocationPickerContract()) { locationId ->
        if (locationId != null) {
            lifecycleScope.launchWhenStarted {
                val application = application as SevenApplication
                // The user is fetched again rather than reusing the store from onCreate. The new
                // id is written through a fresh SessionStore built on applicationContext.
                application.getAuthorizedUserOrRestartApplication()?.let {
                    val sessionStore = SessionStore(it, applicationContext)
                    sessionStore.locationId = locationId
                    // Both branches finish the activity, so the location text set in onCreate is
                    // never refreshed here.
                    finish()
                } ?: finish()
            }
        }
    }
}
