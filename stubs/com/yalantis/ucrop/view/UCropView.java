/*
 * Stand-in for uCrop's UCropView (com.yalantis.ucrop.view; library not served by any registry):
 * the crop area: the movable picture (GestureCropImageView) under the overlay that marks the crop
 * rectangle.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    /** The picture being cropped. */
    public final GestureCropImageView cropImageView;
    /** The crop frame drawn over it. */
    public final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context, cropImageView.cropRect);
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropImageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> overlayView.invalidate());
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }
}
