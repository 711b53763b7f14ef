package util;

import android.content.res.Resources;
import android.view.animation.Interpolator;

/**
 * Pull-to-refresh helpers: dp to pixel conversion with the screen density, and (as an instance) the
 * interpolator of the refresh animations: type 0 is a viscous-fluid curve (quick start, long
 * gentle end), any other type a decelerating curve.
 */
public final class DensityUtil implements Interpolator {
    /** The screen density (pixels per dp). */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    private static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
    private static final float VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);

    /** The curve: 0 viscous fluid, other values decelerate. */
    public final int type;

    public DensityUtil(int type) {
        this.type = type;
    }

    /** dp in pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    private static float viscousFluid(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            float start = 0.36787944117f; // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        if (type != 0) {
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
        float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
        return interpolated > 0 ? interpolated + VISCOUS_FLUID_OFFSET : interpolated;
    }
}
