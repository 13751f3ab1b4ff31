package com.zaldarix.android.api.models;

/**
 * Skill level of a user in a role, held as the integer the API uses.
 */
public enum SevenSkillLevel {
  BEGINNER(1),
  INTERMEDIATE(2),
  EXPERIENCED(3),
  /**
   * SevenUser passes -1 when skill_level is absent, which lands on UNKNOWN.
   */
  UNKNOWN(-1);

  public final int asInt;

  SevenSkillLevel(int asInt) {
    this.asInt = asInt;
  }

  /**
   * Unmatched values return UNKNOWN.
   */
  public static SevenSkillLevel fromApiValue(int value) {
    for (SevenSkillLevel skillLevel : values()) {
      if (skillLevel.asInt == value) return skillLevel;
    }
    return SevenSkillLevel.UNKNOWN;
  }
}
