// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view). CameraX is not on the
// class path (only 1.5.x+ is served, which needs compileSdk 35); the app's own copy of the
// preview plumbing (MultiCallback, preview.*) reaches into these fields under their R8 names.
// A camera is a device: under Robolectric no camera exists, so the view stays an empty frame.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicReference;

import preview.ImplementationMode;
import preview.PreviewImplementation;
import preview.SurfaceCallback;

/** A frame that shows a camera preview once a surface is attached to it. */
public class PreviewView extends FrameLayout {
    /** How the preview is drawn (R8: mImplementationMode); PERFORMANCE unless set. */
    public ImplementationMode a = ImplementationMode.PERFORMANCE;
    /** The drawing implementation in use (R8: mImplementation), null before a surface request. */
    public PreviewImplementation b;
    /** The preview's transformation (R8: mPreviewTransform); this view itself here. */
    public Object c = this;
    /** The stream state (R8: mPreviewStreamStateLiveData), as last reported. */
    public Object e;
    /** The observer of the active stream (R8: mActiveStreamStateObserver). */
    public final AtomicReference<SurfaceCallback> f = new AtomicReference<>();
    /** The camera of the running preview (R8: mCameraInfoInternal), null before one starts. */
    public Object h;
    /** The display rotation the preview was last laid out for. */
    public int displayRotation;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the display's rotation again; true when it changed. */
    public boolean updateDisplayRotationIfNeeded() {
        int rotation = getDisplay() == null ? displayRotation : getDisplay().getRotation();
        boolean changed = rotation != displayRotation;
        displayRotation = rotation;
        return changed;
    }

    /** Lays the preview out again for the current size and rotation. */
    public void redrawPreview() {
        requestLayout();
        invalidate();
    }
}
