/*
 * Holds an operation's outcome: either a success value or a throwable.
 */
package com.zaldarix.android.sevenpunches

sealed class UseCaseResult<out T> {
    data class Success<out T>(val data: T) : UseCaseResult<T>()
    data class Error(val throwable: Throwable) : UseCaseResult<Nothing>()
}
