// Stand-in for CameraX (camera-core): metadata of a captured image.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
