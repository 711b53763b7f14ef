/*
 * Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop.view; library not served by any
 * registry): an ImageView whose picture the user moves and zooms (drag, pinch, double tap) under
 * a crop rectangle; the picture always covers the crop rectangle. crop() returns the part of the
 * picture inside the rectangle.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    /** Width / height of the crop rectangle; 0 means free. */
    public float targetAspectRatio;
    /** The crop rectangle in view coordinates. */
    public final RectF cropRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private float minScale = 1f;
    private float maxScale = 10f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                postScale(2f, e.getX(), e.getY());
                setImageToWrapCropBounds(true);
                return true;
            }
        });
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void postScale(float factor, float x, float y) {
        float scale = currentScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        matrix.postScale(target / scale, target / scale, x, y);
        setImageMatrix(matrix);
    }

    /** Sets the zoom limits for a picture of width x height so that it can always cover the crop rectangle. */
    public void calculateImageScaleBounds(float width, float height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        minScale = Math.max(cropRect.width() / width, cropRect.height() / height);
        maxScale = minScale * 10f;
    }

    /** Moves and zooms the picture (animate has no effect) so that it covers the crop rectangle. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable d = getDrawable();
        if (d == null || cropRect.isEmpty()) {
            return;
        }
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(imageRect);
        if (imageRect.width() < cropRect.width() || imageRect.height() < cropRect.height()) {
            float factor = Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height());
            matrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY());
            imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(imageRect);
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.left > cropRect.left) {
            dx = cropRect.left - imageRect.left;
        } else if (imageRect.right < cropRect.right) {
            dx = cropRect.right - imageRect.right;
        }
        if (imageRect.top > cropRect.top) {
            dy = cropRect.top - imageRect.top;
        } else if (imageRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - imageRect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** Sets the crop rectangle in the middle of the view with the target aspect ratio. */
    public void setupCropBounds() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cw = w;
        float ch = h;
        if (targetAspectRatio > 0) {
            if (w / h > targetAspectRatio) {
                cw = h * targetAspectRatio;
            } else {
                ch = w / targetAspectRatio;
            }
        }
        float left = getPaddingLeft() + (w - cw) / 2f;
        float top = getPaddingTop() + (h - ch) / 2f;
        cropRect.set(left, top, left + cw, top + ch);
        Drawable d = getDrawable();
        if (d != null) {
            calculateImageScaleBounds(d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.reset();
            float scale = minScale;
            matrix.postScale(scale, scale);
            matrix.postTranslate(cropRect.centerX() - d.getIntrinsicWidth() * scale / 2f,
                    cropRect.centerY() - d.getIntrinsicHeight() * scale / 2f);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /** The part of the picture inside the crop rectangle, or null when there is no picture. */
    public Bitmap crop() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || cropRect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(source.getWidth(), Math.round(area.right));
        int bottom = Math.min(source.getHeight(), Math.round(area.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }
}
