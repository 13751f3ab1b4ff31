/*
 * Common camera contract: start, stop, report whether started, and deliver a captured photo
 * through a callback.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.camera

interface ICamera {
    interface Callback {
        fun photoCaptured(data: ByteArray)
        fun photoCapturedFailed()
    }

    val isStarted: Boolean

    fun start()
    fun stop()
    fun takePhoto(callback: Callback)
}
