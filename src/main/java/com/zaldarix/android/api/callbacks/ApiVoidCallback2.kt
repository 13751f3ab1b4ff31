package com.zaldarix.android.api.callbacks

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/// ApiCallback has the goal of handling processing a response from an Api request, and appropriately
/// dispatching it to one of our many handlers.
class ApiVoidCallback2(
    private val successHandler: SuccessHandler = EmptySuccessHandler(),
    private val errorHandler: ApiCallback2.ErrorHandler = EmptyErrorHandler(),
    private val requestWatcher: ApiCallback2.RequestWatcher = EmptyRequestWatcher(),
    private val exceptionLogger: ApiCallback2.ExceptionLogger = EmptyExceptionLogger()
) : Callback<Void> {

    /**
     * Success carries no data because the response type is Void.
     */
    interface SuccessHandler { fun onSuccess() }
    class EmptySuccessHandler : SuccessHandler { override fun onSuccess() {} }

    /**
     * Starting is signalled on construction, as in ApiCallback2.
     */
    init {
        requestWatcher.onRequestStarted()
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        requestWatcher.onRequestFinished()
        if (response.isSuccessful) {
            successHandler.onSuccess()
        } else {
            // As in ApiCallback2, a body that is not a JSON object or has no "detail" gives a
            // generic message.
            val errorBody = response.errorBody()
            val message = try {
                JSONObject(errorBody?.string().orEmpty()).getString("detail")
            } catch (ex: Exception) {
                "An unknown error occurred"
            }
            when (response.code()) {
                in 400..499 -> errorHandler.onClientError(response.code(), message)
                in 500..599 -> errorHandler.onServerError(response.code(), message)
                else -> errorHandler.onUnknownResponse(response.code(), message)
            }
        }
    }

    /**
     * Same finish, handle, then log order as ApiCallback2.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        requestWatcher.onRequestFinished()
        errorHandler.onFailure(t)
        exceptionLogger.onException(t)
    }
}
