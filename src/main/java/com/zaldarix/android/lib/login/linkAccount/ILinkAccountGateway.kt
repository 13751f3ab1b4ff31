/*
 * Port for linking accounts asynchronously, whose outcome is reported through Callback rather than
 * returned.
 */
package com.zaldarix.android.lib.login.linkAccount

interface ILinkAccountGateway {

    fun linkAccount(openIdToken: String, email: String, password: String, callback: Callback)

    interface Callback {
        fun onAccountLinkingSuccessful()
        fun onFailedToLinkAccount(throwable: Throwable)
    }
}
