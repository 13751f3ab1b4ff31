/*
 * Builds one Session with a user, company, two locations, a role, a labor integration, addons and
 * time-clocking settings. It converts the Session through AuthorizedUser.asAuthSevenUser and
 * checks the legacy fields. The checks show how typed values map to legacy ones: LocalDate to an
 * ISO string, enum skill levels to SevenSkillLevel, integration types to display strings, and
 * integrations to the location whose id matches.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.enums.IntegrationType
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.models.Addons
import com.zaldarix.android.api.models.AuthorizedUser
import com.zaldarix.android.api.models.Company
import com.zaldarix.android.api.models.CompanySettings
import com.zaldarix.android.api.models.Integration
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Role
import com.zaldarix.android.api.models.Session
import com.zaldarix.android.api.models.SevenPunchesAddonDetails
import com.zaldarix.android.api.models.SevenSkillLevel
import com.zaldarix.android.api.models.TimeClockingSettings
import com.zaldarix.android.api.models.User
import com.zaldarix.android.api.models.UsersRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zaldarix.android.sevenpunches.AppTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** A session becomes the legacy SevenUser that the login and punch pad screens read. */
@RunWith(RobolectricTestRunner::class)
class AuthorizedUserLegacyTest : AppTest() {

    @Test
    fun asAuthSevenUserCarriesUserLocationsAndCompany() {
        // Location 11 has a hash, and the role and the integration point at it; location 12 has
        // neither, so its defaults can be seen.
        val session = Session(
            user = User(id = 7, companyId = 3, firstName = "Ana", userType = UserType.MANAGER,
                hireDate = LocalDate.of(2019, 4, 1)),
            company = Company(id = 3, name = "Diner"),
            locations = arrayListOf(Location(id = 11, address = "1 Main St", hash = "abc"), Location(id = 12, address = "2 Side St")),
            roles = arrayListOf(Role(id = 21, name = "Cook", locationId = 11,
                usersRole = UsersRole(id = 31, primary = true, skillLevel = SkillLevel.EXPERIENCED))),
            integrations = arrayListOf(Integration(locationId = 11, settingsId = 5, type = IntegrationType.LABOR)),
            addons = Addons(SevenPunchesAddonDetails()),
            companySettings = CompanySettings(TimeClockingSettings(employeeCanSignIn = true))
        )

        val user = AuthorizedUser(session).asAuthSevenUser()

        assertEquals(7, user.id)
        assertEquals(3, user.companyId)
        assertEquals("Ana", user.firstName)
        // LocalDate 2019-04-01 becomes the ISO text form.
        assertEquals("2019-04-01", user.hireDate)
        // Privilege follows from UserType.MANAGER.
        assertTrue(user.isPrivileged)
        // Expected to follow from employeeCanSignIn = true in the time-clocking settings.
        assertTrue(user.sevenPunchesLoginStatus)
        // A location built without a hash comes out with an empty string, not null.
        assertEquals(listOf("abc", ""), user.locations.map { it.hash })
        assertEquals("1 Main St", user.locations[0].address)
        // IntegrationType.LABOR surfaces as the text "Labor", and only on location 11, whose id
        // matches the integration's locationId.
        assertEquals(listOf("Labor"), user.locations[0].integrations.map { it.type })
        assertTrue(user.locations[1].integrations.isEmpty())
        assertEquals("Diner", user.company.name)
        // A default SevenPunchesAddonDetails is expected to count as time clocking.
        assertTrue(user.company.addons.hasTimeClocking())
        assertEquals(SevenSkillLevel.EXPERIENCED, user.roles.single().skillLevel)
    }
}
