/*
 * Stand-in for PictureSelector camerax's FocusImageView (com.luck.lib.camerax; module not on the class
 * path): the focus ring shown where the user tapped, with its success and failure images and the handler
 * that hides it later. No app caller builds the DispatchTask case that uses it.
 */
package com.luck.lib.camerax.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FocusImageView extends AppCompatImageView {
    /** Image shown when focusing succeeded. */
    public int b;
    /** Image shown when focusing failed. */
    public int c;
    /** Handler that hides the ring after a delay. */
    public final Handler e = new Handler(Looper.getMainLooper());
    /** True while the ring is shown and may change its image. */
    public boolean f;

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusImages(int successImage, int failedImage) {
        this.b = successImage;
        this.c = failedImage;
    }

    /** Hides the ring. */
    public void setFocusGone() {
        f = false;
        setVisibility(GONE);
    }
}
