/*
 * Runs the front camera through the legacy android.hardware.Camera API for the ICamera contract.
 * start opens the camera, caps the picture size and adds a KitKatPreviewView into the given frame.
 * stop removes that view and releases the camera. A non-null camera field is the only started
 * state. takePhoto hands over the camera's own JPEG bytes and restarts the preview afterwards.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.camera

import android.content.Context
import android.hardware.Camera
import android.widget.FrameLayout
import com.zaldarix.android.api.SevenApiRequest

class KitKatPunchPadCamera(
    private val context: Context,
    private val previewView: FrameLayout,
    private val exceptionHandler: SevenApiRequest.ExceptionHandler,
) : ICamera {

    private var cameraKitkat: Camera? = null

    override val isStarted: Boolean
        get() = cameraKitkat != null

    override fun start() {
        when {
            cameraKitkat != null -> {
                // already initialized
            }
            else -> {
                // Need to get cameraKitkat id
                val numberOfCameras = Camera.getNumberOfCameras()
                var cameraId = 0
                if (numberOfCameras > 1) {
                    var frontId = 0
                    // The last front-facing camera in index order wins, and with none, id 0 is
                    // used. For example, three cameras with front-facing ones at 1 and 2 give id
                    // 2.
                    for (i in 0 until numberOfCameras) {
                        val cameraInfo = Camera.CameraInfo()
                        Camera.getCameraInfo(i, cameraInfo)
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            frontId = i
                        }
                    }
                    cameraId = frontId
                }
                try {
                    // Open camera and attach its preview
                    cameraKitkat = Camera.open(cameraId)
                    cameraKitkat?.also {
                        setMaxPossibleResolution(it)
                        previewView.addView(KitKatPreviewView(context, it))
                    }
                } catch (e: Exception) {
                    // The original exception is dropped and a camera opened is released again, so
                    // isStarted stays false and a later start retries.
                    stop()
                    exceptionHandler.onException(IllegalStateException("Failed to open KitKat Camera"))
                }
            }
        }
    }

    private fun setMaxPossibleResolution(camera: Camera) {
        val cameraParameters = camera.parameters
        cameraParameters.supportedPictureSizes
            .filter {
                // Picks the largest supported picture size with both sides at most 1024. For
                // example, 1024x768 beats 800x800 by area. If none fits, the !! throws, and the
                // catch in start releases the camera.
                it.width <= 1024 && it.height <= 1024
            }.maxByOrNull {
                (it.width * it.height)
            }!!.also {
                cameraParameters.setPictureSize(it.width, it.height)
            }
        camera.parameters = cameraParameters
    }

    override fun stop() {
        previewView.removeAllViews()
        cameraKitkat?.release()
        cameraKitkat = null
    }

    override fun takePhoto(callback: ICamera.Callback) {
        cameraKitkat?.takePicture(
            null, null
        ) { data, _ ->
            callback.photoCaptured(data)
            // The legacy camera stops its preview after a capture, so it is restarted for the next
            // photo.
            cameraKitkat?.startPreview()
        } ?: callback.photoCapturedFailed()
    }
}
