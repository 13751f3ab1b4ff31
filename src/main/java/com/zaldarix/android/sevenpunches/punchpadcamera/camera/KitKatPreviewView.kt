/*
 * SurfaceView that shows the preview of an already opened legacy Camera. Once its surface exists,
 * the camera is bound to it and the preview starts.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

class KitKatPreviewView(context: Context, private val camera: Camera) : SurfaceView(context), SurfaceHolder.Callback {
    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (ioe: IOException) {
            // A failed bind is only recorded, and the view stays without a preview.
            FirebaseCrashlytics.getInstance().recordException(ioe)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // let the kitkatpunchpadcamera unbind the surface
    }

    /**
     * Size changes are ignored, and the preview keeps its initial setup.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
    }
}
