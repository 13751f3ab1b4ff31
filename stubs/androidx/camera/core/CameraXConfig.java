// Stand-in for CameraX (camera-core): the configuration the application hands the stand-in camera provider.
package androidx.camera.core;

public final class CameraXConfig {
    private final String implementation;

    /**
     * CameraX has no public constructor like this one; its config is built through
     * CameraXConfig.Builder.
     */
    public CameraXConfig(String implementation) {
        this.implementation = implementation;
    }

    /** Names the camera implementation this configuration selects. */
    public String getImplementation() {
        return implementation;
    }

    /** Implemented by an Application that chooses the CameraX configuration. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
