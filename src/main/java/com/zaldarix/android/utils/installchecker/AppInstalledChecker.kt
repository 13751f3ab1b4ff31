/*
 * Checks whether an app is on the device by asking the package manager for that package's info. A
 * successful lookup means the package is installed. The three overrides apply the same check to
 * the constant names in AppPackages.
 */
package com.zaldarix.android.utils.installchecker

import android.content.Context
import android.content.pm.PackageManager
import com.zaldarix.android.utils.constants.AppPackages

class AppInstalledChecker(private val context: Context): IAppInstalledChecker {
    fun isAppInstalled(packageName: String): Boolean {
        return try {
            // Flags 0 asks for no extra details, and the returned info is discarded because only
            // whether the call succeeds matters.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun is7tasksInstalled() = isAppInstalled(AppPackages.SEVEN_TASKS)
    override fun is7shiftsInstalled() = isAppInstalled(AppPackages.SEVEN_SHIFTS)
    override fun is7punchesInstalled() = isAppInstalled(AppPackages.SEVEN_PUNCHES)
}
