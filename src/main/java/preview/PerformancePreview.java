package preview;

import android.view.SurfaceView;
import android.view.View;

import androidx.camera.view.PreviewView;

/**
 * Stand-in for CameraX's SurfaceViewImplementation: the preview shown in a SurfaceView.
 * CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class PerformancePreview extends PreviewImplementation {

    private SurfaceView surfaceView;

    public PerformancePreview(PreviewView previewView, Object transform) {
        super(previewView, transform);
    }

    @Override
    public View getPreview() {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(previewView.getContext());
        }
        return surfaceView;
    }
}
