/*
 * A view contract for the geofencing screen whose only action is opening a map.
 */
package com.zaldarix.android.sevenpunches.geofencing

interface IPunchPadGeofencingView {
    fun openMap()
}
