/*
 * Keeps the email and password typed into a link-account form, revalidates both through
 * ValidateCredentialsUseCase on every change and tells the latest Callback whether linking is
 * enabled. linkAccounts sends the stored credentials and the token to the gateway, and this class
 * passes the gateway's result back to that same Callback.
 */
package com.zaldarix.android.lib.login.linkAccount

class LinkAccountUseCase(
        private val linkAccountGateway: ILinkAccountGateway,
        private val validateCredentialsUseCase: ValidateCredentialsUseCase
) : ILinkAccountGateway.Callback {
    /**
     * lateinit: setEmail or setPassword must run before linkAccounts, or a gateway result would
     * read an uninitialized property.
     */
    private lateinit var callback: Callback
    private var email = ""
    private var password = ""
    /**
     * Kept so the success callback can hand back the token that was actually sent.
     */
    private var openIdToken = ""

    fun linkAccounts(openIdToken: String) {
        this.openIdToken = openIdToken
        linkAccountGateway.linkAccount(
                openIdToken,
                email, password, this)
    }

    fun setEmail(email: String, callback: Callback) {
        this.callback = callback
        this.email = email
        validateForm()
    }

    fun setPassword(password: String, callback: Callback) {
        this.callback = callback
        this.password = password
        validateForm()
    }

    private fun validateForm() {
        // Uses both fields as they stand, so after only setEmail the password is still empty and
        // the form is reported disabled.
        if (validateCredentialsUseCase.validateForm(email, password)) {
            callback.onAccountLinkingEnabled()
        } else {
            callback.onAccountLinkingDisabled()
        }
    }

    override fun onAccountLinkingSuccessful() {
        callback.onAccountsLinked(openIdToken)
    }

    override fun onFailedToLinkAccount(throwable: Throwable) {
        callback.onFailedToLinkAccounts(throwable)
    }

    interface Callback {
        fun onAccountsLinked(openIdToken: String)
        fun onFailedToLinkAccounts(throwable: Throwable)
        fun onAccountLinkingEnabled()
        fun onAccountLinkingDisabled()
    }
}
