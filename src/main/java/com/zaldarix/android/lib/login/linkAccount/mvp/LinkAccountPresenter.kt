/*
 * Connects the link-account screen to LinkAccountUseCase: field edits and the link button go to
 * the use case, and its callbacks become view updates. The constructor sets forgot-password
 * visibility and the provider description right away, so the view must accept calls before the
 * presenter is fully built.
 */
package com.zaldarix.android.lib.login.linkAccount.mvp

import com.zaldarix.android.lib.login.linkAccount.LinkAccountUseCase

import java.io.IOException

class LinkAccountPresenter(
        shouldShowForgotPassword: Boolean,
        private val view: ILinkAccountView,
        private val accountLinkingUseCase: LinkAccountUseCase,
        val errorMessageLocalizations: ErrorMessageLocalizations,
        val provider: String?) : LinkAccountUseCase.Callback {
    init {
        if (shouldShowForgotPassword) {
            view.showForgotPassword()
        } else {
            view.hideForgotPassword()
        }

        // Only exact lowercase "google" or "apple" render a description; null or any other value
        // leaves it untouched.
        when (provider) {
            "google" -> view.renderGoogleLinkAccountDescription()
            "apple" -> view.renderAppleLinkAccountDescription()
        }
    }

    /**
     * The loading shown here is cleared in both onAccountsLinked and onFailedToLinkAccounts.
     */
    fun linkAccountsClicked(openIdToken: String) {
        view.showLoading()
        accountLinkingUseCase.linkAccounts(openIdToken)
    }

    fun emailChanged(email: String) {
        // Passing this makes the presenter the use case's callback, so validation results return
        // as onAccountLinkingEnabled or onAccountLinkingDisabled.
        accountLinkingUseCase.setEmail(email, this)
    }

    fun passwordChanged(password: String) {
        accountLinkingUseCase.setPassword(password, this)
    }

    override fun onAccountsLinked(openIdToken: String) {
        view.hideLoading()
        // Runs after hideLoading and before closeView, so the token is recorded while the view is
        // still open.
        view.recordToken(openIdToken)
        view.closeView()
    }

    override fun onFailedToLinkAccounts(throwable: Throwable) {
        // Branches are tried in order and the first match wins: an IOException whose message is
        // "Unauthorized" still shows the connection message, and any other IllegalStateException
        // shows the duplicate-mapping message.
        when {
            throwable is IOException -> view.renderErrorMessage(errorMessageLocalizations.unableToConnectMessage)
            throwable.message == "Unauthorized" -> view.renderErrorMessage(errorMessageLocalizations.incorrectEmailPasswordMessage)
            throwable is IllegalStateException -> view.renderErrorMessage(errorMessageLocalizations.duplicateMappingAppleErrorMessage)
            else -> view.renderErrorMessage(errorMessageLocalizations.unknownErrorMessage)
        }
        // Runs after the message on every branch, so loading never stays on after a failure.
        view.hideLoading()
    }

    override fun onAccountLinkingEnabled() {
        view.enableLinkAccountButton()
    }

    override fun onAccountLinkingDisabled() {
        view.disableLinkAccountButton()
    }

    fun forgotPasswordClicked(email: String) {
        // Passes the email as given, even if empty or invalid.
        view.launchForgotPassword(email)
    }

    interface ErrorMessageLocalizations {
        val unableToConnectMessage: String
        val unknownErrorMessage: String
        val incorrectEmailPasswordMessage: String
        val duplicateMappingAppleErrorMessage: String
    }
}
