/*
 * Sits between a caller and IPasswordResetGateway. resetPassword stores the caller's Callback and
 * hands the email to the gateway with itself as the gateway callback, and success or failure is
 * passed straight back to the stored Callback.
 */
package com.zaldarix.android.lib.login.password.passwordreset

/**
 * Handles resetting the client's password 
 */
class PasswordResetUseCase(private val passwordResetGateway: IPasswordResetGateway) : IPasswordResetGateway.Callback {

    /**
     * Overwritten on each resetPassword call, so results always go to the most recent caller.
     */
    private lateinit var passwordResetCallback: Callback

    interface Callback {
        fun onSuccessfulPasswordReset()
        fun onFailedToResetPassword(exception: Throwable)
    }
    
    fun resetPassword(callback: Callback, email: String) {
        passwordResetCallback = callback
        passwordResetGateway.resetPassword(email, this)
    }

    override fun onSuccessfulPasswordReset() {
        passwordResetCallback.onSuccessfulPasswordReset()
    }

    override fun onFailedToResetPassword(exception: Throwable) {
        passwordResetCallback.onFailedToResetPassword(exception)
    }

}
