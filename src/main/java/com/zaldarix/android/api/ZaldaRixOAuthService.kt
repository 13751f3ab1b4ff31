/*
 * Declares two form-encoded POSTs to the same "token" path, resolved against the base URL that
 * ZaldaRixOAuthClient picks. Both send grant_type and client_id; they differ only in posting the
 * credential as "token" or as "refresh_token".
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.responses.AccessTokenContainer
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth token endpoint; error bodies carry "error" and "message".
 */
interface ZaldaRixOAuthService {
    @FormUrlEncoded
    @POST("token")
    fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("token") token: String
    ): Call<AccessTokenContainer>

    @FormUrlEncoded
    @POST("token")
    fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String
    ): Call<AccessTokenContainer>
}
