/*
 * Answers whether the device has any camera by asking the package manager for the any-camera
 * system feature.
 */
package com.zaldarix.android.sevenpunches.settings

import android.content.Context
import android.content.pm.PackageManager

class CameraChecker(
    context: Context
) : ICameraChecker {
    /**
     * Keeps only the application context, not the one passed in.
     */
    private val applicationContext: Context = context.applicationContext
    override fun hasCameraDevice(): Boolean =
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
