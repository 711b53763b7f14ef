/*
 * Draws three nested translucent discs centred on the view's top-left corner, with a radius that
 * pulses. step adds speed to position, drawFrame reverses speed once position leaves the range
 * from minBound to maxBound, and reset puts position back at minBound. The discs have radius
 * position, position plus haloSpacing, and position plus twice haloSpacing.
 */
package weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

public final class SunHaloView extends WeatherAnimationView {
    public float position;
    public float minBound;
    public float maxBound;
    public int speed;
    public Paint paint;
    public float haloSpacing;

    public SunHaloView(Context context, int tender) {
        super(context, tender);
    }

    @Override
    public void updateSize() {
        super.updateSize();
        this.paint = new Paint();
        this.paint.setStrokeWidth(3.0f);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
    }

    @Override
    public int getFrameDelay() {
        return 50;
    }

    @Override
    public void step() {
        this.position += (float) this.speed;
    }

    @Override
    public void reset() {
        this.position = this.minBound;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // Reversing here rather than in step lets position overshoot by one step: with maxBound
        // 100, speed 3 and position 99, step gives 102, the next frame flips speed, and the step
        // after that returns to 99.
        if (this.position > this.maxBound) {
            this.speed = -this.speed;
        }
        if (this.position < this.minBound) {
            this.speed = -this.speed;
        }
        RectF circle1 = new RectF(-this.position, -this.position, this.position, this.position);
        RectF circle2 = new RectF(-(this.position + this.haloSpacing),
                -(this.position + this.haloSpacing),
                this.position + this.haloSpacing, this.position + this.haloSpacing);
        RectF circle3 = new RectF(-(this.position + (this.haloSpacing * 2.0f)),
                -(this.position + (this.haloSpacing * 2.0f)),
                this.position + (this.haloSpacing * 2.0f),
                this.position + (this.haloSpacing * 2.0f));
        // The paint keeps its default fill style, so each full arc is a filled disc. The outer
        // disc at alpha 50 is painted first and the smaller ones stack over it, so the result is
        // brightest toward the centre.
        this.paint.setAlpha(50);
        canvas.drawArc(circle3, 0.0f, 360.0f, false, this.paint);
        this.paint.setAlpha(30);
        canvas.drawArc(circle2, 0.0f, 360.0f, false, this.paint);
        this.paint.setAlpha(15);
        canvas.drawArc(circle1, 0.0f, 360.0f, false, this.paint);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }
}
