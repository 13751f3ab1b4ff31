package com.zaldarix.android.sevenpunches.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * Converts a length in dp to pixels with the density of the context's display.
     */
    public static float convertDpToPixel(float dp, Context context) {
        // For example, 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
