// Stand-in for CameraX (camera-view): a plain FrameLayout that shows the bound stand-in camera's solid frame colour.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getPreviewSurfaceProvider() {
        // This only paints the request's colour, while the real PreviewView draws camera frames.
        return request -> post(() -> setBackgroundColor(request.getColor()));
    }
}
