/*
 * Deserializes an iCalendar-style recurrence string into an RRuleDao that holds only its weekday
 * set. The string is split into semicolon clauses, and the BYDAY clause is split into
 * comma-separated day codes. Each code is mapped through WeekDay.fromApiValue.
 */
package com.zaldarix.android.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.models.RRuleDao
import com.zaldarix.android.api.models.RRuleDao.WeekDay
import java.lang.reflect.Type
import java.util.EnumSet

class RRuleDaoConverter : JsonDeserializer<RRuleDao> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RRuleDao {
        val rrule = json.asString
        val rruleClauses = rrule.split(";")
        // Only a single BYDAY clause is accepted; none or several yield no days
        val byDay = rruleClauses.singleOrNull { it.startsWith("BYDAY") } ?: return RRuleDao(null)
        // For example, "FREQ=WEEKLY;BYDAY=MO,WE" selects "BYDAY=MO,WE", which splits into
        // ["BYDAY", "MO,WE"].
        val rruleConditions = byDay.split("=")
        // A bare "BYDAY" with no "=" gives one element, which yields an empty set rather than
        // null, unlike a missing clause.
        if (rruleConditions.size <= 1) {
            return RRuleDao(EnumSet.noneOf(WeekDay::class.java))
        }
        // Continuing the example, "MO,WE" becomes two WeekDay values, and copyOf then drops any
        // duplicates.
        val rruleDays = rruleConditions[1].split(",").map { WeekDay.fromApiValue(it) }
        return RRuleDao(EnumSet.copyOf(rruleDays))
    }
}
