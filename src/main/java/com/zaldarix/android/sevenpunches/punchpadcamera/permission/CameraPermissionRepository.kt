/*
 * Checks and requests the camera runtime permission for one activity, and offers a dialog that
 * opens the app's system settings page. requestPermission stores the callback and starts the
 * system request. This class does not receive the system's answer itself, so
 * permissionResultReceived must be called with the outcome after requestPermission. It then turns
 * that outcome and the rationale flag into a CameraPermissionState for the stored callback.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.permission

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.constants.RequestCodes

class CameraPermissionRepository(private val activity: Activity) : ICameraPermissionRepository {

    /**
     * Set by requestPermission and read by permissionResultReceived, so only the most recent
     * requester gets the result; reading it before any request throws.
     */
    private lateinit var callback: ICameraPermissionRepository.Callback

    override fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission(callback: ICameraPermissionRepository.Callback) {
        this.callback = callback
        ActivityCompat.requestPermissions(activity, arrayOf(CAMERA), RequestCodes.PERMISSION_CAMERA)

    }

    override fun requestManualPermission() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.camera_access_denied)
            .setMessage(R.string.camera_permission_denied_message)
            .setPositiveButton(R.string.open_settings) { _, _ -> launchAppSettings() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun launchAppSettings() {

        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" URI makes the details screen open for this app rather than a generic
        // list.
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }

    public fun permissionResultReceived(hasPermission: Boolean) {
        val shouldShowRequestPermissionRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA)
        // After a refusal, a true rationale flag means the user can still be asked, so the result
        // is DENIED. A false flag means no further prompt will appear, so it is DENIED_FOREVER.
        // Example: refused with rationale true gives DENIED, refused with rationale false gives
        // DENIED_FOREVER.
        val state = when {
            hasPermission -> CameraPermissionState.GRANTED
            hasPermission.not() && shouldShowRequestPermissionRationale ->
                CameraPermissionState.DENIED
            else -> CameraPermissionState.DENIED_FOREVER
        }
        callback.onPermissionResult(state)
    }
}
