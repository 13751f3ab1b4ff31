/*
 * Hides the permission flow from its caller behind a granted or denied callback. If the permission
 * is already held, requestPermission answers at once without asking the system. Otherwise it
 * passes itself to the repository as the callback and maps the reported state. A permanent denial
 * also shows the manual-settings dialog.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.permission

class CameraPermissionUseCase(private val repository: ICameraPermissionRepository) : ICameraPermissionRepository.Callback {

    interface Callback {
        fun permissionGranted()
        fun permissionDenied()
    }

    private lateinit var callback: CameraPermissionUseCase.Callback

    fun hasPermission(): Boolean {
        return repository.hasPermission()
    }

    fun requestPermission(callback: Callback) {
        this.callback = callback
        if (repository.hasPermission()) {
            callback.permissionGranted()
        } else {
            repository.requestPermission(this)
        }
    }

    public override fun onPermissionResult(cameraPermissionState: CameraPermissionState) {
        when (cameraPermissionState) {
            CameraPermissionState.GRANTED -> callback.permissionGranted()
            CameraPermissionState.DENIED -> callback.permissionDenied()
            // The caller is told it was denied first, and then the dialog offers a way to grant it
            // from settings.
            CameraPermissionState.DENIED_FOREVER -> {
                callback.permissionDenied()
                repository.requestManualPermission()
            }
        }
    }
}
