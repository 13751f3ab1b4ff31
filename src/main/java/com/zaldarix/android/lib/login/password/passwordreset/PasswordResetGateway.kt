/*
 * Adapts PasswordResetApi to IPasswordResetGateway. resetPassword wraps the email in a
 * PasswordResetRequest and passes itself to the API as the callback, and the API's success or
 * failure is then relayed to the caller's callback.
 */
package com.zaldarix.android.lib.login.password.passwordreset

import com.zaldarix.android.api.providers.PasswordResetApi
import com.zaldarix.android.api.requests.PasswordResetRequest

class PasswordResetGateway(private val passwordResetApi: PasswordResetApi) : IPasswordResetGateway, PasswordResetApi.PasswordResetCallback {

    /**
     * Holds only the latest caller, and resetPassword must set it before any API callback arrives.
     */
    private lateinit var passwordResetCallback: IPasswordResetGateway.Callback

    override fun resetPassword(email: String, callback: IPasswordResetGateway.Callback) {
        passwordResetCallback = callback
        passwordResetApi.resetPassword(PasswordResetRequest(email), this)
    }

    override fun onFailedToResetPassword(exception: Throwable) {
        passwordResetCallback.onFailedToResetPassword(exception)
    }

    override fun onPasswordResetSuccessful() {
        passwordResetCallback.onSuccessfulPasswordReset()
    }

}
