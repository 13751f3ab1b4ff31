/*
 * Maps attendance status strings to enum constants, and safeValueOf falls back to UNKNOWN__ for
 * any unrecognized string.
 */
package type

import com.apollographql.apollo.api.EnumValue

enum class AttendanceStatus(override val rawValue: String) : EnumValue {
  NONE("none"),
  SICK("sick"),
  LATE("late"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AttendanceStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
