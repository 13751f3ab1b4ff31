/*
 * Holds the fixed package names that AppInstalledChecker passes to the package manager.
 */
package com.zaldarix.android.utils.constants

object AppPackages {
    const val SEVEN_SHIFTS = "com.zaldarix.android"
    const val SEVEN_TASKS = "com.zaldarix.android.seventasks"
    const val SEVEN_PUNCHES = "com.zaldarix.android.sevenpunches"
}
