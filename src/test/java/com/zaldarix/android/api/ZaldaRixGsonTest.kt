/*
 * Parses sample JSON through the shared ZaldaRixGson.apiV1 instance and checks the conversions it
 * must apply. Integer flags 0 and 1 become booleans, numeric codes become enums, and the API's
 * date, time and date-time strings become ThreeTen types. An empty array in place of an object
 * becomes null. The login payload also checks the Session helpers that read across its parts.
 */
package com.zaldarix.android.api

import com.google.gson.reflect.TypeToken
import com.zaldarix.android.api.enums.AccountStatus
import com.zaldarix.android.api.enums.TimeOffStatus
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.models.AttachmentDto
import com.zaldarix.android.api.models.ChatMessage
import com.zaldarix.android.api.models.Session
import com.zaldarix.android.api.models.SevenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zaldarix.android.sevenpunches.AppTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/** The v1 Gson reads a login response, with 0/1 flags and the API's date forms, into sessions. */
@RunWith(RobolectricTestRunner::class)
class ZaldaRixGsonTest : AppTest() {

    /**
     * One session with every part the helpers read: user_type_id 3, company status 2, 0/1 flags in
     * company, location, plan, feature and settings, and arrays for locations, integrations,
     * addons and features.
     */
    private val loginResponse = """
        {"status": "success", "data": [{
          "user": {"id": 7, "company_id": 3, "firstname": "Ana", "user_type_id": 3, "hire_date": "2019-04-01"},
          "company": {"id": 3, "name": "Diner", "status": 2, "shift_pool": 1, "trial": 0, "created": "2018-01-02 03:04:05"},
          "location": [{"id": 11, "address": "1 Main St", "hash": "abc", "mon_hours_open": "09:00:00", "shift_feedback": 1}],
          "integration": [{"location_id": 11, "settings_id": 5, "type": "Labor"}],
          "addon": [],
          "plan": {"feat_shift_pool": 1, "based_on": "employees"},
          "feature": [{"name": "mobile_time_clocking", "enabled": 1}],
          "company_settings": {"time_clocking_settings": {"employee_can_sign_in": 1}}
        }]}
    """

    @Test
    fun readsLoginResponseIntoSessions() {
        // TypeToken keeps the generic List<Session> inside SevenResponse, which a plain class
        // literal would erase.
        val type = object : TypeToken<SevenResponse<List<Session>>>() {}.type
        val response: SevenResponse<List<Session>> = ZaldaRixGson.apiV1.fromJson(loginResponse, type)

        assertTrue(response.isSuccess())
        val session = response.data!!.single()
        // user_type_id 3 is expected to read as MANAGER, and company status 2 as ACTIVE.
        assertEquals(UserType.MANAGER, session.user.userType)
        assertEquals(LocalDate.of(2019, 4, 1), session.user.hireDate)
        assertEquals(AccountStatus.ACTIVE, session.company.status)
        // "2018-01-02 03:04:05" reads as a LocalDateTime, and trial 0 reads as false.
        assertEquals(LocalDateTime.of(2018, 1, 2, 3, 4, 5), session.company.createdAt)
        assertEquals(false, session.company.isOnTrial)
        // True here with both the company's shift_pool and the plan's feat_shift_pool set to 1.
        assertTrue(session.hasShiftPool())
        assertEquals("abc", session.locations.single().hash)
        // "09:00:00" reads as LocalTime 9:00, and shift_feedback 1 reads as true.
        assertEquals(LocalTime.of(9, 0), session.locations.single().mondayOpen)
        assertTrue(session.locations.single().isShiftFeedbackEnabled)
        // The only location, 11, has the Labor integration, so every location is covered.
        assertTrue(session.hasLaborIntegrationAtAllLocations())
        // The feature counts because its enabled flag is 1.
        assertTrue(session.hasFeature("mobile_time_clocking"))
        assertTrue(session.companySettings.timeClockingSettings.employeeCanSignIn)
    }

    @Test
    fun readsNewerAndEmptyAttachments() {
        // createdAt is camel case here, unlike the snake_case keys elsewhere, and uses the same
        // date-time form.
        val attachment = ZaldaRixGson.apiV1.fromJson(
            """{"url": "https://files.test/menu.pdf", "original_name": "menu.pdf", "createdAt": "2021-03-04 05:06:07"}""",
            AttachmentDto::class.java)
        assertEquals(LocalDateTime.of(2021, 3, 4, 5, 6, 7), attachment.createdAt)
        // The server sends an empty array when there is no attachment; Gson would otherwise fail
        // reading an array into an object field, and here it must read as null.
        val message = ZaldaRixGson.apiV1.fromJson("""{"id": 5, "message": "Hi", "attachment": []}""", ChatMessage::class.java)
        assertEquals("Hi", message.message)
        assertNull(message.attachment)
    }

    @Test
    fun readsTimeOffStatusesAsTheirApiValues() {
        // Every status survives a write and a read back, so the written value is the one the
        // reader expects.
        TimeOffStatus.values().forEach {
            assertEquals(it, ZaldaRixGson.apiV1.fromJson(ZaldaRixGson.apiV1.toJson(it), TimeOffStatus::class.java))
        }
        // A value outside the known set, 3 here, is expected to read as UNKNOWN.
        assertEquals(TimeOffStatus.UNKNOWN, ZaldaRixGson.apiV1.fromJson("3", TimeOffStatus::class.java))
    }
}
