/*
 * Declares one boolean install check per app, each answered by AppInstalledChecker.
 */
package com.zaldarix.android.utils.installchecker

interface IAppInstalledChecker {
    fun is7tasksInstalled(): Boolean
    fun is7shiftsInstalled(): Boolean
    fun is7punchesInstalled(): Boolean
}
