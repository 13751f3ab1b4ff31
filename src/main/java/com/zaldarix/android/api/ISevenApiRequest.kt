/*
 * Callbacks through which a request's outcome, log events and exceptions are reported back to it.
 */
package com.zaldarix.android.api

interface ISevenApiRequest<T> {
    fun notifySuccess(data: T)
    fun notifyComplete()
    fun notifyErrorMessage(message: String)
    fun notifyConnectivityFailure()
    fun notifyUnknownFailure()
    fun notifyUnauthorized()
    fun logEvent(log: String)
    fun logException(t: Throwable)
}
