/*
 * Gives presenters the signed-in user's session details through ISessionStore, reading most values
 * from the SevenUser it was built with and keeping the chosen location id in shared preferences.
 * Every property is a getter that is worked out again on each access, so nothing is cached.
 * locationName depends on locationId having been stored first.
 */
package com.zaldarix.android.sevenpunches.more

import android.content.Context

import com.zaldarix.android.api.models.SevenUser
import com.zaldarix.android.api.utils.SevenFeatureHelper
import com.zaldarix.android.sevenpunches.domain.PunchPadLocation
import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil

class SessionStore(private val authorizedUser: SevenUser, private val context: Context) : ISessionStore {

    override val isPrivileged: Boolean
        get() = authorizedUser.isPrivileged

    override val punchId: String
        get() = authorizedUser.employeeId

    override val userName: String
        get() = "${authorizedUser.firstName} ${authorizedUser.lastName}"

    override val companyId: Int
        get() = authorizedUser.companyId

    /**
     * Reads and writes the same preference key, so a value set here is what later locationId and
     * locationName reads return; the stored value is cast to Int.
     */
    override var locationId: Int
        get() = SharedPreferencesUtil.readSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID) as Int
        set(value) = SharedPreferencesUtil.storeSharedPreference(context, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, value)

    override val locationName: String
        get() = authorizedUser.locations.first { it.id == locationId }?.address!!

    override val punchPadLocations: List<PunchPadLocation>
        get() = authorizedUser.locations.map { PunchPadLocation(it.id, it.address) }

    override fun hasFeature(feature: String) = SevenFeatureHelper.hasFeature(authorizedUser.company, feature)
}
