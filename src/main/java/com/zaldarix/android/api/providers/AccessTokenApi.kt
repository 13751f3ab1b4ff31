/*
 * Exchanges an outside token for an access and refresh token pair through the OAuth service, and
 * later trades a refresh token for a new pair, sending the client id chosen by setEnvironment with
 * both requests. The init block calls setEnvironment(false) so clientId is set before any request
 * is built. getAccessToken runs asynchronously and answers through AccessTokenCallback, while
 * refreshAccessToken blocks on execute() and returns a Result.
 */
package com.zaldarix.android.api.providers

import com.zaldarix.android.api.ZaldaRixOAuthClient
import com.zaldarix.android.api.responses.AccessTokenContainer
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class AccessTokenApi @Inject constructor(private val oAuthClient: ZaldaRixOAuthClient) {
    /**
     * Set in init, so it is never read before assignment; a later setEnvironment call only changes
     * requests built after it.
     */
    private lateinit var clientId: String

    init {
        setEnvironment(false)
    }

    fun setEnvironment(isDebug: Boolean) {
        clientId = if (isDebug)
            "YOUR_DEBUG_CLIENT_ID"
        else
            "YOUR_CLIENT_ID"
    }

    /**
     * Sends the "token_exchange" grant type, and each request ends in exactly one callback method:
     * on success, on a failed call, or on an error body.
     */
    fun getAccessToken(token: String, callback: AccessTokenCallback) {
        oAuthClient.service.getAccessToken("token_exchange", clientId, token)
            .enqueue(object : Callback<AccessTokenContainer> {
                override fun onResponse(
                    call: Call<AccessTokenContainer>,
                    response: Response<AccessTokenContainer>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val accessToken = response.body()!!.accessToken
                        val refreshToken = response.body()!!.refreshToken
                        callback.onAccessTokenReceived(accessToken, refreshToken)
                        return
                    } else {
                        // The error body can only be read once, so it is parsed a single time; a
                        // missing or non-JSON body is reported as the failure.
                        val json = try {
                            JSONObject(response.errorBody()?.string())
                        } catch (e: Exception) {
                            callback.onFailedToReceiveAccessToken(e)
                            return
                        }
                        // For example, an error body of {"error":"invalid_request"} leads to
                        // onAccountLinkingRequired, while any other error value becomes a failure
                        // carrying the body's "message" text.
                        if (json.optString("error") == "invalid_request") {
                            callback.onAccountLinkingRequired()
                        } else {
                            callback.onFailedToReceiveAccessToken(Exception(json.optString("message")))
                        }
                    }
                }

                // Network or conversion failures pass their original throwable on unchanged.
                override fun onFailure(call: Call<AccessTokenContainer>, t: Throwable) {
                    callback.onFailedToReceiveAccessToken(t)
                }
            })
    }

    /**
     * Blocks the calling thread. Transport errors surface as a thrown IOException, while any
     * unsuccessful HTTP status becomes Result.Error and its body is not read.
     */
    @Throws(IOException::class)
    fun refreshAccessToken(refreshToken: String): Result {
        val response = oAuthClient.service.refreshAccessToken("refresh_token", clientId, refreshToken).execute()

        return if (response.isSuccessful) {
            val body = response.body()!!
            Result.Success(body.accessToken, body.refreshToken)
        } else {
            Result.Error
        }
    }

    interface AccessTokenCallback {
        fun onAccessTokenReceived(accessToken: String, refreshToken: String)
        fun onFailedToReceiveAccessToken(throwable: Throwable)
        fun onAccountLinkingRequired()
    }

    /**
     * Callers tell refresh outcomes apart by type, and only Success carries the new token pair.
     */
    sealed class Result {
        object Error : Result()
        class Success(val accessToken: String, val refreshToken: String) : Result()
    }
}
