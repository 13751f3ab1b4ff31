/*
 * Lets Espresso wait on an OkHttp client. It reports idle when the dispatcher has no running
 * calls, and it forwards the dispatcher's idle notification to the callback Espresso registered
 * last.
 */
package com.zaldarix.android.api

import androidx.test.espresso.IdlingResource
import okhttp3.OkHttpClient

class OkHttpIdlingResource(
        private val resourceName: String,
        private val client: OkHttpClient
) : IdlingResource {

    private var callback: IdlingResource.ResourceCallback? = null

    init {
        // This is installed at construction, before any callback is registered, which is why the
        // safe call is needed.
        client.dispatcher().setIdleCallback { callback?.onTransitionToIdle() }
    }

    override fun getName() = resourceName

    override fun isIdleNow(): Boolean {
        return client.dispatcher().runningCallsCount() == 0
    }

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }
}
