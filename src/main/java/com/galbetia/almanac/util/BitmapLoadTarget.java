package com.galbetia.almanac.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.misc.CallbackWrapper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Forwards to target: a cleared load hands over null and a finished load hands over the Bitmap.
 */
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final CallbackWrapper target;

    public BitmapLoadTarget(CallbackWrapper callbackWrapper) {
        this.target = callbackWrapper;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.target.setResult(null);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A non-Bitmap argument throws ClassCastException.
        this.target.setResult(resource);
    }
}
