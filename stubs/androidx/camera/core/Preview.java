// Stand-in for CameraX (camera-core): the preview use case; once bound it asks its surface provider to show the camera's frame.
package androidx.camera.core;

import androidx.annotation.Nullable;

public final class Preview extends UseCase {
    @Nullable
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        onBoundCameraChanged();
    }

    @Override
    void onBoundCameraChanged() {
        if (surfaceProvider != null && getBoundCamera() != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(frameColor()));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
