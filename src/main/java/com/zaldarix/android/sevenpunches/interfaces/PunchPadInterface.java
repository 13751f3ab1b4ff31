/*
 * Callbacks for a punch pad's keys: a number key passes its own view, while punch and delete pass
 * nothing.
 */
package com.zaldarix.android.sevenpunches.interfaces;

import android.view.View;

public interface PunchPadInterface {
    void onNumberClicked(View button);
    void onPunchClicked();
    void onDeleteClicked();
}
