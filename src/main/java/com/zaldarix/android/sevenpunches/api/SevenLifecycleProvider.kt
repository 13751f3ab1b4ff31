/*
 * Treats the owner as alive while its lifecycle is CREATED, STARTED or RESUMED; once it is
 * DESTROYED, isAlive returns false.
 */
package com.zaldarix.android.sevenpunches.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zaldarix.android.api.SevenApiRequest

class SevenLifecycleProvider(private val lifecycleOwner: LifecycleOwner) : SevenApiRequest.LifecycleProvider {
    override fun isAlive(): Boolean {
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }
}
