/*
 * Routes each touch event on a view to a pinch detector and, unless a pinch is under way, to a tap
 * and scroll detector, then reports the event as consumed.
 */
package app.sensor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.misc.TaggedDispatcher;

import scale.ScaleGestureListener;

import tap.TapGestureListener;

public final class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;
    public TaggedDispatcher controller;
    public final ScaleGestureDetector scaleDetector;

    public GestureTouchListener(Context context) {
        // Both gesture listeners receive this instance and the same argument 1, which lets them
        // reach this object's fields.
        ScaleGestureListener scaleListener = new ScaleGestureListener(1, this);
        TapGestureListener tapListener = new TapGestureListener(1, this);
        gestureDetector = new GestureDetector(context, tapListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees the event first, so isInProgress below already reflects this
        // event.
        scaleDetector.onTouchEvent(event);
        // Taps and scrolls are only handled while no pinch is in progress.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        // Returning true keeps the view receiving the rest of the gesture, including move and up
        // events.
        return true;
    }
}
