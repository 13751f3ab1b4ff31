/*
 * Custom frame that hosts the camera preview and a text and icon pair shown when no camera runs.
 * It inflates its own layout into itself, so callers reach the preview and info views only through
 * these methods. Each method looks its view up by id on every call.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zaldarix.android.sevenpunches.R

class CameraFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_frame, this)
        background = ContextCompat.getDrawable(context, R.drawable.background_camera_frame)
        // Fills its parent in both directions by default.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    fun getPreviewView(): View = findViewById(R.id.camera_preview)

    fun showCameraPreviewView() {
        findViewById<View>(R.id.camera_preview).visibility = View.VISIBLE
    }

    fun hideCameraPreviewView() {
        // GONE rather than INVISIBLE, so the hidden preview takes no space in the layout.
        findViewById<View>(R.id.camera_preview).visibility = View.GONE
    }

    fun setCameraText(@StringRes stringResId: Int) {
        findViewById<TextView>(R.id.camera_text).setText(stringResId)
    }

    fun hideCameraInfo() {
        findViewById<TextView>(R.id.camera_text).visibility = View.GONE
        findViewById<ImageView>(R.id.no_camera_info_icon).visibility = View.GONE
    }
}
