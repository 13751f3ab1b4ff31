/*
 * Links an account, identified by email and password, to an OpenID ID token through ZaldaRixApi2,
 * and reports the outcome asynchronously through AccountLinkingCallback. linkAccount sends one
 * request. Its response handler maps success to onAccountsSuccessfullyLinked and every other
 * outcome to onFailedToLinkAccounts. A 401 takes its message from the error body's "title" field.
 * A 403 is reported as an IllegalStateException, so callers can recognise it by type.
 */
package com.zaldarix.android.api.providers

import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.api.models.GoogleIdTokenContainer
import javax.inject.Inject
import okhttp3.Credentials
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountLinkingApi @Inject constructor(private val service: ZaldaRixApi2) {

    fun linkAccount(
        callback: AccountLinkingCallback,
        openIdToken: String,
        email: String,
        password: String
    ) {
        // Email and password travel as a Basic Authorization header alongside the ID token.
        val authToken = Credentials.basic(email, password)
        service.linkAccount(authToken, GoogleIdTokenContainer(openIdToken)).enqueue(object :
            Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    callback.onAccountsSuccessfullyLinked()
                    return
                } else {
                    val code = response.code()
                    // For example, a 401 with body {"title":"..."} yields an Exception with that
                    // title, and an unreadable body yields an Exception with an empty message.
                    if (code == 401) {
                        val exception: Exception = try {
                            val json = JSONObject(response.errorBody()?.string())
                            Exception(json.getString("title"))
                        } catch (e: Exception) {
                            Exception("")
                        }

                        callback.onFailedToLinkAccounts(exception)
                        return
                    } else if (response.code() == 403) {
                        callback.onFailedToLinkAccounts(
                            IllegalStateException()
                        )
                        return
                    }
                }

                // Reached only for unsuccessful statuses other than 401 and 403, because the
                // success branch and both of those branches return first, so the callback fires
                // once.
                val exception: Exception = try {
                    val json = JSONObject(response.errorBody()?.string())
                    Exception(json.getString(""))
                } catch (e: Exception) {
                    Exception("")
                }

                callback.onFailedToLinkAccounts(exception)
            }

            // Transport failures reach the caller as the original throwable, not wrapped.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                callback.onFailedToLinkAccounts(t)
            }

        })
    }

    interface AccountLinkingCallback {
        fun onAccountsSuccessfullyLinked()
        fun onFailedToLinkAccounts(throwable: Throwable)
    }
}
