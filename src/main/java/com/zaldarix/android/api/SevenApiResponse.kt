/*
 * Carries one call's result: liveness, HTTP code, success flags, payload and messages.
 */
package com.zaldarix.android.api

data class SevenApiResponse<T>(
    val isAlive: Boolean,
    val code: Int,
    val isNetworkSuccessful: Boolean,
    val isApiSuccessful: Boolean?,
    val data: T?,
    val message: String?,
    val errorMessage: String?
)
