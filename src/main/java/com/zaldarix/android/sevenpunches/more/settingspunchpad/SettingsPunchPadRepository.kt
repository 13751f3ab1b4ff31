/*
 * Answers punch pad queries from the session store. A punch is authorized only when it exactly
 * equals the stored punch id.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad

import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore

class SettingsPunchPadRepository(private val sessionStore: ISessionStore) : ISettingsPunchPadRepository {
    override fun getUserName(): String {
        return sessionStore.userName
    }

    override fun authorizeUserPunch(punchId: String): Boolean {
        return sessionStore.punchId == punchId
    }
}
