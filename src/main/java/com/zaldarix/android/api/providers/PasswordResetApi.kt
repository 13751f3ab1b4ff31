/*
 * Sends a password reset request and reports the result through PasswordResetCallback. Success
 * needs both an HTTP success status and a body whose isSuccess() is true. Every other response is
 * turned into an exception that carries a server message where one can be read.
 */
package com.zaldarix.android.api.providers

import com.zaldarix.android.api.ZaldaRixService
import com.zaldarix.android.api.models.Company
import com.zaldarix.android.api.models.SevenResponse
import com.zaldarix.android.api.requests.PasswordResetRequest
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordResetApi @Inject constructor(private val service: ZaldaRixService) {
    fun resetPassword(body: PasswordResetRequest, callback: PasswordResetCallback) {
        service.resetPassword(body).enqueue(object : Callback<SevenResponse<List<Company>>> {
            override fun onResponse(
                call: Call<SevenResponse<List<Company>>>,
                response: Response<SevenResponse<List<Company>>>
            ) {
                if (response.isSuccessful && response.body()?.isSuccess() == true) {
                    callback.onPasswordResetSuccessful()
                } else {
                    val exception: Exception = try {
                        val errorMessage =
                            if (!response.isSuccessful || response.body() == null || response.body()!!.isSuccess()) {
                                val jsonObject = JSONObject(response.errorBody()?.string())
                                jsonObject.getString("message")
                            } else {
                                response.body()!!.message
                            }

                        Exception(errorMessage)
                    } catch (e: Exception) {
                        e
                    }

                    callback.onFailedToResetPassword(exception)
                }
            }

            // Network failures are forwarded unchanged.
            override fun onFailure(call: Call<SevenResponse<List<Company>>>, t: Throwable) {
                callback.onFailedToResetPassword(t)
            }
        })
    }

    interface PasswordResetCallback {
        fun onPasswordResetSuccessful()
        fun onFailedToResetPassword(exception: Throwable)
    }
}
