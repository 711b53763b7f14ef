/*
 * Writes each animated value into the BezierCircleHeader field chosen by mode (0 scale, 1
 * waveBulge halved, 2 dotAlpha, 3 circleRadius, 4 arcSweep), then redraws. Any other mode only
 * redraws.
 */
package ui.refresh;

import android.animation.ValueAnimator;

/**
 * 贝塞尔头部动作监听
 */
@SuppressWarnings({"SameReturnValue", "unused"})
public final class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final byte mode;
    public final BezierCircleHeader target;

    public HeaderAnimatorListener(BezierCircleHeader target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (0 == mode) {
            target.scale = (Float) animation.getAnimatedValue();
        } else if (1 == mode) {
            // A new touch pull sets refreshing, so the bounce stops here and leaves the wave to
            // onPulling.
            if (target.refreshing) {
                animation.cancel();
                return;
            } else {
                target.waveBulge = (Integer) animation.getAnimatedValue() / 2;
            }
        } else if (2 == mode) {
            target.dotAlpha = (Float) animation.getAnimatedValue();
        } else if (3 == mode) {
            target.circleRadius = (Float) animation.getAnimatedValue();
        } else if (4 == mode) {
            target.arcSweep = (Integer) animation.getAnimatedValue();
        }
        target.invalidate();
    }
}
