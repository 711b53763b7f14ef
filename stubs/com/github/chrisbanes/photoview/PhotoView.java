/*
 * Stand-in for chrisbanes' PhotoView (com.github.chrisbanes.photoview; library not served by any
 * registry): an ImageView that fits its picture in the view and lets the user zoom it with two
 * fingers or a double tap (up to maxScale) and move it around while zoomed. A single tap counts as
 * a click, so setOnClickListener hears taps on the picture.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Double tap only switches between the minimum and maximum scale, going to the
                // maximum when the zoom is below their midpoint; the public PhotoView steps
                // through a medium scale first, going from minimum to medium, then to maximum,
                // then back to minimum.
                float target = scale < (minScale + maxScale) / 2f ? maxScale : minScale;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > minScale) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    keepInside();
                    apply();
                    return true;
                }
                return false;
            }
        });
    }

    /** Whether pinch and double tap zoom the picture. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            zoomMatrix.reset();
            apply();
        }
    }

    /**
     * The new maximum is stored without any check in this stub; the public PhotoView checks the
     * zoom levels and throws IllegalArgumentException when they are out of order.
     */
    public void setMaximumScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * The new minimum is stored without any check in this stub; the public PhotoView throws
     * IllegalArgumentException when the minimum is not below its medium scale.
     */
    public void setMinimumScale(float minScale) {
        this.minScale = minScale;
    }

    /** The zoom relative to the fitted picture (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        if (!zoomable) {
            return;
        }
        float scale = getScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, x, y);
        keepInside();
        apply();
    }

    /** Keeps the zoomed picture covering the view (or centred when smaller). */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int w = getWidth();
        int h = getHeight();
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Fits the picture in the view, centred (the base all zooming starts from). */
    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            fit();
        }
        return changed;
    }

    /** Only the fitted (matrix) scale type is used; other types are kept as the fitted picture. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The argument is ignored, and the picture always stays fitted and centred by the matrix;
        // the public PhotoView honours its supported scale types, such as CENTER_CROP or
        // FIT_START.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getScale() > minScale && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || isClickable() || true;
    }
}
