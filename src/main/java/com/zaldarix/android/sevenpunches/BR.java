/*
 * Gives each data-binding variable a number, which DataBinderMapperImpl maps back to its name.
 */
package com.zaldarix.android.sevenpunches;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int context = 2;
}
