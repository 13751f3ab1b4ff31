/*
 * Masks the text a view displays. charAt returns a bullet for every index, while length and
 * subSequence come straight from the source text. subSequence therefore returns unmasked
 * characters, and the mask applies only through charAt. onFocusChanged does nothing.
 */
package com.zaldarix.android.sevenpunches.transforms;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class PunchPadInputTransformationMethod implements TransformationMethod {
    @Override
    public CharSequence getTransformation (CharSequence source, View view) {
        return new PunchInputCharSequence(source);
    }

    @Override
    public void onFocusChanged (View view, CharSequence sourceText, boolean focused, int
            direction, Rect previouslyFocusedRect) {
    }

    /**
     * The wrapper keeps a reference to the source rather than copying it, so its length follows
     * the current text.
     */
    private class PunchInputCharSequence implements CharSequence {
        private CharSequence source;

        PunchInputCharSequence(CharSequence source) {
            this.source = source;
        }

        public int length() {
            return source.length();
        }

        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }

        /**
         * The index is ignored, so every position reads as the same bullet.
         */
        public char charAt(int index) {
            return '•';
        }
    }
}
