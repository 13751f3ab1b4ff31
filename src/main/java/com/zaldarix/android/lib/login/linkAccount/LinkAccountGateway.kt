/*
 * Adapts AccountLinkingApi's callback to ILinkAccountGateway. It registers itself as the API's
 * listener and relays success or failure to the callback stored by the latest linkAccount call.
 */
package com.zaldarix.android.lib.login.linkAccount

import com.zaldarix.android.api.providers.AccountLinkingApi

class LinkAccountGateway(
    private val accountLinkingApi: AccountLinkingApi
) : ILinkAccountGateway, AccountLinkingApi.AccountLinkingCallback {

    private lateinit var linkAccountCallback: ILinkAccountGateway.Callback

    override fun linkAccount(
        openIdToken: String,
        email: String,
        password: String,
        callback: ILinkAccountGateway.Callback
    ) {
        // Stored before the request starts, so any result finds it set. Each call replaces the
        // previous callback.
        linkAccountCallback = callback
        accountLinkingApi.linkAccount(this, openIdToken, email, password)
    }

    override fun onAccountsSuccessfullyLinked() {
        linkAccountCallback.onAccountLinkingSuccessful()
    }

    override fun onFailedToLinkAccounts(throwable: Throwable) {
        linkAccountCallback.onFailedToLinkAccount(throwable)
    }
}
