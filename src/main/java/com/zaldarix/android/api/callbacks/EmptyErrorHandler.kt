/*
 * ErrorHandler that ignores every error; ApiCallback2 and ApiVoidCallback2 use it when no handler
 * is passed.
 */
package com.zaldarix.android.api.callbacks

class EmptyErrorHandler : ApiCallback2.ErrorHandler {
    override fun onClientError(code: Int, message: String) {}
    override fun onServerError(code: Int, message: String) {}
    override fun onUnknownResponse(code: Int, message: String) {}
    override fun onFailure(t: Throwable) {}
}
