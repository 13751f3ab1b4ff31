// Stand-in for CameraX (camera-core): captures a solid-colour JPEG from the stand-in camera it is bound to.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int ERROR_INVALID_CAMERA = 4;

    /** The stand-in cameras' sensor size; captures are at most this large. */
    private static final Size SENSOR_SIZE = new Size(640, 480);

    private final Size resolution;

    ImageCapture(@Nullable Size targetResolution) {
        Size target = targetResolution != null ? targetResolution : SENSOR_SIZE;
        // Clamps each side to 640×480, unlike CameraX, which picks one of the camera's supported
        // output sizes.
        resolution = new Size(Math.min(target.getWidth(), SENSOR_SIZE.getWidth()),
                Math.min(target.getHeight(), SENSOR_SIZE.getHeight()));
    }

    /** Captures one frame on the executor and hands it to the callback there. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            if (getBoundCamera() == null) {
                callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null));
                return;
            }
            Bitmap frame = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(frameColor());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            frame.recycle();
            callback.onCaptureSuccess(new JpegImage(jpeg.toByteArray()));
        });
    }

    public abstract static class OnImageCapturedCallback {
        /** Receives the image; whoever overrides this closes it. */
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        @Nullable
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetResolution);
        }
    }

    /** A JPEG capture: one plane holding the whole encoded file, upright. */
    private static final class JpegImage implements ImageProxy {
        private final ByteBuffer buffer;

        JpegImage(byte[] jpeg) {
            buffer = ByteBuffer.wrap(jpeg);
        }

        @Override
        public void close() {
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{() -> buffer};
        }

        @Override
        public ImageInfo getImageInfo() {
            // The rotation is always 0 here, while CameraX reports the rotation of the capture.
            return () -> 0;
        }
    }
}
