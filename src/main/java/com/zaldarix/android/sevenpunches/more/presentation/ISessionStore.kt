/*
 * Session data the More presenters need: user identity, company, chosen location, available punch
 * locations and company feature checks.
 */
package com.zaldarix.android.sevenpunches.more.presentation

import com.zaldarix.android.sevenpunches.domain.PunchPadLocation

interface ISessionStore {

    val isPrivileged: Boolean

    val punchId: String

    val userName: String

    val companyId: Int

    var locationId: Int

    val locationName: String

    val punchPadLocations: List<PunchPadLocation>

    fun hasFeature(feature: String): Boolean

}
