/*
 * Maps shift pool status strings to enum constants.
 */
package type

import com.apollographql.apollo.api.EnumValue

enum class ShiftPoolStatus(override val rawValue: String) : EnumValue {
  PENDING("pending"),
  AWAITING_APPROVAL("awaiting_approval"),
  COMPLETED("completed"),
  CANCELLED("cancelled"),
  DECLINED("declined"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlike valueOf, this matches the lowercase rawValue, so "completed" gives COMPLETED while
     * "COMPLETED" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ShiftPoolStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
