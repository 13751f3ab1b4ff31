/*
 * Drives the password reset dialog. Construction fills the view with the initial email, and
 * passwordResetClicked starts a reset through the use case. The use case's result then becomes
 * either a success display or an error display on the view.
 */
package com.zaldarix.android.lib.login.password.passwordreset.mvp

import com.zaldarix.android.lib.login.password.passwordreset.PasswordResetUseCase
import java.io.IOException

/**
 * Handles interaction between our PasswordResetUseCase and our IPasswordResetView
 *
 */
class PasswordResetPresenter(
        private val passwordResetUseCase: PasswordResetUseCase,
        private val view: IPasswordResetView,
        private var email: String,
        private val errorMessageLocalizations: ErrorLocalizations
) : PasswordResetUseCase.Callback {

    interface ErrorLocalizations {
        var unknownErrorMessage: String
        var unableToConnectMessage: String
    }

    init {
        view.setPasswordResetDialog(email)
    }

    fun passwordResetClicked(resetEmail: String) {
        // Kept so onSuccessfulPasswordReset shows the address actually submitted, not the one
        // given at construction.
        email = resetEmail
        passwordResetUseCase.resetPassword(this, resetEmail)
    }

    override fun onSuccessfulPasswordReset() {
        view.displaySuccess(email)
    }


    override fun onFailedToResetPassword(exception: Throwable) {
        // An IOException maps to the connection message; otherwise the exception's own message is
        // used unless it is null or empty, e.g. an IllegalStateException with message "" shows
        // unknownErrorMessage.
        val errorMessage = if (exception is IOException) {
            errorMessageLocalizations.unableToConnectMessage
        } else {
            exception.message?.takeIf { it.isNotEmpty() } ?: errorMessageLocalizations.unknownErrorMessage
        }

        view.displayError(errorMessage)
    }

}
