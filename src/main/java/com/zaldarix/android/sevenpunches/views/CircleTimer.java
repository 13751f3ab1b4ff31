/*
 * Draws a shrinking colored ring around a text view's content to show how much of a countdown
 * remains. setProgress takes a percentage, stores it as a fraction and requests a redraw. onDraw
 * then sweeps the unused part of the circle clockwise from the top, inside a rectangle sized in
 * onSizeChanged.
 */
package com.zaldarix.android.sevenpunches.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.zaldarix.android.sevenpunches.R;

public class CircleTimer extends AppCompatTextView {
    RectF rectF;
    Paint paint;

    int strokeColor;
    float strokeWidth;

    // Note: Animations will always progress clockwise starting at the top.
    // The progress value is the fraction of the stroke already used up; the rest is drawn.
    float progress;

    public CircleTimer(Context context) {
        super(context);
        init();
    }

    public CircleTimer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTimer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progress = 0.0f;
        strokeWidth = getResources().getDimension(R.dimen.circle_progress_width);
        strokeColor = ResourcesCompat.getColor(getResources(), R.color.tangerine_400, null);
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float halfStrokeWidth = strokeWidth/2;
        // Insetting by half the stroke width keeps the ring from being clipped: a 100 by 100 view
        // with stroke 8 gives a rect from (4,4) to (96,96).
        rectF = new RectF(halfStrokeWidth, halfStrokeWidth, w-halfStrokeWidth, h-halfStrokeWidth);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At zero progress no arc is drawn, so only the text shows.
        if (progress > 0) {
            // 270 degrees = top of circle.
            float startAngle = 270;
            // The sweep shrinks as progress grows: progress 0.25 gives 360 - 90 = 270 degrees, and
            // progress 1.0 gives 0, an empty arc.
            float sweepAngle = 360 - progress * 360;
            // Passing false for useCenter draws an open arc stroke rather than a pie wedge.
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        }
    }

    public void setProgress(int percent) {
        // Dividing by 100f keeps the fraction in floating point, so 40 becomes 0.4; integer
        // division would turn every value below 100 into 0.
        progress = percent/100f;
        // invalidate schedules onDraw so the new arc appears.
        invalidate();
    }
}
