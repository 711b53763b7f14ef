package com.galbetia.almanac.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.misc.CallbackWrapper;

/**
 * Forwards to target: g hands over null and i hands over a Bitmap.
 */
public final class BitmapLoadTarget extends b4.c_2 {
    public final CallbackWrapper target;

    public BitmapLoadTarget(CallbackWrapper callbackWrapper) {
        this.target = callbackWrapper;
    }

    @Override
    public final void g(Drawable drawable) {
        this.target.setResult(null);
    }

    @Override
    public final void i(Object obj) {
        // A non-Bitmap argument throws ClassCastException.
        this.target.setResult((Bitmap) obj);
    }
}
