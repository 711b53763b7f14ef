/*
 * ToastDialog subclass that only adds a public ImageView field; the constructor leaves it null for
 * callers to assign.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.widget.ImageView;

import app.base.ToastDialog;

public final class ImageDialog extends ToastDialog {
    public ImageView image;
    
    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
