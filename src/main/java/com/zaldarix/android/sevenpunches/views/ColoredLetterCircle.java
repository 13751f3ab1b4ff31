/*
 * Shows a single character centred on a filled circle. init reads text size, text color and circle
 * color from styled attributes, falling back to white text and a grey fill. It then applies the
 * font, size and text color to the text view and the fill color to the Paint. onDraw paints the
 * circle before the text view draws, so the letter sits on top, and setText keeps only the first
 * character of any text.
 */
package com.zaldarix.android.sevenpunches.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.zaldarix.android.sevenpunches.R;

public class ColoredLetterCircle extends AppCompatTextView {
    Paint paint;

    int circleColor;
    int textColor;
    float textSize;

    public ColoredLetterCircle(Context context) {
        super(context);
        init(context, null,0 );
    }

    public ColoredLetterCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ColoredLetterCircle(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * When no attribute is set, the defaults are white text, a grey circle and 18sp text.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        int defaultBackgroundColor = ResourcesCompat
                .getColor(getResources(), R.color.grey_400, null);
        int defaultTextColor = ResourcesCompat
                .getColor(getResources(), android.R.color.white, null);
        TypedArray customAttrs = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ColoredLetterCircle, defStyle, 0);

        try {
            // A supplied dimension comes back in pixels; the default is 18sp in pixels.
            textSize = customAttrs.getDimension(R.styleable.ColoredLetterCircle_android_textSize, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            textColor = customAttrs.getColor(R.styleable.ColoredLetterCircle_android_textColor,
                                             defaultTextColor);
            circleColor = customAttrs.getColor(R.styleable.ColoredLetterCircle_circleColor,
                                               defaultBackgroundColor);
        } finally {
            customAttrs.recycle();
        }

        // Anti-aliasing smooths the circle's edge, and the paint's default fill style makes the
        // circle solid.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(circleColor);
        setTypeface(ResourcesCompat.getFont(context, R.font.proximanova_regular));
        // The size is passed as pixels because getDimension has already converted it; passing it
        // as sp would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
    }
    
    /**
     * Takes a color value, not a resource id, and changes only the paint, so the new color shows
     * at the next draw.
     */
    public void setCircleColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred and uses the smaller half as radius, so it fits the shorter side.
        int halfHeight = getHeight() / 2;
        // Integer halves: a 101 by 60 view gives centre (50, 30) and radius min(50, 30) = 30.
        int halfWidth = getWidth() / 2;
        canvas.drawCircle(halfWidth, halfHeight, Math.min(halfWidth,halfHeight), paint);
        // Calling super after drawing the circle lets the text draw over the fill.
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Protect against this ever needing to set 1+ chars.
        if (text.length() > 0) {
            // For example "Punch" becomes "P"; empty text passes through unchanged.
            text = text.subSequence(0,1);
        }
        super.setText(text, type);
    }
}
