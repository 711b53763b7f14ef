/*
 * Glide target whose behaviour is chosen by kind, with owner cast to a different type for each
 * kind. Kind 0 scales the bitmap into an AcHabitDetail image, and 1 makes it AcHome's selected-tab
 * background. Kind 2 shares it through ShareTask, and 3 adds it as a page of a PhotoViewDialog
 * whose loading bar is shown on start and hidden on failure or success. Any other kind fills a
 * ShareDialog2 image and then shares. getSize reports Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, so
 * images load at full size.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import app.ui2.TextFormatter;
import app.ui4.DismissClickListener;
import app.ui4.NewsLoadCallback;
import app.ui4.PhotoViewDialog;
import app.ui4.ShareDialog2;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;
import target.ImageLoadTarget;

public final class ImageTarget extends ImageLoadTarget {
    /**
     * kind and owner must match the casts in the callbacks below, or a ClassCastException is
     * thrown when the load finishes.
     */
    public final int kind;
    public final Object owner;

    public ImageTarget(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Only kind 3 has a progress indicator; every other kind ignores load start and failure.
        switch (kind) {
            case 3:
                ((PhotoViewDialog) owner).loadingBar.setVisibility(View.VISIBLE); // 显示加载中
                break;
            default:
                break;
        }
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // isValidDimensions accepts SIZE_ORIGINAL for both sides, so this check passes and the
        // size is reported at once.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + Integer.MIN_VALUE
                            + " and height: "
                            + Integer.MIN_VALUE
                            + ", either provide dimensions in the constructor or"
                            + " call override()");
        }
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        switch (kind) {
            case 3:
                ((PhotoViewDialog) owner).loadingBar.setVisibility(View.GONE); // 隐藏加载中
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to remove, because getSize answers immediately and keeps no callback.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        switch (kind) {
            case 0:
                // For kind 0 the owner is a HabitNewsCallback; the bitmap is scaled to the screen
                // width before display.
                AcHabitDetail activity = ((HabitNewsCallback) owner).activity;
                activity.dayImage.setImageBitmap(ShareImageUtil.scaleToWidth((Bitmap) resource,
                        android.support.v4.media.session.PlatformInfo.screenWidth(activity)));
                break;
            case 1:
                AcHome home = (AcHome) owner;
                home.selectedBackground = new BitmapDrawable(home.getResources(), (Bitmap) resource);
                // Re-applies the current tab selection so the new background shows without waiting
                // for a tab change.
                home.updateTabSelection(home.selectedTab);
                break;
            case 2:
                // Walks from the click listener through its view holder and adapter to the hosting
                // activity, which runs the share task.
                FragmentActivity target = ((CardViewHolder) ((ItemClickListener) owner).target).adapter.fragment.activity;
                new ShareTask(target, (Bitmap) resource,
                        "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.calendar-app.example/download.html")
                        .execute(new String[]{""});
                break;
            case 3:
                PhotoViewDialog dialog = (PhotoViewDialog) owner;
                dialog.loadingBar.setVisibility(View.GONE);
                PhotoView photoView;
                try {
                    photoView = new PhotoView(dialog.activity, null);
                    photoView.setImageBitmap(ShareImageUtil.scaleToWidth((Bitmap) resource, dialog.screenWidth)); // 设置 Bitmap
                    photoView.setOnClickListener(new DismissClickListener(dialog, 1));
                    // Each loaded image becomes one more page; the counter then reads "1/N" for N
                    // pages, and the adapter is set again so the pager sees the new page.
                    dialog.photoViews.add(photoView); // 添加到列表
                    dialog.pageIndicator.setText("1/" + dialog.photoViews.size());
                    dialog.viewPager.setAdapter(dialog.pageAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Sharing runs only after the image is in place, so the shared dialog already
                // shows the bitmap.
                NewsLoadCallback callback = (NewsLoadCallback) owner;
                ShareDialog2 dia = callback.fragment;
                dia.dayImage.setImageBitmap(ShareImageUtil.scaleToWidth((Bitmap) resource,
                        android.support.v4.media.session.PlatformInfo.screenWidth(TextFormatter.contextOf(dia))));
                ShareDialog2 fragment = callback.fragment;
                fragment.shareTo(fragment.extraText);
                break;
        }
    }
}
