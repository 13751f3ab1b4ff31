/*
 * Tells callbacks whether the GPS provider is enabled, both when each callback registers and
 * whenever the system broadcasts a provider change. As a lifecycle observer it registers its
 * receiver on ON_CREATE and unregisters it on ON_DESTROY. It must therefore be added to a
 * lifecycle before change broadcasts can reach callbacks.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LocationAvailabilityService(
    private val context: Context
) : ILocationAvailabilityService, LifecycleObserver {

    private val locationBroadcastReceiver : BroadcastReceiver =
        object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The broadcast is not read for details; the current GPS state is re-read and sent
                // to every callback, even if it did not change.
                when (isLocationAvailable()) {
                    true -> callbacks.forEach { it.onLocationAvailable() }
                    else -> callbacks.forEach { it.onLocationUnavailable() }
                }
            }
        }

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val callbacks = mutableSetOf<ILocationAvailabilityService.Callback>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerLocationProviderChangedBroadcastReceiver() {
        context.registerReceiver(locationBroadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocationProviderChangedBroadcastReceiver() {
        context.unregisterReceiver(locationBroadcastReceiver)
    }

    override fun registerCallback(callback: ILocationAvailabilityService.Callback) {
        callbacks.add(callback)
        // Reports immediately so a new callback knows the current state without waiting for a
        // broadcast.
        when (isLocationAvailable()) {
            true -> callback.onLocationAvailable()
            else -> callback.onLocationUnavailable()
        }
    }

    override fun unregisterCallback(callback: ILocationAvailabilityService.Callback) {
        callbacks.remove(callback)
    }

    private fun isLocationAvailable(): Boolean {
        // Only the GPS provider counts, so network-only location is reported as unavailable.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
