/*
 * Contract for checking camera permission, requesting it asynchronously, and sending the user to
 * manual settings.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.permission

interface ICameraPermissionRepository {
    interface Callback {
        fun onPermissionResult(cameraPermissionState: CameraPermissionState)
    }

    fun hasPermission(): Boolean
    fun requestPermission(callback: ICameraPermissionRepository.Callback)
    fun requestManualPermission()
}
