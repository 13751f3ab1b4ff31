/*
 * Pairs each wage type with the string the API uses, and resolves incoming strings back to
 * constants.
 */
package com.zaldarix.android.api.enums;

public enum SevenWageType {
  HOURLY("hourly"),
  WEEKLY_SALARY("weekly_salary"),
  UNKNOWN("unknown");

  public final String asString;

  SevenWageType(String asString) {
    this.asString = asString;
  }

  /**
   * The constant's string is the receiver of equals, so a null value never matches and returns
   * UNKNOWN; matching is case-sensitive, so "Hourly" also gives UNKNOWN.
   */
  public static SevenWageType fromApiValue(String value) {
    for (SevenWageType wageType : values()) {
      if (wageType.asString.equals(value)) return wageType;
    }
    return SevenWageType.UNKNOWN;
  }
}
