/*
 * Receives the outcome of a sign-in: an authorization code on success, or the thrown error on
 * failure.
 */
package com.willowtreeapps.signinwithapplebutton

interface SignInWithAppleCallback {
    fun onSignInWithAppleSuccess(authorizationCode: String)
    fun onSignInWithAppleFailure(error: Throwable)
}
