/*
 * Makes the home screen's floating button draggable without blocking its taps. A press records
 * where the finger and the button start, and moves beyond the system touch slop drag the button
 * inside the window and mark a drag. Releasing after a drag saves the position and consumes the
 * event so no click fires, while a plain tap passes through.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class FloatingButtonTouchListener implements View.OnTouchListener {

    public final AcHome activity;
    public float touchStartX, touchStartY;
    public float viewStartX, viewStartY;
    public boolean dragging;
    /**
     * Scaled distance in pixels a finger may move before a touch counts as a drag.
     */
    public final int touchSlop;

    public FloatingButtonTouchListener(AcHome activity) {
        this.activity = activity;
        this.dragging = false;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                viewStartX = activity.floatButton.getX();
                viewStartY = activity.floatButton.getY();
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                return false; // let click through

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchStartX;
                float dy = event.getRawY() - touchStartY;

                // Offsets are measured from the press, so once past the slop the button moves by
                // exactly the finger's travel.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    float newX = viewStartX + dx;
                    float newY = viewStartY + dy;
                    float maxX = activity.getWindow().getDecorView().getWidth() - activity.floatButton.getWidth();
                    float maxY = activity.getWindow().getDecorView().getHeight() - activity.floatButton.getHeight();
                    // E.g. a window 1080 wide and a button 160 wide give maxX 920, so 1000 clamps
                    // to 920 and -30 to 0.
                    newX = Math.max(0, Math.min(newX, maxX));
                    newY = Math.max(0, Math.min(newY, maxY));
                    activity.floatButton.setX(newX);
                    activity.floatButton.setY(newY);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    activity.saveFloatPosition();
                    dragging = false;
                    return true; // consume, don't click
                }
                return false; // pass through for click
        }
        // Other actions, such as cancel, are not consumed and leave dragging as it was.
        return false;
    }
}
