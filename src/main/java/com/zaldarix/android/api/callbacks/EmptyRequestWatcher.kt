/*
 * Default RequestWatcher for both callbacks; ignores request start and finish.
 */
package com.zaldarix.android.api.callbacks

class EmptyRequestWatcher : ApiCallback2.RequestWatcher {
    override fun onRequestStarted() {}
    override fun onRequestFinished() {}
}
