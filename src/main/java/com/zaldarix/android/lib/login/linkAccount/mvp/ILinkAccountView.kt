/*
 * Display operations the link-account presenter drives: provider description, loading, button
 * state, the forgot-password link, error text, and recording the token before closing.
 */
package com.zaldarix.android.lib.login.linkAccount.mvp

interface ILinkAccountView {
    fun renderGoogleLinkAccountDescription()
    fun renderAppleLinkAccountDescription()
    fun showLoading()
    fun hideLoading()
    fun enableLinkAccountButton()
    fun disableLinkAccountButton()
    fun recordToken(openIdToken: String)
    fun closeView()
    fun showForgotPassword()
    fun hideForgotPassword()
    fun renderErrorMessage(errorMessage: String)
    fun launchForgotPassword(email: String)
}
