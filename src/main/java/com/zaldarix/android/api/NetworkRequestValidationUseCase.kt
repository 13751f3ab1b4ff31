/*
 * Maps either a finished HTTP exchange or a thrown failure to one NetworkValidationResponse case.
 * The checks run in a fixed order, so a dead lifecycle wins over every other result and a 401 wins
 * over the body contents. The type parameter only reaches Success.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.ConnectivityError
import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.Error
import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.NotAlive
import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.Success
import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.Unauthorized
import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse.UnknownError
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

class NetworkRequestValidationUseCase<T> {

    fun validateResponse(response: SevenApiResponse<T>): NetworkValidationResponse {
        // A null isApiSuccessful, for example when there is no body, counts as an API failure.
        val apiSuccess = response.isApiSuccessful == true
        return if (!response.isAlive) {
            NotAlive
        } else if (response.code == HTTP_UNAUTHORIZED) {
            Unauthorized
        } else if (response.isNetworkSuccessful && apiSuccess) {
            Success(response.data)
        } else if (response.isNetworkSuccessful && !apiSuccess && response.message != null) {
            // An API failure without a message falls through to UnknownError.
            Error(response.message)
        } else if (response.errorMessage != null) {
            // For a non-2xx status such as 500, the message parsed from the error body is used
            // when one is present.
            Error(response.errorMessage)
        } else {
            UnknownError
        }
    }

    fun validateFailure(isAlive: Boolean, t: Throwable): NetworkValidationResponse {
        return if (!isAlive) {
            NotAlive
        } else if (t is IOException) {
            ConnectivityError
        } else {
            UnknownError
        }
    }

    sealed class NetworkValidationResponse {
        data class Success<T>(val data: T?) : NetworkValidationResponse()
        data class Error(val message: String) : NetworkValidationResponse()
        object NotAlive : NetworkValidationResponse()
        object Unauthorized : NetworkValidationResponse()
        object ConnectivityError : NetworkValidationResponse()
        object UnknownError : NetworkValidationResponse()
    }
}
