/*
 * Maps publish status strings to PUBLISHED or DRAFT, and safeValueOf falls back to UNKNOWN__ for
 * any unrecognized string.
 */
package type

import com.apollographql.apollo.api.EnumValue

enum class PublishStatus(override val rawValue: String) : EnumValue {
  PUBLISHED("published"),
  DRAFT("draft"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PublishStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
