package com.zaldarix.android.api.callbacks

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/// ApiCallback has the goal of handling processing a response from an Api request, and appropriately
/// dispatching it to one of our many handlers:
///   - SuccessHandler, which is called when the request was successful.
///   - ErrorHandler, which is called when the requests fails, and is used to
///     introspect on the failure.
///   - RequestWatcher, which is called when the request starts and finishes,
///     and can be used to handle UX relating to requests - e.g., show a loading spinner.
class ApiCallback2<T>(
    private val successHandler: SuccessHandler<T> = EmptySuccessHandler(),
    private val errorHandler: ErrorHandler = EmptyErrorHandler(),
    private val requestWatcher: RequestWatcher = EmptyRequestWatcher(),
    private val exceptionLogger: ExceptionLogger = EmptyExceptionLogger()
) : Callback<T> {

    interface SuccessHandler<T> { fun onSuccess(data: T) }
    interface ErrorHandler {
        fun onClientError(code: Int, message: String)
        fun onServerError(code: Int, message: String)
        fun onUnknownResponse(code: Int, message: String)
        fun onFailure(t: Throwable)
    }
    interface RequestWatcher {
        fun onRequestStarted()
        fun onRequestFinished()
    }
    interface ExceptionLogger {
        fun onException(t: Throwable)
        fun onLog(message: String)
    }

    /**
     * onRequestStarted fires as soon as the callback is constructed, so build it only when the
     * call is about to be enqueued.
     */
    init {
        requestWatcher.onRequestStarted()
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Finished is signalled before any handler runs, so a spinner is hidden even if a handler
        // throws.
        requestWatcher.onRequestFinished()
        if (response.isSuccessful) {
            // A successful response with no body throws here; for bodiless calls use
            // ApiVoidCallback2.
            successHandler.onSuccess(response.body()!!)
        } else {
            val errorString = response.errorBody()?.string().orEmpty()
            // A body that is not a JSON object or has no "detail" logs the request URL, headers and
            // raw body, then falls back to a generic message.
            var errorMessage = try {
                JSONObject(errorString).getString("detail")
            } catch (e: Exception) {
                exceptionLogger.onLog(call.request().url().toString())
                exceptionLogger.onLog(call.request().headers().toString())
                exceptionLogger.onLog(errorString)
                exceptionLogger.onException(e)

                "An unknown error occurred"
            }

            // Only 4xx and 5xx codes are classified; any other unsuccessful code goes to
            // onUnknownResponse.
            when (response.code()) {
                in 400..499 -> errorHandler.onClientError(response.code(), errorMessage)
                in 500..599 -> errorHandler.onServerError(response.code(), errorMessage)
                else -> errorHandler.onUnknownResponse(response.code(), errorMessage)
            }
        }
    }

    /**
     * Network or conversion failure: the watcher is finished first, then the error handler, then
     * the logger.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        requestWatcher.onRequestFinished()
        errorHandler.onFailure(t)
        exceptionLogger.onException(t)
    }
}
