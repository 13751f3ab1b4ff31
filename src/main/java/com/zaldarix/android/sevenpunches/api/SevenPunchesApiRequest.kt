/*
 * Binds the generic API request to this app's handlers: resource strings, lifecycle checks, logout
 * on unauthorized, toast errors and Crashlytics logging. The context must also be a
 * LifecycleOwner, such as an activity, or the cast throws ClassCastException.
 */
package com.zaldarix.android.sevenpunches.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.api.models.SevenResponse
import retrofit2.Call

class SevenPunchesApiRequest<T : Any>(context: Context, call: Call<SevenResponse<T>>)
    : SevenApiRequest<T>(
    call = call,
    stringProvider = SevenStringProvider(context),
    lifecycleProvider = SevenLifecycleProvider(context as LifecycleOwner),
    unauthorizedHandler = LogoutUnauthorizedHandler(context),
    errorHandler = ToastErrorHandler(context),
    exceptionHandler = CrashlyticsLogExceptionHandler(),
    requestLogger = CrashlyticsRequestLogger()
)
