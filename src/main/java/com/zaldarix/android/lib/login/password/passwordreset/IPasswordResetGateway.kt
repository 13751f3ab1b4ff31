/*
 * Starts a password reset for an email address and reports success or failure through Callback.
 */
package com.zaldarix.android.lib.login.password.passwordreset

interface IPasswordResetGateway {
    interface Callback {
        fun onFailedToResetPassword(exception: Throwable)
        fun onSuccessfulPasswordReset()
    }
    fun resetPassword(email: String, callback: Callback)
}
