/*
 * Decides what the camera view shows from the picture-punch setting and the camera permission. The
 * frame is shown whenever picture punch is enabled, but the camera starts only once permission is
 * held or granted. Tapping an inactive frame asks for permission, with this presenter as the
 * callback.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera

import com.zaldarix.android.sevenpunches.punchpadcamera.permission.CameraPermissionUseCase
import com.zaldarix.android.sevenpunches.settings.ISettingsRepository

class PunchPadCameraPresenter(
    private val view: IPunchPadCameraView,
    private val settingsRepository: ISettingsRepository,
    private val cameraPermissionUseCase: CameraPermissionUseCase,
) : CameraPermissionUseCase.Callback {

    fun onResume() {
        // With the setting off, resume leaves the view as it is.
        if (settingsRepository.hasPicturePunch()) {
            onPicturePunchEnabled()
        }
    }

    fun onPause() {
        view.stopCamera()
    }

    fun onPicturePunchEnabled() {
        view.showCameraFrame()
        if (cameraPermissionUseCase.hasPermission()) {
            view.startCamera()
        }
    }

    fun onPicturePunchDisabled() {
        view.hideCameraFrame()
        view.stopCamera()
    }

    fun onActiveCameraFrameClicked() {
        view.showCameraInfoDialog()
    }

    fun onInactiveCameraFrameClicked() {
        cameraPermissionUseCase.requestPermission(this)
    }

    override fun permissionGranted() {
        view.startCamera()
    }

    override fun permissionDenied() {
        view.renderCameraPermissionDeniedMessage()
        view.stopCamera()
    }
}
