/*
 * A Glide bitmap transformation that frames an image in a coloured border. It fills an ellipse
 * spanning the whole output in the border colour, then draws the source scaled into a rectangle
 * inset by the border width on every side. The constructor resolves a colour resource and a
 * dimension resource into a pixel colour and width. The disk cache key mixes in both values
 * alongside the fixed ID.
 */
package com.zaldarix.android.sevenpunches.transforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BorderTransform extends BitmapTransformation {

    private int borderColor;
    private float borderWidth;

    private static final String ID = "com.zaldarix.android.sevenpunches.transforms.BorderTransform1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;

    public BorderTransform(Context context, int borderColor, int borderWidth) {

        // Both arguments are resource ids, not raw values; the width becomes pixels through
        // getDimension.
        this.borderColor = ResourcesCompat.getColor(context.getResources(), borderColor, null);
        this.borderWidth = context.getResources().getDimension(borderWidth);

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // Alpha is required for this transform
        final Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();

        // Draw background color
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        // The radii are half the width and height, so the fill is an ellipse. A 100x100 output
        // gives radii of 50 and therefore a circle, while 200x100 gives a flat ellipse.
        canvas.drawRoundRect(
                new RectF(0, 0, outWidth, outHeight),
                outWidth / 2f,
                outHeight / 2f,
                paint);

        // Draw bitmap inset by the border width
        canvas.drawBitmap(toTransform, null,
                new RectF(borderWidth, borderWidth,
                        outWidth - borderWidth,
                        outHeight - borderWidth), paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Color and width are part of the key, so each border keeps its own cached bitmaps.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putFloat(borderWidth).array());
    }
}
