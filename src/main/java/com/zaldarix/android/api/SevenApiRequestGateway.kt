/*
 * Turns the outcome of a network call into callbacks on one ISevenApiRequest: a response or a
 * failure is first classified by the validator, and the result picks exactly one notify method,
 * which is then followed by notifyComplete. requestMade and requestFailed also write to the
 * request's log.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse

class SevenApiRequestGateway<T>(
    private val request: ISevenApiRequest<T>,
    private val networkValidator: NetworkRequestValidationUseCase<T>
) {
    fun requestResponded(response: SevenApiResponse<T>) {
        validateResponse(networkValidator.validateResponse(response))
    }

    fun requestFailed(isAlive: Boolean, throwable: Throwable) {
        request.logException(throwable)
        validateResponse(networkValidator.validateFailure(isAlive, throwable))
    }

    fun requestMade(method: String, url: String) {
        request.logEvent("$method $url")
    }

    private fun validateResponse(parsedResponse: NetworkValidationResponse) {
        // NotAlive returns before notifyComplete, so that request gets no callback at all; every
        // other branch falls through to it.
        when (parsedResponse) {
            is NetworkValidationResponse.NotAlive -> return
            is NetworkValidationResponse.Unauthorized -> request.notifyUnauthorized()
            is NetworkValidationResponse.Success<*> -> request.notifySuccess(parsedResponse.data as T)
            is NetworkValidationResponse.Error -> request.notifyErrorMessage(parsedResponse.message)
            is NetworkValidationResponse.ConnectivityError -> request.notifyConnectivityFailure()
            is NetworkValidationResponse.UnknownError -> request.notifyUnknownFailure()
        }
        request.notifyComplete()
    }
}
