package com.zaldarix.android.sevenpunches

import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.lib.login.linkAccount.LinkAccountActivity

/**
 * Links a Google or Apple identity to an account through the application's API client.
 */
class SevenPunchesLinkAccountActivity : LinkAccountActivity() {

    /**
     * Uses the application's own client. The cast throws ClassCastException unless the application
     * is SevenApplication.
     */
    override fun getApiClient(): ZaldaRixApi2 = (application as SevenApplication).zaldaRixApiClient.apiV2
}
