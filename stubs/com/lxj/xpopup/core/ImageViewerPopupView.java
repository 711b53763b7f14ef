/*
 * Stand-in for XPopup's ImageViewerPopupView (library not served by any registry): a full-screen
 * popup on black that shows one image (setImage), dismissed by a tap or the back key.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageViewerPopupView extends BasePopupView {
    /** The image shown full screen. */
    public final ImageView imageView;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        FrameLayout holder = new FrameLayout(context);
        holder.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        holder.setOnClickListener(v -> dismiss());
        addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets the image to show. */
    public ImageViewerPopupView setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        return this;
    }

    @Override
    protected boolean dimsBehind() {
        return false;
    }
}
