/*
 * Stand-in for PictureSelector-CameraX's CaptureLayout (com.luck.lib.camerax is not served by any
 * registry): the capture bar of the camera screen, with the capture button (e), the loading
 * spinner (d) and the tip text (k).
 */
package com.luck.lib.camerax.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import widget.icon.CaptureButton;

public class CaptureLayout extends FrameLayout {
    /** Button modes: 0 picture and video, 1 picture only, 2 video only. */
    public static final int MODE_BOTH = 0;
    public static final int MODE_ONLY_CAPTURE = 1;
    public static final int MODE_ONLY_RECORDER = 2;

    public final ProgressBar d;
    public final CaptureButton e;
    public final TextView k;

    public CaptureLayout(Context context) {
        super(context);
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        e = new CaptureButton(context, size);
        addView(e, new LayoutParams(size, size, Gravity.CENTER));
        d = new ProgressBar(context);
        d.setVisibility(View.GONE);
        addView(d, new LayoutParams(size, size, Gravity.CENTER));
        k = new TextView(context);
        addView(k, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        k.setText(a());
    }

    /** The tip for the button's mode. */
    public String a() {
        switch (e.mode) {
            case MODE_ONLY_CAPTURE:
                return "轻触拍照";
            case MODE_ONLY_RECORDER:
                return "长按摄像";
            default:
                return "轻触拍照，长按摄像";
        }
    }

    /** Back to the idle bar: button reset, spinner hidden, tip shown. */
    public void b() {
        e.resetState();
        e.setVisibility(View.VISIBLE);
        d.setVisibility(View.GONE);
        k.setVisibility(View.VISIBLE);
    }
}
