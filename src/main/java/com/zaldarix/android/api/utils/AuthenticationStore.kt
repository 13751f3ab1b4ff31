/*
 * Declares credentials, company id and nullable tokens as mutable properties.
 */
package com.zaldarix.android.api.utils

interface AuthenticationStore {
    var email: String
    var password: String
    var companyId: Int
    var refreshToken: String?
    var accessToken: String?

    fun clearCredentials()
}
