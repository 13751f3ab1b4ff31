/*
 * Renders a map marker image for a location, with the location name drawn as black text with a
 * white outline, centred above a restaurant icon. The bitmap is sized from the measured text
 * bounds and the icon's intrinsic size, so the label and the icon both fit inside it. The label is
 * drawn first in translated coordinates, then the canvas is restored before the icon is placed. If
 * the drawable cannot be loaded, its size counts as zero and only the label is drawn.
 */
package com.zaldarix.android.sevenpunches.geofencing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.utils.getDp
import kotlin.math.max

/** Utilities for the geofencing map */

object GeofencingMapUtil {

    /**
     * Draw the location name & restaurant marker icon as a `Bitmap` for use as a
     * custom styled map marker.
     */
    fun getRestaurantMarkerBitmap(context: Context, locationName: String): Bitmap {
        val labelTextSize = getDp(16)
        val labelOutlineWidth = getDp(2)

        // Initialize paint objects using desired style
        val labelOutlinePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = labelTextSize.toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.proximanova_semibold)
            style = Paint.Style.STROKE
            strokeWidth = labelOutlineWidth.toFloat()
        }

        val labelForegroundPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            textSize = labelTextSize.toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.proximanova_semibold)
        }

        // Calculate bounds to determine required bitmap size
        val labelBounds = Rect()
        labelOutlinePaint.getTextBounds(locationName, 0, locationName.length, labelBounds)

        // A stroke of width w reaches w/2 past each side of the glyphs, so the full w is added to
        // keep the outline from being clipped.
        val labelWidth = labelBounds.width() + labelOutlineWidth
        val labelHeight = labelBounds.height()
        val chefDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_restaurant_marker, null)
        val chefWidth = chefDrawable?.intrinsicWidth ?: 0
        val chefHeight = chefDrawable?.intrinsicHeight ?: 0
        val labelMarginBottom = getDp(6)

        // Create bitmap and canvas
        val bitmapWidth = max(labelWidth, chefWidth)
        // The label, a gap and then the icon are stacked from top to bottom; for example, a label
        // height of 14, a gap of 6 and an icon height of 40 give 60.
        val bitmapHeight = labelHeight + chefHeight + labelMarginBottom
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw the location label text
        canvas.save()
        // The origin moves to the horizontal centre, to match Align.CENTER, and down by the label
        // height, which serves as the text baseline.
        canvas.translate(bitmapWidth / 2f, labelHeight.toFloat())
        // The outline is drawn before the black fill, so the fill covers the stroke's inner half
        // and only a white rim shows.
        canvas.drawText(locationName, 0f, 0f, labelOutlinePaint)
        canvas.drawText(locationName, 0f, 0f, labelForegroundPaint)
        // Restoring undoes the translation, so the icon bounds below are in plain bitmap
        // coordinates.
        canvas.restore()

        // Draw the marker icon
        if (chefDrawable != null) {
            // This centres the icon and pins it to the bottom edge; for example, a width of 100
            // and an icon of 40 give a left of 30.
            val chefLeft = (bitmapWidth - chefWidth) / 2
            val chefTop = bitmapHeight - chefHeight
            chefDrawable.setBounds(
                chefLeft,
                chefTop,
                chefWidth + chefLeft,
                chefHeight + chefTop
            )
            chefDrawable.draw(canvas)
        }

        return bitmap
    }
}
