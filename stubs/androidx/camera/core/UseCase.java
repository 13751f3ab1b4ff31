// Stand-in for CameraX (camera-core): a use case that the stand-in camera provider binds to one of its cameras.
package androidx.camera.core;

import androidx.annotation.Nullable;

public abstract class UseCase {
    /** Colour of the solid frames that the stand-in front and back cameras see. */
    static final int FRONT_FRAME_COLOR = 0xFF3F51B5;
    static final int BACK_FRAME_COLOR = 0xFF4CAF50;

    @Nullable
    private CameraSelector camera;

    /** Called by the camera provider when it binds (a selector) or unbinds (null) this use case. */
    public void setBoundCamera(@Nullable CameraSelector camera) {
        this.camera = camera;
        onBoundCameraChanged();
    }

    @Nullable
    CameraSelector getBoundCamera() {
        return camera;
    }

    /** Colour of the frames of the bound camera. */
    int frameColor() {
        return camera != null && camera.getLensFacing() == CameraSelector.LENS_FACING_FRONT ? FRONT_FRAME_COLOR : BACK_FRAME_COLOR;
    }

    void onBoundCameraChanged() {
    }
}
