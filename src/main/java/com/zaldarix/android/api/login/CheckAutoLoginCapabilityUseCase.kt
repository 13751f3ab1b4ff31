/*
 * Decides from stored authentication data whether sign-in can proceed without asking the user. A
 * stored token or a full email and password pair is enough, but only together with a company id.
 */
package com.zaldarix.android.api.login

import com.zaldarix.android.api.utils.AuthenticationStore

import javax.inject.Inject

class CheckAutoLoginCapabilityUseCase @Inject constructor(private val authenticationStore: AuthenticationStore) {
    fun canAutoLogin(): Boolean {
        val hasAccessToken = !authenticationStore.accessToken.isNullOrEmpty()
        val hasCredentials = authenticationStore.email.isNotEmpty() &&
            authenticationStore.password.isNotEmpty()
        val hasCompany = authenticationStore.companyId > 0

        // Example: no token, email and password both set, companyId 0 gives false, because a
        // positive company id is required in every case.
        return (hasAccessToken || hasCredentials) && hasCompany
    }
}
