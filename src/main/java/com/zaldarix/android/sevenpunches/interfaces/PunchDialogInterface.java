package com.zaldarix.android.sevenpunches.interfaces;

import com.zaldarix.android.api.models.SevenBreak;

public interface PunchDialogInterface {
    interface DialogCloseListener {
        /**
         * success tells whether the dialog finished its action.
         */
        void onDialogClosed(boolean success);
    }
    interface DialogProgressListener {
        /**
         * The value is the number of seconds left.
         */
        void onProgressUpdated(int secondsLeft);
    }
    interface OnClickListener {
        void onDialogBottomButtonClicked();
        void onDialogTopButtonClicked(boolean isClockInSelected);
        void onDialogBreakClicked(SevenBreak sevenBreak);
    }
}
