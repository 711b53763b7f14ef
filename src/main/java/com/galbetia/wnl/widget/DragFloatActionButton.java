/*
 * Drives the whole drag gesture from onTouchEvent with four pieces of state: the down point, the
 * last point and the dragging flag are set on ACTION_DOWN, MOVE turns finger movement into
 * position changes through moveBy once the slop is passed, and UP or CANCEL end either in a click
 * or in snapToEdge, which animates x and posts a delayed TaskRunnable on the view.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.star.TaskRunnable;

/**
 * Floating button that the user can drag inside its parent. A touch that does not move is a
 * click; after a drag the button slides to the nearer side edge and fades to 90 % a moment later.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // touchSlop is the platform's scaled distance, in pixels, that a finger may wander before
        // the touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view moves during the drag; coordinates
        // relative to the view would shift with each setX and setY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                dragging = false;
                setAlpha(1f);
                setPressed(true);
                // Returning true on the down event is what makes the later MOVE, UP and CANCEL
                // events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Distance is measured from the down point, so slow creeping adds up; with a slop
                // of 16 px, moving 10 px right and 13 px down gives about 16.4 and starts the
                // drag, and dragging stays true until the next down.
                if (!dragging && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveBy(rawX - lastRawX, rawY - lastRawY);
                }
                // lastRaw is updated on every move, also before the drag starts, so the movement
                // inside the slop is never applied and the button stays offset from the finger by
                // that much.
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    snapToEdge();
                } else {
                    // A touch that never passed the slop goes to performClick, which runs the
                    // click listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // CANCEL ends a drag the same way as UP but never clicks.
                if (dragging) {
                    snapToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // Clamps to the parent's bounds; with a parent 1080 px wide and a button 168 px wide,
            // x stays within 0 to 912.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void snapToEdge() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        float center = getX() + getWidth() / 2f;
        // With the same sizes, x = 500 gives a centre of 584, not below 540, so the target is 912;
        // x = 300 gives 384 and the target is 0.
        float targetX = center < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(targetX).setDuration(200).start();
        // Posted 1500 ms later, after the 200 ms slide has ended, with this view handed to the
        // task.
        postDelayed(new TaskRunnable(7, this), 1500);
    }
}
