/*
 * Outcomes of a camera permission request, as derived from grant and rationale.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.permission

enum class CameraPermissionState {
    GRANTED,
    DENIED,
    DENIED_FOREVER
}
