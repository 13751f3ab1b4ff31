// Stand-in for Google Analytics: hands out trackers that keep their hits on the device (see Tracker).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** Creates a tracker configured by the given XML resource (its string and bool values become tracker fields). */
    public Tracker newTracker(int configResId) {
        return new Tracker(context, configResId);
    }
}
