package com.zaldarix.android.sevenpunches.constants

/**
 * Request codes passed to permission requests and matched when the result comes back.
 */
object RequestCodes {
    /**
     * Used for requesting permission to use the camera.
     */
    const val PERMISSION_CAMERA = 1
}
