// Stand-in for the Google Analytics tracker: each hit is written to the Android log, nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";

    private final Map<String, String> fields = new HashMap<>();

    Tracker(Context context, int configResId) {
        // The tracker's XML names its tracking id as <string name="ga_trackingId">.
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            // Only ga_trackingId is read here; other tracker settings in this XML, which Google
            // Analytics applies, are ignored.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    set("&tid", parser.nextText());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Unreadable tracker configuration", e);
        }
    }

    /** Sets a field sent with every later hit; a null value clears it. */
    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** Sends one hit: the tracker's fields overlaid with the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        Log.i(TAG, "hit " + all);
    }
}
