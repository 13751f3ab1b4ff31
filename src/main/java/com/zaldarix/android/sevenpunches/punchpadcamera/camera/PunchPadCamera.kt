/*
 * Runs the front camera through CameraX for the ICamera contract. start creates a single-thread
 * executor, which also marks the camera as started. It then asynchronously binds a preview into
 * the given PreviewView, plus a capture use case, to the lifecycle owner. takePhoto captures on
 * that executor, crops to a centred square, rotates it upright and hands the recompressed JPEG to
 * the callback. stop shuts the executor down and unbinds all use cases, so a later start builds
 * everything again.
 */
package com.zaldarix.android.sevenpunches.punchpadcamera.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.zaldarix.android.api.SevenApiRequest
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PunchPadCamera(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val exceptionHandler: SevenApiRequest.ExceptionHandler,
) : ICamera {
    /**
     * Non-null from start until stop. Its presence alone defines isStarted, even before the
     * provider is bound.
     */
    private var cameraExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set only inside the provider listener, so it stays null until binding has run.
     */
    private var imageCapture: ImageCapture? = null

    override val isStarted: Boolean
        get() = cameraExecutor != null

    override fun start() {
        when {
            cameraExecutor != null -> {
                // already initialized
            }
            else -> {
                val executor = Executors.newSingleThreadExecutor()
                cameraExecutor = executor
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

                // The listener runs on the main thread, since binding to the lifecycle must happen
                // there; after a stop (or a stop and a new start) it binds nothing.
                cameraProviderFuture.addListener({
                    if (cameraExecutor !== executor) return@addListener
                    cameraProvider = cameraProviderFuture.get()

                    // Preview
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.previewSurfaceProvider)

                    // ImageCapture
                    imageCapture = ImageCapture.Builder()
                        .setTargetResolution(Size(1024, 1024))
                        .build()

                    // Select front camera
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build()

                    try {
                        cameraProvider?.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            preview,
                            imageCapture
                        )
                    } catch (e: Exception) {
                        // If the bind fails, for example when no front camera exists, the error is
                        // reported but the executor stays set, so isStarted remains true.
                        exceptionHandler.onException(e)
                    }
                }, ContextCompat.getMainExecutor(context))
            }
        }
    }

    override fun stop() {
        cameraExecutor?.shutdown()
        cameraExecutor = null

        // Unbinding stops preview and capture, and the next start fetches the provider again.
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    override fun takePhoto(callback: ICamera.Callback) {
        // Reports a failure if called after start but before the provider listener has set
        // imageCapture.
        cameraExecutor?.let {
            // The capture callback runs on the camera executor, so decoding, cropping, compression
            // and the photoCaptured call all happen off the main thread.
            imageCapture?.takePicture(it, object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // For an in-memory capture, the first plane holds the whole encoded JPEG,
                    // which is copied out before the image is closed.
                    val buffer = image.planes[0].buffer
                    val bytes = ByteArray(buffer.capacity())
                    buffer.get(bytes)

                    // close our input image we have the data
                    image.close()

                    val rotateMatrix = Matrix().apply {
                        setRotate(image.imageInfo.rotationDegrees.toFloat())
                    }

                    //crop picture to square
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val squareImage = when {
                        bitmap.width >= bitmap.height -> {
                            // For landscape or square input, keep a height-sized square from the
                            // horizontal centre. For example, 1280x960 gives cropWidth 640-480=160
                            // and a 960x960 square starting at x 160.
                            val cropWidth = bitmap.width / 2 - bitmap.height / 2
                            Bitmap.createBitmap(
                                bitmap,
                                cropWidth,
                                0,
                                bitmap.height,
                                bitmap.height,
                                rotateMatrix,
                                false
                            )
                        }
                        else -> {
                            // For portrait input, keep a width-sized square from the vertical
                            // centre. For example, 960x1280 gives a 960x960 square starting at y
                            // 160.
                            val cropHeight = bitmap.height / 2 - bitmap.width / 2
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                cropHeight,
                                bitmap.width,
                                bitmap.width,
                                rotateMatrix,
                                false
                            )
                        }
                    }
                    val output = ByteArrayOutputStream()
                    // Re-encoded at JPEG quality 90, with the rotation already applied to the
                    // pixels.
                    squareImage.compress(Bitmap.CompressFormat.JPEG, 90, output)
                    val croppedByteArray = output.toByteArray()

                    // Both bitmaps are freed once the bytes exist, since only the byte array
                    // leaves this callback.
                    bitmap.recycle()
                    squareImage.recycle()

                    callback.photoCaptured(croppedByteArray)
                }

                override fun onError(exception: ImageCaptureException) {
                    exceptionHandler.onException(exception)
                    // The error goes to the exception handler and also, as a plain failure, to the
                    // caller.
                    callback.photoCapturedFailed()
                }
            })
        } ?: callback.photoCapturedFailed()
    }
}
