package preview;

import android.view.View;

import androidx.camera.view.PreviewView;

import camera.SurfaceRequest;

/**
 * Stand-in for CameraX's PreviewViewImplementation: the view inside a preview view that shows the
 * camera's frames. It keeps the request it was given and the listener told when the surface is no
 * longer used. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public abstract class PreviewImplementation {

    public final PreviewView previewView;
    /** What lays the preview out (the preview view's transform), as the preview view holds it. */
    public final Object transform;
    /** The request of the surface now shown, or null. */
    public SurfaceRequest request;
    /** Run when the camera no longer uses the surface, or null. */
    public Runnable onSurfaceNotInUse;

    protected PreviewImplementation(PreviewView previewView, Object transform) {
        this.previewView = previewView;
        this.transform = transform;
    }

    /** The view that shows the frames. */
    public abstract View getPreview();

    /** Shows the surface asked for by request; onSurfaceNotInUse runs once it is released. */
    public void attachSurface(SurfaceRequest request, Runnable onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
        View view = getPreview();
        if (view.getParent() == null) {
            previewView.removeAllViews();
            previewView.addView(view);
        }
    }

    /** The surface is no longer used: the listener runs once. */
    public void releaseSurface() {
        Runnable listener = onSurfaceNotInUse;
        onSurfaceNotInUse = null;
        request = null;
        if (listener != null) {
            listener.run();
        }
    }
}
