/*
 * Draws a CardView with a rounded stroke outline on top of its normal drawing. Border radius,
 * thickness and color are read once from styled attributes at construction, with resource defaults
 * as fallbacks, and are set on a single Paint. onSizeChanged then computes the rectangle the
 * stroke follows, and onDraw strokes it after the card has drawn itself.
 */
package com.zaldarix.android.sevenpunches.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.zaldarix.android.sevenpunches.R;

/**
 * Version of a Card View wrapper that supports a custom border. Takes stroke thickness, corner radius, and stroke color.
 */
public class BorderedCardView extends CardView {
    /**
     * Stroke paint used on every draw; init sets its width and color, and setBorderColor can
     * change the color later.
     */
    Paint borderPaint;
    
    float borderRadius;
    float borderThickness;
    int borderColor;
    
    /**
     * Rectangle the border stroke follows; onSizeChanged rebuilds it on each size change, and it
     * is null until the first such call.
     */
    RectF borderRect;

    public BorderedCardView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BorderedCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BorderedCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The constructors shown always pass 0 for defStyleRes; defStyle lets a theme attribute supply
     * border values before the resource defaults apply.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        float defaultRadius = context.getResources().getDimension(R.dimen.corner_radius);
        float defaultThickness = context.getResources().getDimension(R.dimen.border_thickness);
        int defaultColor = ResourcesCompat.getColor(getResources(), R.color.grey_400, null);
    
        TypedArray customAttrs = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BorderedCardView, defStyle, defStyleRes);
    
        try {
            borderRadius = customAttrs.getDimension(R.styleable.BorderedCardView_borderRadius,
                    defaultRadius);
            borderThickness = customAttrs.getDimension(R.styleable.BorderedCardView_borderThickness,
                    defaultThickness);
            borderColor = customAttrs.getColor(R.styleable.BorderedCardView_borderColor, defaultColor);
        } finally {
            // Recycling in finally returns the TypedArray even if an attribute lookup throws.
            customAttrs.recycle();
        }
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setColor(borderColor);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it without a theme; the new color
     * appears on the next draw.
     */
    public void setBorderColor(int id) {
        borderColor = ResourcesCompat.getColor(getResources(), id, null);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card draws first so the border is stroked over the card's own background.
        super.onDraw(canvas);
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the thickness keeps the whole stroke, which is centred on the path,
        // inside the view: with w=200, h=100 and thickness 4 the rect runs from (2,2) to (198,98).
        float halfBorderThickness = borderThickness / 2;
        borderRect = new RectF(halfBorderThickness, halfBorderThickness, w - halfBorderThickness, h - halfBorderThickness);
    }
}
