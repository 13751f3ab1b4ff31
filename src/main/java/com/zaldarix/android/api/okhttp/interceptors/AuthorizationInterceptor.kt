/*
 * Attaches credentials to each request based on the current Authorization: a bearer token, HTTP
 * basic credentials, or a JSON email/password body for the login endpoint. First, an expired JWT
 * access token is exchanged for a new pair through AccessTokenApi. The result is reported through
 * tokenRefreshCallback or tokenRefreshFailedCallback. Concurrent requests share the authorization
 * field, and refreshes are serialized by locking on the Authorization instance that each request
 * saw.
 */
package com.zaldarix.android.api.okhttp.interceptors

import com.zaldarix.android.api.Authorization
import com.zaldarix.android.api.login.TokenRefreshFailedException
import com.zaldarix.android.api.providers.AccessTokenApi
import com.zaldarix.android.api.utils.Jwt
import javax.inject.Inject
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

internal class AuthorizationInterceptor @Inject constructor(
        private val accessTokenApi: AccessTokenApi
) : Interceptor {

    /**
     * Set from outside this class, and replaced with a new Token after a successful refresh.
     */
    var authorization: Authorization = Authorization.None

    var tokenRefreshCallback: (accessToken: String, refreshToken: String) -> Unit = { _, _ -> }
    var tokenRefreshFailedCallback: (exception: Exception) -> Unit = {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        // Snapshot taken before locking, so the lock and the comparison below refer to the same
        // instance even if the field changes in between.
        val authorization = authorization

        // Synchronize the check for refreshing the token so that not multiple refresh requests happen
        // concurrently.
        synchronized(authorization) {

            // 'this.authorization' may have been replaced while waiting for the lock; only refresh if it
            // is still the same one, so that the token isn't refreshed again by each waiting request.
            if (authorization == this.authorization) {
                refreshTokensIfExpired()
            }
        }

        // Reads the field again, so a token refreshed by this request or by another one is the one
        // sent.
        when (val currentAuthorization = this.authorization) {
            is Authorization.Token -> {
                newRequest.addHeader("Authorization", "Bearer ${currentAuthorization.accessToken}")
            }
            is Authorization.Basic -> {
                // Special case for handling basic auth for our login endpoint
                if (request.url().toString().contains("v1/users/login")) {
                    val media = MediaType.parse("application/json; charset=utf-8")
                    var json = JSONObject()
                    // Turns the login request into a POST whose body is a JSON object with email
                    // and password keys, in place of a basic-auth header.
                    newRequest.post(RequestBody.create(media, json
                            .put("email", currentAuthorization.email)
                            .put("password", currentAuthorization.password)
                            .toString()))
                } else {
                    newRequest.addHeader("Authorization",
                            Credentials.basic(currentAuthorization.email,
                                    currentAuthorization.password))
                }
            }
            is Authorization.None -> {
            }
        }

        return chain.proceed(newRequest.build())
    }

    private fun refreshTokensIfExpired() {
        val authorization = this.authorization as? Authorization.Token ?: return

        // Refreshes only when the JWT reports expiry. The refresh call runs synchronously while
        // the lock is held, so other requests on the same Authorization wait for it.
        if (Jwt(authorization.accessToken).isExpired) {
            when (val result = accessTokenApi.refreshAccessToken(authorization.refreshToken)) {
                is AccessTokenApi.Result.Success -> {
                    this.authorization = Authorization.Token(result.accessToken, result.refreshToken)
                    tokenRefreshCallback(result.accessToken, result.refreshToken)
                }
                is AccessTokenApi.Result.Error -> {
                    // On failure the authorization field is left unchanged, so the request still
                    // goes out with the old access token after the callback runs.
                    val exception = TokenRefreshFailedException(
                            accessToken = authorization.accessToken,
                            refreshToken = authorization.refreshToken
                    )
                    tokenRefreshFailedCallback(exception)
                }
            }
        }
    }

}
