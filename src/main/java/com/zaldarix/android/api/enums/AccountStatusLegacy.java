/*
 * Declares five account states as a plain enum, with no codes or helpers attached.
 */
package com.zaldarix.android.api.enums;

public enum AccountStatusLegacy
{
  TRIAL,
  EXPIRED,
  ACTIVE,
  DELINQUENT,
  CANCELLED;
};
