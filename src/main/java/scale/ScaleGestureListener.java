package scale;

import android.view.ScaleGestureDetector;

/**
 * Pinch on a camera preview, told apart by kind (1: the preview's touch listener,
 * app.sensor.GestureTouchListener). The pinch scales {@link #zoomRatio}, kept within
 * {@link #MIN_ZOOM}..{@link #MAX_ZOOM}; the camera (none under test) reads it.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final float MIN_ZOOM = 1.0F;
    public static final float MAX_ZOOM = 10.0F;

    public final int kind;
    public final Object owner;
    /** The zoom the pinches asked for so far. */
    public float zoomRatio = MIN_ZOOM;

    public ScaleGestureListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        zoomRatio = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomRatio * detector.getScaleFactor()));
        return true;
    }
}
