/*
 * Glide target that drives an ImageBrowserFragment's loading state. On start both the loading bar
 * and the thumbnail show. On failure the bar hides and the thumbnail stays. On success both hide,
 * and the bitmap, scaled to the fragment's screenWidth, goes into the fragment's own imageView.
 * Because setResource is overridden to only call Objects.toString, this target never fills the
 * view given to its constructor.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galbetia.almanac.util.ShareImageUtil;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public final class BitmapImageTarget extends ImageViewTarget<Bitmap> {
    /**
     * Fragment whose loadingBar, thumbView, imageView and screenWidth the callbacks read and
     * update.
     */
    public final ImageBrowserFragment holder;
    /** The loaded image when it animates (Glide keeps its own copy private). */
    public Animatable animatable;

    public BitmapImageTarget(ImageBrowserFragment imageBrowserFragment, ImageView imageView) {
        super(imageView);
        this.holder = imageBrowserFragment;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        setResource(bitmap);
        if ((Object) bitmap instanceof Animatable) {
            this.animatable = (Animatable) (Object) bitmap;
            this.animatable.start();
        } else {
            this.animatable = null;
        }
        Objects.toString(bitmap);
        ImageBrowserFragment imageBrowserFragment = this.holder;
        imageBrowserFragment.loadingBar.setVisibility(View.GONE);
        imageBrowserFragment.thumbView.setVisibility(View.GONE);
        try {
            // Any exception from scaling or setting the bitmap is printed and dropped, and the bar
            // and thumbnail stay hidden.
            imageBrowserFragment.imageView.setImageBitmap(ShareImageUtil.scaleToWidth(bitmap, imageBrowserFragment.screenWidth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        ImageBrowserFragment imageBrowserFragment = this.holder;
        imageBrowserFragment.loadingBar.setVisibility(View.GONE);
        // The thumbnail stays visible in place of the image that failed to load.
        imageBrowserFragment.thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        ImageBrowserFragment imageBrowserFragment = this.holder;
        imageBrowserFragment.loadingBar.setVisibility(View.VISIBLE);
        imageBrowserFragment.thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setResource(Bitmap resource) {
        Objects.toString(resource);
    }
}
