/*
 * Maps event type strings to enum constants, each carrying the exact string it matches.
 */
package type

import com.apollographql.apollo.api.EnumValue

enum class EventType(override val rawValue: String) : EnumValue {
  REQUEST_CREATED("request_created"),
  BID_CREATED("bid_created"),
  AWAITING_APPROVAL("awaiting_approval"),
  BID_APPROVED("bid_approved"),
  BID_DECLINED("bid_declined"),
  BID_WITHDRAWN("bid_withdrawn"),
  REQUEST_CANCELLED("request_cancelled"),
  REQUEST_DECLINED("request_declined"),
  REQUEST_COMPLETED("request_completed"),
  REQUEST_FOR_TRADE_DECLINED("request_for_trade_declined"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match on rawValue is exact and case-sensitive: "bid_created" gives BID_CREATED, but
     * "Bid_Created" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
