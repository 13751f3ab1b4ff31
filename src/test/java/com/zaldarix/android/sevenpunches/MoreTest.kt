/*
 * Tests the punch pad's More page and the flows behind it. Each protected action first opens
 * SettingsPunchPadActivity for a punch id. More receives that result and then goes on to the
 * device type screen, the location picker or a logout dialog. The geofencing tests set the device
 * type to personal, grant or deny fine location, and move the device by calling the geofencing
 * service's location callback directly. signIn walks through whatever screens login asks for, and
 * forResult and returnResult pass results back by hand. failingOnUncaught turns errors left
 * uncaught on the main thread into test failures.
 */
package com.zaldarix.android.sevenpunches

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.zaldarix.android.sevenpunches.more.MoreActivity
import com.zaldarix.android.sevenpunches.more.DeviceTypeStore
import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.more.setdevicetype.SetDeviceTypeActivity
import com.zaldarix.android.sevenpunches.more.setdevicetype.SetLoginDeviceTypeActivity
import com.zaldarix.android.sevenpunches.more.settingspunchpad.SettingsPunchPadActivity
import com.zaldarix.android.sevenpunches.pickers.location.LocationPickerActivity
import com.zaldarix.android.sevenpunches.punchpadmap.ForegroundGeofencingService
import com.zaldarix.android.sevenpunches.util.SevenPunchesAuthenticationStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The punch pad's More page and what it leads to: punch-id confirmation, device type, location, logout; and geofencing. */
@RunWith(RobolectricTestRunner::class)
class MoreTest : AppTest() {

    @Test
    fun theMorePageShowsTheSettingsThePresenterAllows() {
        // The chef picks 6 West Street at login. The page then shows the version, the user's name,
        // the device type, that location and a logout entry, and the change-location row is shown.
        val more = openMore(signIn("chef@grill.test", "Chef1!", "6 West Street"))
        // The device type row appears only once settings arrive, so the text check waits for it.
        waitUntil { more.findViewById<View>(R.id.punches_more_device_type_layout).isShown }

        assertTrue(texts(more.window.decorView).containsAll(listOf(
            "Version 2021.32.0", "Logged in as Chloe Gagnon", "Restaurant terminal", "6 West Street", "Log out"
        )))
        assertTrue(more.findViewById<View>(R.id.punches_more_change_location_layout).isShown)
    }

    @Test
    fun anotherPunchIdIsRefusedAndTheManagersLetsTheActionGoOn() {
        val more = openMore(signIn("manager@bistro.test", "Manager1!"))
        waitUntil { more.findViewById<View>(R.id.punches_more_device_type_layout).isShown }
        // On the manager's page the logout button is hidden.
        assertFalse(more.findViewById<View>(R.id.punches_more_logout_button).isShown)

        more.findViewById<View>(R.id.punches_more_device_type_layout).performClick()
        val pad = forResult(more, SettingsPunchPadActivity::class.java)
        // Punch id 1111 is refused: a dialog names its owner and the pad stays open. Id 1001 is
        // accepted, and the pad finishes with its result.
        enterPunchId(pad, "1111")
        assertEquals("Maria Lopez is not allowed to change the device type.", dialogMessage())
        assertFalse(pad.isFinishing)

        enterPunchId(pad, "1001")
        assertTrue(pad.isFinishing)
        returnResult(more, pad)
        // Once the result comes back, More starts the device type screen.
        waitUntil { shadowOf(more).peekNextStartedActivity() != null }
        follow(more, SetDeviceTypeActivity::class.java)
    }

    @Test
    fun theChosenDeviceTypeIsStoredAndReadBack() {
        val punchPad = signIn("manager@bistro.test", "Manager1!")
        val more = openMore(punchPad)
        more.findViewById<View>(R.id.punches_more_device_type_layout).performClick()
        val pad = forResult(more, SettingsPunchPadActivity::class.java)
        enterPunchId(pad, "1001")
        returnResult(more, pad)
        waitUntil { shadowOf(more).peekNextStartedActivity() != null }

        val setType = follow(more, SetDeviceTypeActivity::class.java)
        // Terminal starts out checked. The tap on personal stores personal_device right away,
        // before any further action.
        assertTrue(setType.findViewById<RadioButton>(R.id.device_type_radio_terminal).isChecked)
        setType.findViewById<RadioButton>(R.id.device_type_radio_personal).performClick()
        assertEquals("personal_device", SharedPreferencesUtil.readSharedPreference(app, "device_type"))

        // A new More page reads the stored type back and shows it as Personal device.
        val again = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        waitUntil { texts(again.window.decorView).contains("Personal device") }
        // Bringing the punch pad back to the foreground with a personal device type raises the
        // location permission dialog.
        punchPad.restart().resume()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.location_permission_required_message)))
    }

    @Test
    fun aChosenLocationIsStoredAndThePunchPadPunchesAtIt() {
        val punchPad = signIn("chef@grill.test", "Chef1!", "6 West Street")
        assertTrue(texts(punchPad.get().window.decorView).contains("6 West Street"))
        val more = openMore(punchPad)
        waitUntil { more.findViewById<View>(R.id.punches_more_change_location_layout).isShown }

        more.findViewById<View>(R.id.punches_more_change_location_layout).performClick()
        val pad = forResult(more, SettingsPunchPadActivity::class.java)
        enterPunchId(pad, "6002")
        returnResult(more, pad)
        val picker = forResult(more, LocationPickerActivity::class.java)
        val current = row(picker, "6 West Street")
        // The current location's row is disabled and marked as current, so only another location
        // can be chosen.
        assertFalse(current.isEnabled)
        assertTrue(texts(current).contains(app.getString(R.string.location_picker_current)))
        tap(picker, "5 East Street")
        returnResult(more, picker)
        waitUntil { more.isFinishing }
        // More finishes after the choice, and 5 East Street is stored as location id 5.
        assertEquals(5, SharedPreferencesUtil.readSharedPreference(app, "login_location_id"))

        punchPad.restart().resume()
        assertTrue(texts(punchPad.get().window.decorView).contains("5 East Street"))
        enterPunchId(punchPad.get(), "6001")
        // Id 6001 starts a punch service. serve runs it until the dialog title reads punched in,
        // and the server's single punch must carry location 5.
        serve { punchDialogTitle(punchPad.get()) == app.getString(R.string.punched_in) }
        assertEquals(5, server.punches.single().locationId)
    }

    @Test
    fun confirmedLogoutClearsTheSessionAndOpensLoginWithNoWayBack() {
        val more = openMore(signIn("lead@grill.test", "Lead1!"))
        waitUntil { more.findViewById<View>(R.id.punches_more_logout_button).isShown }

        more.findViewById<View>(R.id.punches_more_logout_button).performClick()
        val pad = forResult(more, SettingsPunchPadActivity::class.java)
        enterPunchId(pad, "6001")
        returnResult(more, pad)
        // After the punch id, More shows a confirmation dialog; its positive button logs out.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The login intent carries FLAG_ACTIVITY_CLEAR_TASK, so nothing started earlier stays
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val store = SevenPunchesAuthenticationStore(app)
        assertNull(store.accessToken)
        assertNull(SharedPreferencesUtil.readSharedPreference(app, "login_email"))
        // With the server stopped, the settings for location 4 come back as Result.Error rather
        // than from a cache.
        server.stop()
        assertTrue(runBlocking { app.punchSettingsRepository.getPunchSettings(4) } is Result.Error)
    }

    @Test
    fun geofencingAsksForLocationAndShowsTheRangeFromTheDistance() {
        // A personal device type makes the pad ask for location. The dialog's positive button
        // leads to the request for fine location only.
        DeviceTypeStore(app).setDeviceType(DeviceType.PERSONAL)
        val punchPad = signIn("manager@bistro.test", "Manager1!")
        val pad = punchPad.get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(pad).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // The permission is granted in the shadow and then reported to the activity, as the system
        // would report it.
        pad.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val map = { pad.supportFragmentManager.findFragmentById(R.id.map_container)!! }
        waitUntil { pad.supportFragmentManager.findFragmentById(R.id.map_container)?.view != null }
        assertTrue(pad.findViewById<View>(R.id.geofencing_within_range_banner).isShown)
        val card = { map().requireView().findViewById<TextView>(R.id.geofence_range_title).text.toString() }
        // Before any position arrives, the card says the user's location was not found.
        waitUntil { card() == app.getString(R.string.geofence_user_location_not_found_error_title) }

        // This first position counts as in range. Tapping the banner afterwards shows the map
        // fragment.
        moveTo(45.5017, -73.5673)
        assertEquals(app.getString(R.string.geofence_map_in_range_title), card())
        pad.findViewById<View>(R.id.geofencing_within_range_banner).performClick()
        waitUntil { !map().isHidden }

        // The same longitude 0.0183 degrees farther north, about 2 km, is out of range.
        moveTo(45.5200, -73.5673)
        assertEquals(app.getString(R.string.geofence_map_out_of_range_title), card())

        // Turning GPS off and broadcasting the provider change moves the card to the
        // location-services-disabled title.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitUntil { card() == app.getString(R.string.geofence_user_location_services_disabled_title) }
    }

    @Test
    fun geofencingSettingsThatArriveAfterThePadStoppedWaitForItsNextStart() = failingOnUncaught {
        DeviceTypeStore(app).setDeviceType(DeviceType.PERSONAL)
        // Permission is granted beforehand, so no permission dialog stops the flow.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val login = launch()
        submitLogin(login, "manager@bistro.test", "Manager1!")
        val intent = shadowOf(login).nextStartedActivity
        // The pad is created, paused and stopped inside synchronized(server), so any server work
        // done under that same lock waits until the pad has stopped.
        val punchPad = synchronized(server) { Robolectric.buildActivity(PunchPadActivity::class.java, intent).setup().pause().stop() }
        waitUntil { apiIdle() }
        shadowOf(Looper.getMainLooper()).idle()
        // Once every API call is idle and its answer has run, the stopped pad must still have no
        // map fragment. The map appears only after restart and resume.
        assertNull(punchPad.get().supportFragmentManager.findFragmentById(R.id.map_container))

        punchPad.restart().resume()
        waitUntil { punchPad.get().supportFragmentManager.findFragmentById(R.id.map_container)?.view != null }
    }

    @Test
    fun aMapStoppedBeforeItsSettingsArriveLeavesThemAlone() = failingOnUncaught {
        DeviceTypeStore(app).setDeviceType(DeviceType.PERSONAL)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val punchPad = signIn("manager@bistro.test", "Manager1!")
        waitUntil { punchPad.get().supportFragmentManager.findFragmentById(R.id.map_container)?.view != null }
        punchPad.pause().stop()

        // The map already exists. Clearing the settings cache makes the next start fetch the
        // settings again.
        app.punchSettingsRepository.clearSettingsCache()
        // The restart, stop and server shutdown all happen under the server's lock, so that fetch
        // can end only after the map is stopped. The map must end up hidden with no uncaught
        // error.
        synchronized(server) {
            punchPad.restart().resume().pause().stop()
            server.stop()
        }
        waitUntil { apiIdle() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(punchPad.get().supportFragmentManager.findFragmentById(R.id.map_container)!!.isHidden)
    }

    @Test
    fun aLocationWithNoGeofenceShowsRestaurantNotFound() {
        DeviceTypeStore(app).setDeviceType(DeviceType.PERSONAL)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val pad = signIn("chef@grill.test", "Chef1!", "6 West Street").get()
        waitUntil {
            // For this location the card's title reads that 6 West Street was not found.
            pad.supportFragmentManager.findFragmentById(R.id.map_container)?.view?.findViewById<TextView>(R.id.geofence_range_title)
                ?.text?.toString() == "6 West Street not found"
        }
    }

    @Test
    fun aLocationDeniedForeverOffersTheSettings() {
        DeviceTypeStore(app).setDeviceType(DeviceType.PERSONAL)
        // With location marked as denied forever, the dialog's negative button reads access more.
        // Its positive button opens this app's detail settings, and no map fragment is created.
        SharedPreferencesUtil.setLocationPermissionDeniedForever(app, true)
        val pad = signIn("lead@grill.test", "Lead1!").get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_required_dialog_access_more), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(pad).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertNull(pad.supportFragmentManager.findFragmentById(R.id.map_container))
    }

    /** Runs [block] and fails with what a coroutine of the app left uncaught on the main thread meanwhile. */
    private fun failingOnUncaught(block: () -> Unit) {
        // Swaps the thread's handler for the duration of the block and restores it even if the
        // block throws. Afterwards it rethrows the last error the swapped handler caught.
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        var uncaught: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        uncaught?.let { throw it }
    }

    /** Signs in on the launcher, picking [location] and keeping the device type it offers, and opens the punch pad. */
    private fun signIn(email: String, password: String, location: String? = null): ActivityController<PunchPadActivity> {
        val login = launch()
        submitLogin(login, email, password)
        // Each pass handles one screen that login asks for. A dialog fails the test and the punch
        // pad ends the loop. A location picker gets a tap on location, and a device type screen
        // gets its primary button.
        while (true) {
            waitUntil { shadowOf(login).peekNextStartedActivity() != null || dialogMessage() != null }
            check(dialogMessage() == null) { "login: ${dialogMessage()}" }
            if (shadowOf(login).peekNextStartedActivity().component?.className == PunchPadActivity::class.java.name) break
            // The same start is recorded in two queues, and both are consumed so that the next
            // peek moves on to the following start.
            val asked = shadowOf(login).nextStartedActivityForResult
            shadowOf(login).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
            check(screen is LocationActivity || screen is SetLoginDeviceTypeActivity) { "asked ${screen.javaClass}" }
            // location must be given whenever login asks for a location; otherwise the !! throws.
            if (screen is LocationActivity) tap(screen, location!!)
            else screen.findViewById<View>(R.id.primary_action_button).performClick()
            returnResult(login, screen)
        }
        return Robolectric.buildActivity(PunchPadActivity::class.java, shadowOf(login).nextStartedActivity).setup()
    }

    /** Taps the punch pad's More button; the punch pad goes to the background. */
    private fun openMore(punchPad: ActivityController<PunchPadActivity>): MoreActivity {
        val more = punchPad.get().findViewById<View>(R.id.punch_pad_more_page)
        waitUntil { more.isShown }
        more.performClick()
        // More is returned with the punch pad paused and stopped, as it would be behind a new
        // screen.
        return follow(punchPad.get(), MoreActivity::class.java).also { punchPad.pause().stop() }
    }

    /** Starts the activity that [from] asked a result of. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>): T {
        // Waits for a start-for-result of the wanted class, then consumes it from both queues, as
        // signIn does.
        waitUntil { shadowOf(from).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The fused location provider reports the device at [latitude], [longitude]. */
    private fun moveTo(latitude: Double, longitude: Double) {
        // Reads the app geofencing service's private locationCallback by reflection, so positions
        // go straight to it.
        val callback = ForegroundGeofencingService::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(app.geofencingService) as LocationCallback
        // One fused location is delivered per call. The idle afterwards lets the card handle it
        // before the caller checks.
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
        })))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
