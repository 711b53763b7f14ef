/*
 * Stand-in for XPopup's SmartDragLayout (library not served by any registry): the container of a
 * bottom popup's content. Dragging it down by more than a third of its height dismisses the popup;
 * a shorter drag springs back.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private Runnable onDragDismiss;
    /** Whether a downward drag may dismiss (default true). */
    public boolean enableDrag = true;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** Sets what a long enough downward drag does (the popup's dismiss). */
    public void setOnDragDismiss(Runnable onDragDismiss) {
        this.onDragDismiss = onDragDismiss;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableDrag) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                downY = event.getRawY();
                dragging = false;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (event.getRawY() - downY > touchSlop) {
                    dragging = true;
                }
            }
            default -> { }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> downY = event.getRawY();
            case MotionEvent.ACTION_MOVE -> setTranslationY(Math.max(0f, event.getRawY() - downY));
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false;
                if (getTranslationY() > getHeight() / 3f && onDragDismiss != null) {
                    onDragDismiss.run();
                } else {
                    animate().translationY(0f).setDuration(150).start();
                }
            }
            default -> { }
        }
        return true;
    }
}
