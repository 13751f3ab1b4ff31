/*
 * Default ExceptionLogger for both callbacks; drops exceptions and log messages.
 */
package com.zaldarix.android.api.callbacks

class EmptyExceptionLogger : ApiCallback2.ExceptionLogger {
    override fun onException(t: Throwable) {}
    override fun onLog(message: String) {}
}
