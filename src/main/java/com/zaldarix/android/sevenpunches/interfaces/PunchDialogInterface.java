/*
 * Groups the callbacks a punch dialog reports through: closing with a success flag, countdown
 * progress, and clicks on its top button, bottom button or a break.
 */
package com.zaldarix.android.sevenpunches.interfaces;

import com.zaldarix.android.api.models.SevenBreak;

public interface PunchDialogInterface {
    interface DialogCloseListener {
        /**
         * TipEntryDialogFragment passes false here right after forwarding a tip.
         */
        void onDialogClosed(boolean success);
    }
    interface DialogProgressListener {
        /**
         * The value is the countdown progress, from 0 to 100.
         */
        void onProgressUpdated(int progress);
    }
    interface OnClickListener {
        void onDialogBottomButtonClicked();
        void onDialogTopButtonClicked(boolean isFinalDialog);
        void onDialogBreakClicked(SevenBreak sevenBreak);
    }
}
