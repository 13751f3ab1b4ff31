package com.zaldarix.android.api.login

/**
 * Thrown to the refresh-failed callback when an expired access token could not be refreshed.
 */
class TokenRefreshFailedException(
    val accessToken: String,
    val refreshToken: String
) : Exception("Failed to refresh the access token")
