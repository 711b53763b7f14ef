package com.galbetia.wnl.astrology.ui;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通用触摸监听器
 */
public final class TouchListener implements View.OnTouchListener {


    /**
     * id 0 treats target as a HomeYijiFragment; any other id treats it as a MultiActionHandler.
     */
    public final int id;
    public final Object target;

    public TouchListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (id) {
            case 0:
                // The check runs when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int measuredHeight = ((HomeYijiFragment) target).topLayout.getMeasuredHeight();
                    // Posts when scrolled within bannerHeight of the top layout's bottom, e.g.
                    // height 1000 and banner 200 trigger at scrollY 800 or more.
                    if (((HomeYijiFragment) target).scrollContainer.getScrollY() >= measuredHeight - ((HomeYijiFragment) target).bannerHeight) {
                        ((HomeYijiFragment) target).scrollContainer.post(new androidx.emoji2.text.ValueTask(measuredHeight, 2, this));
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates of ACTION_DOWN go into the shared popup
                    // configuration.
                    PointF touchPoint = new PointF(event.getRawX(), event.getRawY());
                    ((com.lxj.xpopup.core.PopupInfo) ((MultiActionHandler) target)
                            .target).touchPoint = touchPoint;
                }
                break;
        }

        // Always returns false so the view still handles the touch, including clicks.
        return false;
    }

}
