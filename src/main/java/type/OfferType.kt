/*
 * Maps offer type strings to enum constants for use with the GraphQL client.
 */
package type

import com.apollographql.apollo.api.EnumValue

enum class OfferType(override val rawValue: String) : EnumValue {
  ROLE("role"),
  SCHEDULE("schedule"),
  TRADE_SHIFTS("trade_shifts"),
  EMPLOYEES("employees"),
  COMPANY("company"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() in order, so an unlisted string such as "shift" returns UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): OfferType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
