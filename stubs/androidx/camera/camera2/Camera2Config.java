// Stand-in for CameraX (camera-camera2): the default configuration, served by the stand-in camera device.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        // CameraX's defaultConfig carries the camera2 factories; this one holds only a name.
        return new CameraXConfig("camera2");
    }
}
