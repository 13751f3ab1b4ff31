package com.zaldarix.android.sevenpunches.interfaces;

/**
 * dialogTimedOut tells whether the tip was submitted by the inactivity timeout rather than a press.
 */
public interface TipDialogInterface {
    void onTipAdded(Double tip, boolean dialogTimedOut);
}
