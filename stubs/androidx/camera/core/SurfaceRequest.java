// Stand-in for CameraX (camera-core): what a bound Preview asks its surface provider to show (a solid frame colour).
package androidx.camera.core;

public final class SurfaceRequest {
    private final int color;

    SurfaceRequest(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
