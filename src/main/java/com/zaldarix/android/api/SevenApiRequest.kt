/*
 * Runs one Retrofit call asynchronously and turns its outcome into callbacks. The request method
 * stores the caller's Callback, passes the method and URL to the gateway, and enqueues the call.
 * It then hands the gateway either the failure or a SevenApiResponse built from the body and error
 * body. The gateway is given this object as its ISevenApiRequest. The notify and log overrides
 * here forward to the stored Callback or to the injected handlers.
 */
package com.zaldarix.android.api

import com.google.gson.Gson
import com.zaldarix.android.api.models.SevenResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

open class SevenApiRequest<T>(
    private val call: Call<SevenResponse<T>>,
    private val stringProvider: StringProvider,
    private val lifecycleProvider: LifecycleProvider,
    private val unauthorizedHandler: UnauthorizedHandler,
    private val errorHandler: ErrorHandler,
    private val exceptionHandler: ExceptionHandler,
    private val requestLogger: RequestLogger) : ISevenApiRequest<T> {

    /**
     * Null until request is called, so the notify methods do nothing before then.
     */
    private var callback: Callback<T>? = null
    private val gateway: SevenApiRequestGateway<T> = SevenApiRequestGateway(this, NetworkRequestValidationUseCase())

    fun request(callback: Callback<T>) {
        // This is set before enqueue, so a Callback that does not override requestFailed still
        // reports errors through the injected ErrorHandler.
        callback.defaultErrorHandler = errorHandler
        this.callback = callback
        gateway.requestMade(call.request().method(), call.request().url().toString())
        call.enqueue(object : retrofit2.Callback<SevenResponse<T>> {
            override fun onFailure(call: Call<SevenResponse<T>>, t: Throwable) {
                gateway.requestFailed(isAlive(), t)
            }

            override fun onResponse(call: Call<SevenResponse<T>>, response: Response<SevenResponse<T>>) {
                val body = response.body()
                gateway.requestResponded(
                    SevenApiResponse(
                        isAlive = isAlive(),
                        code = response.code(),
                        isNetworkSuccessful = response.isSuccessful,
                        isApiSuccessful = body?.isSuccess(),
                        data = body?.data,
                        message = body?.message,
                        errorMessage = parseErrorBody(response.errorBody())
                    )
                )
            }
        })
    }

    abstract class Callback<T> {
        var defaultErrorHandler: ErrorHandler? = null
        open fun requestSucceeded(data: T?) {}
        open fun requestCompleted() {}
        /**
         * The default forwards to the handler set in request. An override that does not call super
         * drops that handler.
         */
        open fun requestFailed(message: String, type: ErrorType) {
            defaultErrorHandler?.onError(message, type)
        }
    }

    interface ErrorHandler {
        fun onError(message: String, type: ErrorType)
    }

    interface UnauthorizedHandler {
        fun onUnauthorized()
    }

    interface RequestLogger {
        fun onEvent(log: String)
    }

    interface ExceptionHandler {
        fun onException(t: Throwable)
    }

    interface StringProvider {
        fun getConnectivityMessage(): String
        fun getUnknownErrorMessage(): String
    }

    interface LifecycleProvider {
        fun isAlive(): Boolean
    }

    enum class ErrorType {
        API_ERROR,
        CONNECTIVITY_ERROR,
        UNKNOWN
    }

    override fun notifySuccess(data: T) {
        callback?.requestSucceeded(data)
    }

    override fun notifyComplete() {
        callback?.requestCompleted()
    }

    override fun notifyErrorMessage(message: String) {
        callback?.requestFailed(message, ErrorType.API_ERROR)
    }

    override fun notifyConnectivityFailure() {
        callback?.requestFailed(stringProvider.getConnectivityMessage(), ErrorType.CONNECTIVITY_ERROR)
    }

    override fun notifyUnknownFailure() {
        callback?.requestFailed(stringProvider.getUnknownErrorMessage(), ErrorType.UNKNOWN)
    }

    /**
     * This goes to the injected handler rather than the Callback, so this method makes no
     * requestFailed call.
     */
    override fun notifyUnauthorized() {
        unauthorizedHandler.onUnauthorized()
    }

    override fun logEvent(log: String) {
        requestLogger.onEvent(log)
    }

    override fun logException(t: Throwable) {
        exceptionHandler.onException(t)
    }

    private fun isAlive(): Boolean {
        // A cancelled call counts as alive whatever the lifecycle says. The cancellation
        // IOException is then validated as ConnectivityError instead of NotAlive.
        return call.isCanceled || lifecycleProvider.isAlive()
    }

    private fun parseErrorBody(errorJson: ResponseBody?): String? {
        return try {
            // Keeps only the message of the error body read as a SevenResponse. A null or non-JSON
            // body, or a read failure, throws inside the try, and the catch returns null.
            Gson().fromJson<SevenResponse<*>>(errorJson?.string(), SevenResponse::class.java).message
        } catch (e: Exception) {
            null
        }
    }
}
