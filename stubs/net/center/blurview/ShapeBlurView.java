/*
 * Stand-in for centerzx's ShapeBlurView (net.center.blurview; library not served by any
 * registry): a view that shows a blurred copy of what lies behind it in its window, tinted with an
 * overlay colour, in a rounded rectangle (or circle) with an optional border. Before each frame
 * the app's BlurPreDrawListener draws the window behind the view into a small bitmap
 * (bitmapToBlur) and has blurEngine blur it into blurredBitmap; onDraw paints that bitmap.
 *
 * Layout attributes read by name: blur_radius, blur_corner_radius, blur_border_width
 * (dimension); blur_down_sample (float); blur_overlay_color, blur_border_color (color);
 * blur_mode (enum: rectangle 0, circle 1, oval 2).
 */
package net.center.blurview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.blur.BlurPreDrawListener;
import app.blur.BlurRenderAbortException;

public class ShapeBlurView extends View {
    /** How many blur views are drawing the window behind them right now. */
    public static int renderingCount;

    /** The blurred bitmap is this many times smaller than the view (at least 1). */
    public float downSampleFactor = 4f;
    /** Colour laid over the blurred picture. */
    public int overlayColor = 0x55FFFFFF;
    /** Blur radius in pixels; 0 shows no blur. */
    public float blurRadius;
    public BlurEngine blurEngine = new BlurEngine();
    /** The small copy of the window behind the view, and its blurred version. */
    public Bitmap bitmapToBlur;
    public Bitmap blurredBitmap;
    /** The canvas drawing into bitmapToBlur. */
    public Canvas blurringCanvas;
    /** True while this view draws the window behind it. */
    public boolean isRendering;
    /** The window's root view, whose drawing is blurred. */
    public View decorView;
    /** True when the root view is not the one this view draws in, so each frame repaints. */
    public boolean differentRoot;
    /** Paints blurredBitmap onto the view. */
    public BitmapShader bitmapShader;
    /** Corner radius in pixels. */
    public float cornerRadius;
    public float borderWidth;
    public int borderColor = Color.TRANSPARENT;
    /** 0 rounded rectangle, 1 circle, 2 oval. */
    public int blurMode;

    private final BlurPreDrawListener preDrawListener = new BlurPreDrawListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int ref = attrs.getAttributeResourceValue(i, 0);
                String value = attrs.getAttributeValue(i);
                switch (attrs.getAttributeName(i)) {
                    case "blur_radius" -> blurRadius = dimension(ref, value, blurRadius);
                    case "blur_corner_radius" -> cornerRadius = dimension(ref, value, 0);
                    case "blur_border_width" -> borderWidth = dimension(ref, value, 0);
                    case "blur_down_sample" -> downSampleFactor = Math.max(1f, attrs.getAttributeFloatValue(i, 4f));
                    case "blur_overlay_color" -> overlayColor = color(ref, value, overlayColor);
                    case "blur_border_color" -> borderColor = color(ref, value, borderColor);
                    case "blur_mode" -> blurMode = attrs.getAttributeIntValue(i, 0);
                    default -> { }
                }
            }
        }
    }

    private float dimension(int ref, String value, float def) {
        if (ref != 0) {
            return getResources().getDimension(ref);
        }
        if (value == null) {
            return def;
        }
        try {
            float f = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
            return value.endsWith("px") ? f : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private int color(int ref, String value, int def) {
        if (ref != 0) {
            return getResources().getColor(ref, null);
        }
        try {
            return value == null ? def : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setDownSampleFactor(float factor) {
        downSampleFactor = Math.max(1f, factor);
        releaseBitmap();
        invalidate();
    }

    /** Frees the bitmaps (they are made again on the next frame). */
    public void releaseBitmap() {
        if (bitmapToBlur != null) {
            bitmapToBlur.recycle();
            bitmapToBlur = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        blurringCanvas = null;
        bitmapShader = null;
    }

    /** Frees the bitmaps and the blur engine's buffers. */
    public void release() {
        releaseBitmap();
        blurEngine.release();
    }

    private View findDecorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return getRootView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = findDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            differentRoot = decorView.getRootView() != getRootView();
            if (differentRoot) {
                decorView.postInvalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRendering) {
            // this view is being drawn into its own blur input: stop that draw here
            throw new BlurRenderAbortException(preDrawListener);
        }
        if (renderingCount > 0) {
            // another blur view is copying the window: leave this one out of its picture
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        if (bitmapShader != null && blurredBitmap != null) {
            matrix.setScale(getWidth() / (float) blurredBitmap.getWidth(), getHeight() / (float) blurredBitmap.getHeight());
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            drawShape(canvas, paint);
            paint.setShader(null);
        }
        paint.setColor(overlayColor);
        drawShape(canvas, paint);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            drawShape(canvas, borderPaint);
        }
    }

    private void drawShape(Canvas canvas, Paint p) {
        if (blurMode == 1) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, p);
        } else if (blurMode == 2) {
            canvas.drawOval(rect, p);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);
        }
    }
}
