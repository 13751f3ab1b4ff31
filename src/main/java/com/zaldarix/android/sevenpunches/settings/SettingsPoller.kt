/*
 * Polls the time-clocking settings every five minutes while its lifecycle owner is started and
 * forwards each result to its callback. Start creates a fresh single-thread scheduler and stop
 * shuts it down, so the observer must see a start before any stop.
 */
package com.zaldarix.android.sevenpunches.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zaldarix.android.api.models.TimeClockingSettings

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SettingsPoller(
    private val settingsRequest: ISettingsRequest,
    private val callback: Callback
) : LifecycleObserver, ISettingsRequest.Callback {
    private lateinit var scheduler: ScheduledExecutorService
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startPolling() {
        // A new executor is built on each start because a shut-down executor cannot be reused.
        scheduler = Executors.newSingleThreadScheduledExecutor()
        scheduler.scheduleAtFixedRate({
            // An initial delay of zero sends the first request as soon as polling starts.
            settingsRequest.getSettings(this@SettingsPoller)
        }, 0, 5, TimeUnit.MINUTES)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopPolling() {
        // shutdownNow interrupts a running task; the lateinit field throws if stop comes before
        // any start.
        scheduler.shutdownNow()
    }

    override fun settingsReceived(timeClockingSettings: TimeClockingSettings) {
        callback.settingsPolled(timeClockingSettings)
    }

    interface Callback {
        fun settingsPolled(timeClockingSettings: TimeClockingSettings)
    }
}
