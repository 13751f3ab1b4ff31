/*
 * Outcome type whose Error case carries no cause, unlike ApiResult.Error.
 */
package com.zaldarix.android.sevenpunches

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    object Error : Result<Nothing>()
}
