/*
 * Lets a presenter toggle the camera frame, run the camera, and show permission or info messages.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera

interface IPunchPadCameraView {
    fun showCameraFrame()
    fun hideCameraFrame()
    fun renderCameraPermissionDeniedMessage()
    fun startCamera()
    fun stopCamera()
    fun showCameraInfoDialog()
}
