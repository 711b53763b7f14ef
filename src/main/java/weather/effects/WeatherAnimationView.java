package weather.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;

import com.galbetia.wnl.R;

import app.almanac3.UiTaskRunner;
import compat.ColorCompat;

/**
 * Base for weather overlays drawn on a TextureView. Subclasses supply the frame delay, step, reset
 * and drawFrame.
 */
public abstract class WeatherAnimationView extends TextureView implements TextureView.SurfaceTextureListener {
    public int width;
    public int height;
    public Handler handler;
    public final int variant;
    public UiTaskRunner frameTask;

    /**
     * updateSize runs here, so subclass overrides execute before the subclass's own constructor
     * body has assigned its fields.
     */
    public WeatherAnimationView(Context context, int tender) {
        super(context);
        ColorCompat.getColor(getContext(), R.color.clear_sky_day_start);
        this.variant = tender;
        setSurfaceTextureListener(this);
        updateSize();
    }

    /**
     * Maps a length designed for a 1080-px-wide screen to the current width. At width 720,
     * scale(60) = 40.
     */
    public final float scale(float length) {
        float width = length * ((float) this.width);
        return width / 1080.0f;
    }

    public void updateSize() {
        Rect outRect = new Rect();
        getWindowVisibleDisplayFrame(outRect);
        this.width = outRect.width();
        this.height = outRect.height();
    }

    /** Converts density-independent pixels to pixels for this view's display. */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Starts the animation over from its first frame: reset() and, once the frame loop runs, its
     * next frame is posted anew.
     */
    public void restart() {
        reset();
        if (this.handler != null && this.frameTask != null) {
            this.handler.removeCallbacks(this.frameTask);
            this.handler.postDelayed(this.frameTask, (long) getFrameDelay());
        }
    }

    public abstract int getFrameDelay();

    public abstract void step();

    public abstract void reset();

    public abstract void drawFrame(Canvas canvas);

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The frame loop starts only once the surface exists. The first run comes after
        // getFrameDelay() ms.
        this.handler = new Handler();
        this.frameTask = new UiTaskRunner(8, this);
        this.handler.postDelayed(this.frameTask, (long) getFrameDelay());
    }

    /**
     * The frame loop stops with the surface, and onSurfaceTextureAvailable starts a new one when a
     * surface comes back. Returning true lets TextureView release the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.handler.removeCallbacks(this.frameTask);
        return true;
    }
}
