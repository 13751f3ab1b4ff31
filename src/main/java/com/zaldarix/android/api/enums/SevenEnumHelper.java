/*
 * Converts the app's enums to and from the integer or string codes the server uses, through
 * explicit switch tables rather than ordinals. Most types have a pair of methods, one for each
 * direction, and each pair must be kept in step: changing a code on one side only breaks round
 * trips. Null inputs and unrecognised codes fall back to a default value instead of throwing, so
 * bad data is silently mapped rather than reported.
 */
package com.zaldarix.android.api.enums;

public class SevenEnumHelper
{
  public static int publishOptionToInt (SevenPublishOption publishOption)
  {
    if (null == publishOption)
      return 0;

    // Codes do not follow declaration order: NOTIFY_CHANGES is ordinal 0 but is sent as 1, and
    // NOTIFY_ALL is ordinal 1 but is sent as 0.
    switch (publishOption)
    {
      case NOTIFY_ALL:
        return 0;
      case NOTIFY_CHANGES:
        return 1;
      case NOTIFY_NOBODY:
        return 2;
      default:
        return 0;
    }
  }

  public static SevenPublishOption intToPublishOption (int publishOption)
  {
    switch (publishOption)
    {
      case 0:
        return SevenPublishOption.NOTIFY_ALL;
      case 1:
        return SevenPublishOption.NOTIFY_CHANGES;
      case 2:
        return SevenPublishOption.NOTIFY_NOBODY;
      // Any unknown code, for example 7, reads as NOTIFY_ALL, the same as code 0.
      default:
        return SevenPublishOption.NOTIFY_ALL;
    }
  }

  public static int shiftStatusToInt (SevenShiftStatus status)
  {
    if (null == status)
      return 0;

    // Here the codes happen to match the ordinals, 0 for NONE through 3 for LATE.
    switch (status)
    {
      case NONE:
        return 0;
      case SICK:
        return 1;
      case NO_SHOW:
        return 2;
      case LATE:
        return 3;
      default:
        return 0;
    }
  }

  public static SevenShiftStatus intToShiftStatus (int status)
  {
    switch (status)
    {
      case 0:
        return SevenShiftStatus.NONE;
      case 1:
        return SevenShiftStatus.SICK;
      case 2:
        return SevenShiftStatus.NO_SHOW;
      case 3:
        return SevenShiftStatus.LATE;
      default:
        return SevenShiftStatus.NONE;
    }
  }

  /**
   * Only the to-string direction exists for this type; EVERYONE is sent as "all", and null or an
   * unmatched value yields an empty string.
   */
  public static String shiftPoolOfferTypeToString (SevenShiftPoolOfferType type)
  {
    if (null == type)
      return "";

    switch (type)
    {
      case EVERYONE:
        return "all";
      case SPECIFIC:
        return "specific";
      case ROLE:
        return "role";
      default:
        return "";
    }
  }

  public static int availabilityTypeToInt (SevenAvailabilityType type)
  {
    if (null == type)
      return 0;

    // NOT_AVAILABLE is sent as 0 even though it is ordinal 1, and AVAILABLE is sent as 1.
    switch (type)
    {
      case NOT_AVAILABLE:
        return 0;
      case AVAILABLE:
        return 1;
      case PARTIAL_AVAILABLE:
        return 2;
      case PARTIAL_NOT_AVAILABLE:
        return 3;
      default:
        return 0;
    }
  }

  public static SevenAvailabilityType intToAvailabilityType (int type)
  {
    switch (type)
    {
      case 0:
        return SevenAvailabilityType.NOT_AVAILABLE;
      case 1:
        return SevenAvailabilityType.AVAILABLE;
      case 2:
        return SevenAvailabilityType.PARTIAL_AVAILABLE;
      case 3:
        return SevenAvailabilityType.PARTIAL_NOT_AVAILABLE;
      // An unknown code reads as AVAILABLE, whereas a null type encodes as 0, which decodes to
      // NOT_AVAILABLE, so the two fallbacks point to different states.
      default:
        return SevenAvailabilityType.AVAILABLE;
    }
  }

  public static String logbookCategoryTypeToString (SevenLogbookCategoryType type)
  {
    // A null type encodes the same as TEXT, as "text".
    if (null == type)
      return "text";

    switch (type)
    {
      case NUMBER:
        return "number";
      case DOLLAR:
        return "dollar";
      case PERCENTAGE:
        return "percentage";
      case TEXT:
      default:
        return "text";
    }
  }

  public static SevenLogbookCategoryType logbookCategoryStringToType (String stringValue)
  {
    if (null == stringValue)
      return SevenLogbookCategoryType.TEXT;

    // Matching is exact and case-sensitive, so "Dollar" or "DOLLAR" falls through to TEXT.
    switch (stringValue)
    {
      case "dollar":
        return SevenLogbookCategoryType.DOLLAR;
      case "number":
        return SevenLogbookCategoryType.NUMBER;
      case "percentage":
        return SevenLogbookCategoryType.PERCENTAGE;
      case "text":
      default:
        return SevenLogbookCategoryType.TEXT;
    }
  }

  public static int sevenTimeOffStatustoInt (SevenTimeOffStatus type)
  {
    if (null == type)
      return 0;

    // Only STATUS_APPROVED encodes as 1; STATUS_PENDING and null both encode as 0.
    switch (type)
    {
      case STATUS_APPROVED:
        return 1;
      default:
        return 0;
    }
  }

  public static SevenTimeOffStatus intToSevenTimeOffStatus (int type)
  {
    // Every code except 1 decodes to STATUS_PENDING; for example, 2 and -1 both give pending.
    switch (type)
    {
      case 1:
        return SevenTimeOffStatus.STATUS_APPROVED;
      default:
        return SevenTimeOffStatus.STATUS_PENDING;
    }
  }
}
