package effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.Random;

import weather.effects.WeatherAnimationView;

/**
 * Soft white clouds drifting slowly to the right over the sky color. Style 0 (cloudy, overcast)
 * draws a few large puffs in the upper part of the view; style 1 (fog, wind) draws many long flat
 * bands spread over the whole height that move faster.
 */
public final class CloudView extends WeatherAnimationView {
    /** Drawing style: 0 cloud puffs, 1 fog or wind bands. */
    public final int style;
    public Paint paint;
    public ArrayList<float[]> clouds;
    private final Random random = new Random();

    public CloudView(Context context, int bgColor, int style) {
        super(context, bgColor);
        this.style = style;
        reset();
    }

    @Override
    public void updateSize() {
        super.updateSize();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getFrameDelay() {
        return 30;
    }

    /** Builds the clouds anew; each is {x, y, width, height, speed, alpha}. */
    @Override
    public void reset() {
        this.clouds = new ArrayList<>();
        int w = Math.max(this.width, 1);
        int h = Math.max(this.height, 1);
        int count = this.style == 0 ? 6 : 12;
        for (int i = 0; i < count; i++) {
            float cw;
            float ch;
            float y;
            float speed;
            int alpha;
            if (this.style == 0) {
                cw = scale(300.0f + this.random.nextInt(300));
                ch = cw * 0.45f;
                y = this.random.nextInt(Math.max(h / 3, 1));
                speed = scale(0.5f + this.random.nextFloat());
                alpha = 40 + this.random.nextInt(50);
            } else {
                cw = scale(600.0f + this.random.nextInt(500));
                ch = scale(40.0f + this.random.nextInt(60));
                y = this.random.nextInt(h);
                speed = scale(1.5f + this.random.nextFloat() * 2.0f);
                alpha = 20 + this.random.nextInt(40);
            }
            float x = this.random.nextInt(w + (int) cw) - cw;
            this.clouds.add(new float[]{x, y, cw, ch, speed, alpha});
        }
    }

    /** Moves each cloud right by its speed; one that leaves on the right comes back on the left. */
    @Override
    public void step() {
        if (this.clouds == null) {
            return;
        }
        for (float[] c : this.clouds) {
            c[0] += c[4];
            if (c[0] > this.width) {
                c[0] = -c[2];
            }
        }
    }

    @Override
    public void drawFrame(Canvas canvas) {
        if (this.clouds == null) {
            return;
        }
        for (float[] c : this.clouds) {
            this.paint.setAlpha((int) c[5]);
            if (this.style == 0) {
                // A puff: one wide oval with two smaller ovals on top.
                canvas.drawOval(new RectF(c[0], c[1] + c[3] * 0.4f, c[0] + c[2], c[1] + c[3]), this.paint);
                canvas.drawOval(new RectF(c[0] + c[2] * 0.15f, c[1] + c[3] * 0.1f, c[0] + c[2] * 0.55f, c[1] + c[3] * 0.8f), this.paint);
                canvas.drawOval(new RectF(c[0] + c[2] * 0.4f, c[1], c[0] + c[2] * 0.85f, c[1] + c[3] * 0.75f), this.paint);
            } else {
                canvas.drawRoundRect(new RectF(c[0], c[1], c[0] + c[2], c[1] + c[3]), c[3] / 2.0f, c[3] / 2.0f, this.paint);
            }
        }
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
