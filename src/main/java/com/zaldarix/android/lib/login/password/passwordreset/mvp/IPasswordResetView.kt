package com.zaldarix.android.lib.login.password.passwordreset.mvp

/**
 * IPasswordResetView can handle events from the Presenter, but the Presenter will never
 * know exactly what this View is implementing.
 */
interface IPasswordResetView {

    fun showLoading()

    fun hideLoading()

    /**
     * Called once when the presenter is built, with the starting email.
     */
    fun setPasswordResetDialog(email: String)
    
    fun displaySuccess(email: String)

    fun displayError(errorMessage: String)
    
}
