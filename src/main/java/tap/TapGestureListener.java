package tap;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on a camera preview, told apart by kind (1: the preview's touch listener,
 * app.sensor.GestureTouchListener). A single tap sets the point to focus on
 * ({@link #focusX}, {@link #focusY}, view pixels); the camera (none under test) reads it.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object owner;
    public float focusX = -1F;
    public float focusY = -1F;

    public TapGestureListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        focusX = e.getX();
        focusY = e.getY();
        return true;
    }
}
