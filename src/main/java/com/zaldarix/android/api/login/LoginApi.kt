/*
 * Sends the login request asynchronously and hands the caller either the returned session list or
 * a readable error message. The outcome depends on the reply. A successful HTTP reply whose body
 * reports success passes its data on. A successful reply whose body reports failure passes the
 * body's message. Any other HTTP reply passes the "message" field parsed from the JSON error body.
 * Transport failures map to localized strings, so the callback gets exactly one of its two methods
 * per request.
 */
package com.zaldarix.android.api.login

import android.content.Context

import com.zaldarix.android.api.R
import com.zaldarix.android.api.ZaldaRixApiClient
import com.zaldarix.android.api.models.Session
import com.zaldarix.android.api.models.SevenResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class LoginApi @Inject constructor (
    @ApplicationContext private val context: Context,
    private val apiClient: ZaldaRixApiClient
) {

    // Internal Classes
    interface Callback {
        fun onLoginSuccess(sessions: List<Session>)
        fun onLoginError(error: String)
    }

    // Public API
    fun login(includeInactiveAccounts: Boolean, callback: Callback) {
        apiClient.apiV1.login(includeInactiveAccounts).enqueue(
            object : retrofit2.Callback<SevenResponse<List<Session>>> {
                override fun onResponse(
                    call: Call<SevenResponse<List<Session>>>,
                    response: Response<SevenResponse<List<Session>>>
                ) {
                    var message = ""
                    if (response.isSuccessful && response.body()!!.isSuccess()) {
                        val data = response.body()!!.data!!
                        callback.onLoginSuccess(data)
                    } else {
                        try {
                            // An HTTP success whose body reports failure carries its message in
                            // the body; any other reply keeps its details in errorBody instead.
                            if (response.isSuccessful && response.body() != null && !response.body()!!.isSuccess()) {
                                message = response.body()!!.message
                            } else {
                                val jsonObject: JSONObject = JSONObject(response.errorBody()!!.string())
                                message = jsonObject.getString("message")
                            }
                        } catch (e: Exception) {
                            message = context.getString(R.string.unknown_error)
                        }
                        callback.onLoginError(message)
                    }
                }

                override fun onFailure(call: Call<SevenResponse<List<Session>>>, t: Throwable) {
                    // An IOException means the request could not be carried out over the network,
                    // so it gets the communication error string; every other throwable gets the
                    // generic message.
                    val error = if (t is IOException) {
                        context.getString(R.string.com_error) // IO Error
                    } else {
                        context.getString(R.string.unknown_error)
                    }
                    callback.onLoginError(error)
                }
            })
    }
}
