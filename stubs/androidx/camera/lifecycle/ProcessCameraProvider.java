// Stand-in for CameraX (camera-lifecycle): binds use cases to the stand-in device's front or back camera for a lifecycle.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final CameraXConfig config;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(CameraXConfig config) {
        this.config = config;
    }

    /** The process-wide provider, configured by the Application when it is a CameraXConfig.Provider. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                Context application = context.getApplicationContext();
                instance = new ProcessCameraProvider(application instanceof CameraXConfig.Provider
                        ? ((CameraXConfig.Provider) application).getCameraXConfig()
                        : new CameraXConfig("default"));
            }
        }
        ProcessCameraProvider provider = instance;
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(provider);
            return "ProcessCameraProvider " + provider.config.getImplementation();
        });
    }

    /** Binds the use cases to the selected camera until they are unbound or the lifecycle is destroyed. */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        // Unlike CameraX, this version returns no Camera and does not check that it is called on
        // the main thread.
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        // Binding takes effect at once, whatever the lifecycle state, whereas CameraX opens the
        // camera only while the lifecycle is at least STARTED.
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            useCase.setBoundCamera(cameraSelector);
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (UseCase useCase : useCases) {
                    unbind(useCase);
                }
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound)) {
            unbind(useCase);
        }
    }

    private void unbind(UseCase useCase) {
        if (bound.remove(useCase)) {
            useCase.setBoundCamera(null);
        }
    }
}
