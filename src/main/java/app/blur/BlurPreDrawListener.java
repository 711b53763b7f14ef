/*
 * Before each frame, this listener copies the part of the window's decor view that lies behind a
 * ShapeBlurView into a small downsampled bitmap. It then blurs that bitmap into a second bitmap
 * and makes it the view's shader. It reads and writes the view's fields directly (bitmaps, canvas,
 * shader, rendering flags), so both classes share that state. Bitmaps are reallocated, and the
 * engine prepared, only when the scaled size changes. The view is invalidated only when the output
 * bitmap changed or the view sits in a different root.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;

import net.center.blurview.ShapeBlurView;
import net.center.blurview.BlurEngine;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ShapeBlurView blurView;

    public BlurPreDrawListener(ShapeBlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public boolean onPreDraw() {
        int[] locations = new int[2];
        Bitmap oldBmp = this.blurView.blurredBitmap;
        View decor = this.blurView.decorView;
        // Nothing is captured when there is no decor view or the blur view is not visible, but
        // drawing still proceeds.
        if(decor != null && this.blurView.isShown()) {
            float ex = this.blurView.blurRadius;
            // A zero radius means no blur, so the view's buffers are released instead of rendered.
            if(ex == 0.0F) {
                this.blurView.release();
            } else {
                BlurEngine blurEngine = this.blurView.blurEngine;
                float downSampleCf = this.blurView.downSampleFactor;
                float blurRadius = ex / downSampleCf;
                // The radius is capped at 25 and the downsample factor grows to keep the overall
                // blur: radius 200 with factor 4 gives 50, so the factor becomes 4*50/25=8 and the
                // radius 25.
                if(blurRadius > 25.0F) {
                    downSampleCf = downSampleCf * blurRadius / 25.0F;
                    blurRadius = 25.0F;
                }

                boolean sizeScaleChanged = true;
                int measuredWidth = this.blurView.getWidth();
                int measuredHeight = this.blurView.getHeight();
                // Clamped to at least 1 so a zero-width or very small view never asks for a
                // zero-size bitmap; 1080 wide with factor 8 gives 135.
                int scaledWidth = Math.max(1, (int)((float)measuredWidth / downSampleCf));
                int scaledHeight = Math.max(1, (int)((float)measuredHeight / downSampleCf));
                // Existing buffers are reused when they already have the scaled size, which skips
                // allocation and engine preparation.
                if(this.blurView.blurringCanvas != null && this.blurView.blurredBitmap != null && this.blurView.blurredBitmap.getWidth() == scaledWidth && this.blurView.blurredBitmap.getHeight() == scaledHeight) {
                    sizeScaleChanged = false;
                } else {
                    this.blurView.releaseBitmap();
                    boolean pass = false;

                    try {
                        pass = (this.blurView.bitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)) != null;
                        if(pass) {
                            this.blurView.blurringCanvas = new Canvas(this.blurView.bitmapToBlur);
                            pass = (this.blurView.blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)) != null;
                        }
                    } catch (Throwable e) {
                        pass = false;
                    }

                    // If allocation failed or threw, for example out of memory, the buffers are
                    // freed and this frame is skipped.
                    if(!pass) {
                        this.blurView.release();
                        return true;
                    }

                    // If the engine cannot be prepared for the new bitmap, this frame is skipped
                    // without blurring.
                    if(!blurEngine.prepare(this.blurView.getContext(), this.blurView.bitmapToBlur, blurRadius)) {
                        return true;
                    }
                }

                // The view needs a redraw when buffers were reallocated or the output bitmap is a
                // different object than at the start.
                boolean dirty = sizeScaleChanged || this.blurView.blurredBitmap != oldBmp;
                decor.getLocationOnScreen(locations);
                // This yields the blur view's offset inside the decor: decor at (0,40) and view at
                // (100,340) give x=100, y=300.
                int x = -locations[0];
                int y = -locations[1];
                this.blurView.getLocationOnScreen(locations);
                x += locations[0];
                y += locations[1];
                // The mask keeps the overlay's RGB and sets alpha to zero, so the capture starts
                // fully transparent.
                this.blurView.bitmapToBlur.eraseColor(this.blurView.overlayColor & 16777215);
                int rc = this.blurView.blurringCanvas.save();
                // The flags mark that a capture is running; the finally block resets them even if
                // drawing throws.
                this.blurView.isRendering = true;
                ShapeBlurView.renderingCount++;

                try {
                    // Maps view coordinates onto the smaller bitmap, e.g. 135/1080 = 0.125
                    // horizontally.
                    this.blurView.blurringCanvas.scale(1.0F * (float)this.blurView.bitmapToBlur.getWidth() / (float)this.blurView.getWidth(), 1.0F * (float)this.blurView.bitmapToBlur.getHeight() / (float)this.blurView.getHeight());
                    // Shifting by the offset places the region behind the view at the bitmap's
                    // origin.
                    this.blurView.blurringCanvas.translate((float)(-x), (float)(-y));
                    if(decor.getBackground() != null) {
                        decor.getBackground().draw(this.blurView.blurringCanvas);
                    }

                    decor.draw(this.blurView.blurringCanvas);
                } catch (BlurRenderAbortException e) {
                    // drawing was stopped early; keep what has been drawn so far
                } finally {
                    this.blurView.isRendering = false;
                    ShapeBlurView.renderingCount--;
                    // Restoring to the saved count undoes the scale and translate before the next
                    // frame reuses the canvas.
                    this.blurView.blurringCanvas.restoreToCount(rc);
                }

                // The shader wraps the output bitmap; CLAMP repeats edge pixels outside its
                // bounds.
                this.blurView.bitmapShader = new BitmapShader(this.blurView.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                blurEngine.blur(this.blurView.bitmapToBlur, this.blurView.blurredBitmap);
                if(dirty || this.blurView.differentRoot) {
                    this.blurView.invalidate();
                }
            }
        }

        // Returning true never cancels the pending draw.
        return true;
    }
}
