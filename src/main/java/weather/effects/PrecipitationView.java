/*
 * Animates 60 white particles as rain, snow, mixed rain and snow, or haze, chosen by the
 * ParticleType given to the constructor. The particles are built once, from the width and height
 * the superclass measured during construction. Haze uses drifting particles of RainParticle type
 * 0, and every other type uses falling ones. step moves each particle and wraps it back inside its
 * bounds, and drawFrame paints a line or a glowing disc for it.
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

public final class PrecipitationView extends WeatherAnimationView {
    public final ParticleType type;
    /**
     * Holds RainParticle objects only; they are created once here, and a later size change does
     * not rebuild them.
     */
    public final ArrayList particles;
    public final Paint paint;

    public PrecipitationView(Context context, ParticleType type, int tender) {
        super(context, tender);
        this.type = type;
        this.particles = new ArrayList();
        int i;
        switch (type) {
            case RAIN_SNOW:
            case SNOW:
            case RAIN:
                for (i = 0; i < 60; i++) {
                    this.particles.add(new RainParticle(this.width, this.height, 1));
                }
                break;
            case HAZE:
                for (i = 0; i < 60; i++) {
                    this.particles.add(new RainParticle(this.width, this.height, 0));
                }
                break;
            default:
                for (i = 0; i < 60; i++) {
                    this.particles.add(new RainParticle(this.width, this.height, 1));
                }
                break;
        }
        this.paint = new Paint();
        // The stroke width stays at 3 px and is not passed through scale, unlike the disc sizes in
        // drawFrame.
        this.paint.setStrokeWidth(3.0f);
        if (this.paint != null) {
            this.paint.setColor(Color.WHITE);
        }
    }

    @Override
    public int getFrameDelay() {
        return 5;
    }

    @Override
    public void step() {
        Iterator it = this.particles.iterator();
        while (it.hasNext()) {
            RainParticle particle = (RainParticle) it.next();
            // Falling particles leave the bottom and come back near the top: with boundY 1920 and
            // y 1930, y becomes 10 and endY 30, and then both move 20 down to 30 and 50.
            switch (particle.type) {
                default:
                    // falling particle: wraps to the top once past the bottom edge
                    if (particle.y >= particle.boundY) {
                        particle.y -= particle.boundY;
                        particle.endY = particle.y + 20;
                    }
                    particle.y += particle.speedY;
                    particle.endY += particle.speedY;
                    break;
                // Drifting particles only move right; y never changes, and x wraps by subtracting
                // boundX.
                case 0:
                    // drifting particle: wraps to the left once past the right edge
                    if (particle.x >= particle.boundX) {
                        particle.x -= particle.boundX;
                    }
                    particle.x += particle.speed;
                    particle.endX += particle.speed;
                    break;
            }
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // The glow radius follows the view width: 10 px on a 1080 px wide view, about 6.7 px on a
        // 720 px one. It is set again on every frame because the line branch clears it.
        this.paint.setShadowLayer(scale(10.0f), 0.0f, 0.0f, Color.WHITE);
        // For RAIN_SNOW this flag flips before each particle, so the first particle draws a disc,
        // the second a line, and so on; for RAIN it stays true and every particle is a line.
        boolean drawCircle = true;
        Iterator it = this.particles.iterator();
        while (it.hasNext()) {
            RainParticle particle = (RainParticle) it.next();
            this.paint.setAlpha(particle.alpha);
            if (this.type == ParticleType.HAZE) {
                this.paint.setAlpha(100);
                canvas.drawArc(new RectF(particle.x - scale(5.0f), particle.y - scale(5.0f), particle.x + scale(5.0f), particle.y + scale(5.0f)),
                        0.0f, 360.0f, false, this.paint);
            } else if (this.type == ParticleType.SNOW) {
                canvas.drawArc(new RectF(particle.x - scale(8.0f), particle.y - scale(8.0f), particle.x + scale(8.0f), particle.y + scale(8.0f)),
                        0.0f, 360.0f, false, this.paint);
            } else {
                if (this.type == ParticleType.RAIN_SNOW) {
                    drawCircle = !drawCircle;

                }
                if (drawCircle) {
                    // The cleared shadow stays off for any later disc in the same frame.
                    this.paint.setShadowLayer(0, 0.0f, 0.0f, Color.WHITE);
                    // The streak runs from the particle's head to 20 px plus scale(8) below it.
                    canvas.drawLine(particle.x, particle.y, particle.endX, particle.endY + scale(8.0f), this.paint);
                } else {
                    canvas.drawArc(new RectF(particle.x - scale(8.0f), particle.y - scale(8.0f), particle.x + scale(8.0f), particle.y + scale(5.0f)),
                            0.0f, 360.0f, false, this.paint);
                }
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
