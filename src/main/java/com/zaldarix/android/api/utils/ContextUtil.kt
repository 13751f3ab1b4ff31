/*
 * Extension asking Google Play services' ProviderInstaller to update the app's security provider,
 * turning its two Play services failures into a notification or a callback.
 */
package com.zaldarix.android.api.utils

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

fun Context.installTls12(noPlayServicesCallback: (e: GooglePlayServicesNotAvailableException) -> Unit) {
    try {
        ProviderInstaller.installIfNeeded(this)
    } catch (gpre: GooglePlayServicesRepairableException) {
        // A repairable failure posts Play services' error notification and leaves the provider
        // unchanged for now.
        GoogleApiAvailability.getInstance()
            .showErrorNotification(this, gpre.connectionStatusCode)
    } catch (gpnae: GooglePlayServicesNotAvailableException) {
        noPlayServicesCallback.invoke(gpnae)
    }
}
