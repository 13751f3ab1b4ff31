// Stand-in for CameraX (camera-core): the error a failed capture reports.
package androidx.camera.core;

import androidx.annotation.Nullable;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(int imageCaptureError, String message, @Nullable Throwable cause) {
        // The error code goes only into the message, and there is no getImageCaptureError here.
        super(message + " (error " + imageCaptureError + ")", cause);
    }
}
