package com.zaldarix.android.sevenpunches

/** Encapsulates an API response. */
sealed class ApiResult<out T> {
    /** Operation was successful and includes the generated [data]. */
    data class Success<out T>(val data: T) : ApiResult<T>()
    /** Operation encountered an error and includes the generated [throwable]. */
    data class Error(val throwable: Throwable) : ApiResult<Nothing>()
}
