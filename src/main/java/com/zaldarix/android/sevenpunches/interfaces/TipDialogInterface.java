package com.zaldarix.android.sevenpunches.interfaces;

/**
 * percent tells whether tip is a percentage rather than an amount.
 */
public interface TipDialogInterface {
    void onTipAdded(Double tip, boolean percent);
}
