/*
 * Draws 150 twinkling star discs at random positions. The superclass constructor calls updateSize,
 * which measures the view and then builds the paint and the stars. These fields have no
 * initializers, so the values set there survive construction. step moves each star's alpha by 2
 * per frame and turns it around at the ends of its range, and drawFrame paints every star as a
 * glowing disc scaled to the view width.
 */
package weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class StarfieldView extends WeatherAnimationView {
    public Paint paint;
    public ArrayList stars;

    public StarfieldView(Context context, int tender) {
        super(context, tender);
    }

    @Override
    public void updateSize() {
        super.updateSize();
        this.paint = new Paint();
        this.paint.setStrokeWidth(scale(3.0f));
        this.paint.setColor(Color.WHITE);
        this.paint.setShadowLayer(scale(10.0f), 0.0f, 0.0f, Color.WHITE);
        this.stars = new ArrayList();
        for (int i = 0; i < 150; i++) {
            int width = this.width;
            int height = this.height;
            StarParticle star = new StarParticle();
            Random random = new Random();
            // These default radius and alpha values are replaced by the random values set below.
            star.radius = 4;
            star.minAlpha = 30;
            star.maxAlpha = 140;
            star.alpha = 30;
            star.speed = 2;
            star.x = random.nextInt(width);
            star.y = random.nextInt(height);
            star.radius = random.nextInt(2) + 2;
            star.alpha = random.nextInt(110) + 30;
            this.stars.add(star);
        }
    }

    @Override
    public int getFrameDelay() {
        return 20;
    }

    @Override
    public void step() {
        Iterator it = this.stars.iterator();
        while (it.hasNext()) {
            StarParticle star = (StarParticle) it.next();
            // The turn happens only after a limit is crossed: a rising alpha of 139 goes to 141,
            // then the check flips speed and it falls back to 139. At the low end, 31 drops to 29
            // before rising again.
            if (star.alpha >= star.maxAlpha || star.alpha < star.minAlpha) {
                star.speed = -star.speed;
            }
            star.alpha += star.speed;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void drawFrame(Canvas canvas) {
        Iterator it = this.stars.iterator();
        while (it.hasNext()) {
            StarParticle star = (StarParticle) it.next();
            this.paint.setAlpha(star.alpha);
            // A radius of 3 stays 3 px on a 1080 px wide view and becomes 2 px on a 720 px one.
            float radius = scale((float) star.radius);
            canvas.drawArc(new RectF(star.x - radius, star.y - radius, star.x + radius, star.y + radius), 0.0f, 360.0f, false, this.paint);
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
