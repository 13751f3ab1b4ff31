/*
 * Decides whether the punch pad screen runs geofencing, and updates the screen to match. On each
 * start it reads the device type and the company's punch settings in the activity's coroutine
 * scope. It then starts geofencing, which depends on fine location permission, or disables it, and
 * may reveal the more-menu button. Enabling adds a hidden map fragment and shows an in-range
 * banner, and a click on that banner reveals the fragment; disabling removes both. Permission
 * state combines the system check with a persisted denied-forever flag, and dialogs lead to the
 * system request or the app's settings page.
 */
package com.zaldarix.android.sevenpunches.geofencing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.zaldarix.android.api.constants.Features
import com.zaldarix.android.sevenpunches.PunchPadActivity
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.Result
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.more.DeviceTypeRepository
import com.zaldarix.android.sevenpunches.more.DeviceTypeStore
import com.zaldarix.android.sevenpunches.more.MoreActivity
import com.zaldarix.android.sevenpunches.more.SessionStore
import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.punchpadmap.MapFragment
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsRemoteSource
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsRepository
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The annotated methods run only while this instance observes the activity's lifecycle, and the
 * permission launcher is registered during construction, which the activity result API requires to
 * happen before the activity is started.
 */
class PunchPadGeofencingController(private val activity: PunchPadActivity) : LifecycleObserver, IPunchPadGeofencingView {

    /**
     * GRANTED comes from the system check, DENIED_FOREVER from the persisted flag, and DENIED
     * covers every other case.
     */
    enum class LocationPermissionState { GRANTED, DENIED, DENIED_FOREVER }

    /**
     * Lazy, so the application cast happens at first use inside the start coroutine rather than
     * while the activity is being constructed.
     */
    private val sessionStore: SessionStore by lazy {
        SessionStore((activity.application as SevenApplication).authorizedUser, activity)
    }

    private val punchSettingsRepository: PunchSettingsRepository by lazy {
        PunchSettingsRepository(PunchSettingsRemoteSource((activity.application as SevenApplication).zaldaRixApiClient.apiV2), PunchSettingsStore())
    }

    private val deviceTypeRepository: DeviceTypeRepository by lazy {
        DeviceTypeRepository(DeviceTypeStore(activity), sessionStore)
    }

    /** The settings fetch of the current start; cancelled at stop, so no transaction follows it. */
    private var startJob: Job? = null

    // Without a rationale to show after a denial, the permission is treated as denied forever.
    private val requestLocationPermissionLauncher: ActivityResultLauncher<String> =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        // The branches are checked in order, so a grant wins even when a rationale would also be
        // shown.
        when {
            isGranted -> {
                enableGeofencing()
            }
            shouldShowRequestPermissionRationale -> {
                // Shows the explanation dialog again, and its continue button relaunches the
                // request, so the user is asked repeatedly until they grant or refuse permanently.
                requestLocationPermission()
            }
            else -> {
                // Persisting the flag makes later starts resolve to DENIED_FOREVER and skip the
                // system request.
                SharedPreferencesUtil.setLocationPermissionDeniedForever(activity, true)
                showLocationPermissionRequiredDialog()
                disableGeofencing()
            }
        }
    }

    /**
     * Wires the banner click once at creation, so a click reaches openMap even before
     * enableGeofencing sets the same listener again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerMapBannerClickListener() {
        activity.findViewById<View>(R.id.geofencing_within_range_banner).setOnClickListener {
            openMap()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startGeofencingIfEnabled() {
        startJob = activity.lifecycleScope.launch {
            val isPersonalDevice = deviceTypeRepository.getDeviceType() == DeviceType.PERSONAL
            // Any error counts as geofencing being off, so a failed fetch disables it just as a
            // false setting would.
            val result = punchSettingsRepository.getPunchSettings(sessionStore.companyId, true)
            val hasGeofencing = when (result) {
                is Result.Success -> result.data.hasGeofencing
                is Result.Error -> false
            }

            // Both conditions are required; for example, a personal device whose settings fetch
            // failed ends up disabled.
            if (isPersonalDevice && hasGeofencing) {
                startGeofencing()
            } else {
                disableGeofencing()
            }

            val hasChangeLocationLogoutFeatureFlag = sessionStore.hasFeature(Features.MOBILE_7PUNCHES_CHANGE_LOCATION_LOGOUT)
            val isPrivileged = sessionStore.isPrivileged
            // A privileged user without the feature flag sees the button only when geofencing is
            // on; nothing here hides the button again once it is shown.
            if (hasChangeLocationLogoutFeatureFlag || (isPrivileged && hasGeofencing)) {
                showMoreMenuButton()
            }
        }
    }

    /** The next start fetches the settings again. */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun cancelStartGeofencing() {
        startJob?.cancel()
    }

    private fun startGeofencing() {
        when (getLocationPermissionState()) {
            LocationPermissionState.GRANTED -> {
                // Clearing the flag on a grant means that if permission is later revoked, it is
                // treated as DENIED and requested again.
                SharedPreferencesUtil.setLocationPermissionDeniedForever(activity, false)
                enableGeofencing()
            }
            LocationPermissionState.DENIED -> {
                // Removes the fragment and banner first, so nothing geofencing-related is shown
                // while the user decides.
                disableGeofencing()
                requestLocationPermission()
            }
            LocationPermissionState.DENIED_FOREVER -> {
                disableGeofencing()
                showLocationPermissionRequiredDialog()
            }
        }
    }

    private fun showMoreMenuButton() {
        activity.findViewById<View>(R.id.punch_pad_more_page).run {
            visibility = View.VISIBLE
            setOnClickListener {
                activity.startActivity(Intent(activity, MoreActivity::class.java))
            }
        }
    }

    private fun showGeofencingInRangeBanner() {
        activity.findViewById<View>(R.id.geofencing_within_range_banner).run {
            visibility = View.VISIBLE
            // Sets the same click action as the creation-time listener.
            setOnClickListener {
                openMap()
            }
        }
    }

    private fun hideGeofencingInRangeBanner() {
        activity.findViewById<View>(R.id.geofencing_within_range_banner).run {
            visibility = View.GONE
        }
    }

    private fun getLocationPermissionState(): LocationPermissionState {
        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isLocationPermissionDeniedForever = SharedPreferencesUtil.getLocationPermissionDeniedForever(activity)

        // The grant is checked before the flag, so a stale denied-forever flag cannot block a
        // permission the user has since granted in settings.
        return when {
            isLocationPermissionGranted -> LocationPermissionState.GRANTED
            isLocationPermissionDeniedForever -> LocationPermissionState.DENIED_FOREVER
            else -> LocationPermissionState.DENIED
        }
    }

    private fun requestLocationPermission() {
        // The dialog cannot be cancelled, so continue is the only way out; the system answer
        // arrives in the launcher callback above.
        AlertDialog.Builder(activity).setPositiveButton(R.string.continue_button) { _, _ ->
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }.setView(R.layout.dialog_geofencing_location_permission_required)
            .setCancelable(false)
            .show()
    }

    private fun showLocationPermissionRequiredDialog() {
        with(AlertDialog.Builder(activity)) {
            // Opens this app's system settings page; coming back starts the activity again, so the
            // start logic re-checks the permission.
            setPositiveButton(R.string.open_settings) { _, _ ->
                activity.startActivity(Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.packageName)
                ))
            }

            // The shortcut to the more page is offered only when the change-location-logout
            // feature is enabled.
            if (sessionStore.hasFeature(Features.MOBILE_7PUNCHES_CHANGE_LOCATION_LOGOUT)) {
                setNegativeButton(R.string.permission_required_dialog_access_more) { _, _ ->
                    activity.startActivity(Intent(context, MoreActivity::class.java))
                }
            }
            setView(R.layout.dialog_geofencing_location_permission_required)
            setCancelable(false)
            show()
        }
    }

    private fun enableGeofencing() {
        val fragmentManager = activity.supportFragmentManager
        // The guard stops repeated starts from stacking a second map fragment in the container.
        if (fragmentManager.findFragmentById(R.id.map_container) == null) {
            val authorizedUser = (activity.application as SevenApplication).authorizedUser
            val mapFragment = MapFragment.newInstance(authorizedUser)

            // The fragment is added hidden and stays hidden until openMap shows it.
            fragmentManager
                .beginTransaction()
                .add(R.id.map_container, mapFragment)
                .hide(mapFragment)
                .commit()
        }

        showGeofencingInRangeBanner()
    }

    private fun disableGeofencing() {
        val fragmentManager = activity.supportFragmentManager
        val mapFragment = fragmentManager.findFragmentById(R.id.map_container)

        mapFragment?.run {
            // Removing the fragment lets the next enable create a fresh one through the null check
            // above.
            fragmentManager.beginTransaction().remove(this).commit()
        }

        hideGeofencingInRangeBanner()
    }

    override fun openMap() {
        val fragmentManager = activity.supportFragmentManager
        val mapFragment = fragmentManager.findFragmentById(R.id.map_container)

        // Does nothing when no fragment exists, for example after geofencing was disabled.
        mapFragment?.run {
            fragmentManager.beginTransaction().show(this).commit()
        }
    }
}
