/*
 * Models a request's credentials as one of three cases: none, email plus password, or access and
 * refresh tokens.
 */
package com.zaldarix.android.api

sealed class Authorization {

    object None : Authorization()

    data class Basic(
        val email: String,
        val password: String
    ) : Authorization()

    data class Token(
        val accessToken: String,
        val refreshToken: String) : Authorization()
}
