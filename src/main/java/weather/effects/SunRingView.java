/*
 * Draws pulsing translucent rings anchored on the view's edges, in two layouts chosen by variant.
 * The constructor picks the radius range. step and reset move radius within the range from
 * minRadius to maxRadius by speed, and drawFrame reverses speed once radius leaves that range.
 * Most of the other methods run the same code in both branches.
 */
package weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

public final class SunRingView extends WeatherAnimationView {
    /**
     * The constructor treats only 1 as special, while updateSize, drawFrame and the other methods
     * treat only 0 as special, so a variant of 2 gets the 560 base radius together with the
     * two-ring layout.
     */
    public final int style;
    public final float minRadius;
    public final float maxRadius;
    public float radius;
    public int speed;
    public Paint paint;

    public SunRingView(Context context, int tender, int variant) {
        super(context, tender);
        this.style = variant;
        switch (variant) {
            default:
                // scale works here because the superclass constructor has already measured the
                // view: on a 1080 px wide view the range is 560 to 620, and on a 720 px one it is
                // about 373 to 413.
                float baseRadius = scale(560.0f);
                this.minRadius = baseRadius;
                this.maxRadius = baseRadius + scale(60.0f);
                this.radius = this.minRadius;
                this.speed = 1;
                break;
            case 1:
                // On a 1080 px wide view this range is 1080 to 1160.
                float scaledBase = scale(1080.0f);
                this.minRadius = scaledBase;
                this.maxRadius = scaledBase + scale(80.0f);
                this.radius = this.minRadius;
                this.speed = 1;
                break;
        }
    }

    @Override
    public void updateSize() {
        // When this runs from the superclass constructor, style is not yet assigned and reads 0;
        // both branches build the same paint.
        switch (this.style) {
            case 0:
                super.updateSize();
                this.paint = new Paint();
                this.paint.setStrokeWidth(scale(3.0f));
                this.paint.setAntiAlias(true);
                this.paint.setColor(Color.WHITE);
                // Alpha 70 applies to every ring, and with the default fill style each full arc
                // fills a disc.
                this.paint.setAlpha(70);
                break;
            default:
                super.updateSize();
                this.paint = new Paint();
                this.paint.setStrokeWidth(scale(3.0f));
                this.paint.setAntiAlias(true);
                this.paint.setColor(Color.WHITE);
                this.paint.setAlpha(70);
                break;
        }
    }

    @Override
    public int getFrameDelay() {
        switch (this.style) {
            case 0:
                return 50;
            default:
                return 50;
        }
    }

    @Override
    public void step() {
        switch (this.style) {
            case 0:
                this.radius += (float) this.speed;
                break;
            default:
                this.radius += (float) this.speed;
                break;
        }
    }

    @Override
    public void reset() {
        switch (this.style) {
            case 0:
                this.radius = this.minRadius;
                break;
            default:
                this.radius = this.minRadius;
                break;
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        switch (this.style) {
            case 0:
                // Reversing here lets radius pass a bound by one step before it turns back.
                if (this.radius > this.maxRadius) {
                    this.speed = -this.speed;
                }
                if (this.radius < this.minRadius) {
                    this.speed = -this.speed;
                }
                // Three rings, centred on the top-left corner, the top middle and the top-right
                // corner, so only their lower halves or quarters fall inside the view.
                RectF leftCircle = new RectF(-this.radius, -this.radius, this.radius, this.radius);
                RectF centerCircle = new RectF(((float) (this.width / 2)) - this.radius, -this.radius, ((float) (this.width / 2)) + this.radius, this.radius);
                RectF rightCircle = new RectF(((float) this.width) - this.radius, -this.radius, ((float) this.width) + this.radius, this.radius);
                canvas.drawArc(rightCircle, 0.0f, 360.0f, false, this.paint);
                canvas.drawArc(centerCircle, 0.0f, 360.0f, false, this.paint);
                canvas.drawArc(leftCircle, 0.0f, 360.0f, false, this.paint);
                return;
            default:
                if (this.radius > this.maxRadius) {
                    this.speed = -this.speed;
                }
                if (this.radius < this.minRadius) {
                    this.speed = -this.speed;
                }
                RectF circle1 = new RectF(-this.radius, -this.radius, this.radius, this.radius);
                // Two rings, one centred on the top-left corner and one on the bottom-right
                // corner.
                RectF circle2 = new RectF(((float) this.width) - this.radius, ((float) this.height) - this.radius, ((float) this.width) + this.radius, ((float) this.height) + this.radius);
                canvas.drawArc(circle1, 0.0f, 360.0f, false, this.paint);
                canvas.drawArc(circle2, 0.0f, 360.0f, false, this.paint);
                return;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        switch (this.style) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        switch (this.style) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        switch (this.style) {
            case 0:
                return super.onSurfaceTextureDestroyed(surface);
            default:
                return super.onSurfaceTextureDestroyed(surface);
        }
    }
}
