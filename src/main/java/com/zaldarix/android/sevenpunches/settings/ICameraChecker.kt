/*
 * Declares a single check for whether the device has a camera.
 */
package com.zaldarix.android.sevenpunches.settings

interface ICameraChecker {
    fun hasCameraDevice(): Boolean
}
