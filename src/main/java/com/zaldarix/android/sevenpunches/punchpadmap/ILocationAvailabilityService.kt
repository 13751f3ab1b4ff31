/*
 * Contract for telling registered callbacks whether location is currently available.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

interface ILocationAvailabilityService {
    interface Callback {
        fun onLocationAvailable()
        fun onLocationUnavailable()
    }

    fun registerCallback(callback: Callback)
    fun unregisterCallback(callback: Callback)
}
