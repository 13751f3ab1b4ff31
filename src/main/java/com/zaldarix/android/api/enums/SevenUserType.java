/*
 * Pairs each user role with the integer the API uses, and resolves incoming integers by a linear
 * search over all constants.
 */
package com.zaldarix.android.api.enums;

public enum SevenUserType {
  EMPLOYEE(1),
  EMPLOYER(2),
  MANAGER(3),
  ASSISTANT_MANAGER(4),
  UNKNOWN(-1);

  public int asInt;

  SevenUserType(int asInt) {
    this.asInt = asInt;
  }

  /**
   * For example, 3 gives MANAGER; -1 matches UNKNOWN directly, and an unmatched value such as 0
   * also falls back to UNKNOWN.
   */
  public static SevenUserType fromApiValue(int value) {
    for (SevenUserType userType : values()) {
      if (userType.asInt == value) return userType;
    }
    return SevenUserType.UNKNOWN;
  }
}
