/*
 * Exercises the legacy models: the JSON they write and read back, equality between intervals, a
 * failing save, and location lookup through the API singleton. The last test sets the singleton's
 * legacy authorized user and then resets it to null, so later tests do not inherit it.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.models.SevenEvent
import com.zaldarix.android.api.models.SevenLocation
import com.zaldarix.android.api.models.SevenRevenueInterval
import com.zaldarix.android.api.models.SevenRole
import com.zaldarix.android.api.models.SevenTimesheetOverview
import com.zaldarix.android.api.models.SevenTimesheetPunches
import com.zaldarix.android.api.models.SevenUser
import com.zaldarix.android.sevenpunches.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The legacy JSON models: what they send, read back and compare. */
@RunWith(RobolectricTestRunner::class)
class LegacyModelsTest : AppTest() {

    @Test
    fun savedJsonCarriesWhatTheModelHolds() {
        val event = SevenEvent()
        // The setter's value appears under the is_multi_day key.
        event.setIsMultiDayEvent(true)
        assertTrue(event.toJSONObject().getBoolean("is_multi_day"))

        val overview = SevenTimesheetOverview()
        // Calendar.getInstance keeps the current time of day; only the date is set, and the start
        // key carries just yyyy-MM-dd.
        overview.startDate = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 4) }
        overview.endDate = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 10) }
        overview.finalized = true
        overview.allPunchesApproved = false
        val json = overview.toJSONObject()
        assertEquals("2024-03-04", json.getString("start"))
        // An id is put into the same JSON before reading it back, and the end date round-trips to
        // day 10.
        val read = SevenTimesheetOverview.fromJSONObject(json.put("id", 5))
        assertEquals(10, read.endDate.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun revenueIntervalsWithoutDatesCompare() {
        // An empty object leaves every field unset, so equals has to cope with missing dates and
        // numbers on either side.
        val empty = SevenRevenueInterval.fromJSONObject(JSONObject("{}"))
        val full = SevenRevenueInterval.fromJSONObject(JSONObject("""{"actual_sales": 1, "projected_sales": 1,
            "actual_labor": 1, "projected_labor": 1, "labor_ratio": 1, "projected_labor_ratio": 1, "actual_spmh": 1,
            "projected_spmh": 1, "day": "2024-03-04", "start": "2024-03-04 09:00:00", "end": "2024-03-04 10:00:00"}"""))
        // Two empty intervals are equal, and the full one differs in both directions, so equals
        // stays symmetric when one side lacks values.
        assertTrue(empty == SevenRevenueInterval.fromJSONObject(JSONObject("{}")))
        assertFalse(empty == full)
        assertFalse(full == empty)
    }

    @Test
    fun aRoleThatCannotBeSentIsNotSaved() {
        // Stopping the shared server makes the request fail, and the save result must carry the
        // exception.
        server.stop()
        val role = SevenRole()
        role.name = "Cook"
        assertNotNull(role.save().exception)
    }

    @Test
    fun punchesNameTheSignedInUsersLocation() {
        val location = SevenLocation()
        location.id = 11
        location.address = "1 Main St"
        val user = SevenUser()
        user.locations = arrayListOf(location)
        // getLocationString is expected to look the id up among the singleton's legacy user's
        // locations, so that user is set first.
        ZaldaRixAPI.getInstance().legacyAuthorizedUser = user

        assertEquals("1 Main St", SevenTimesheetPunches.getLocationString(11))
        // Cleared so the singleton does not carry this user into other tests.
        ZaldaRixAPI.getInstance().legacyAuthorizedUser = null
    }
}
