/*
 * A pull-to-refresh header that draws a background shape with a quadratic Bézier lower edge. It
 * draws a row of seven dots while pulling, then a loading circle with a sweeping arc, and finally
 * an expanding filled circle. onPulling and setScrollOffset set the wave geometry and redraw.
 * onStartAnimator starts animators whose HeaderAnimatorListener instances write dotAlpha, scale,
 * arcSweep and waveBulge back into the public fields. onFinish ends that set and grows
 * circleRadius, and onStateChanged resets the fields for the next pull. dispatchDraw reads all of
 * these fields on every frame.
 */
package ui.refresh;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.mode.RefreshState;
import widget.BaseItemView;
import util.DensityUtil;
import refresh.RefreshKernel;
import refresh.ScrollFooter;

/**
 * 贝塞尔圆 头部
 */
@SuppressWarnings({"unused", "SameReturnValue"})
public final class BezierCircleHeader extends BaseItemView implements ScrollFooter {

    public Paint paint;
    public Path wavePath;
    public AnimatorSet animatorSet;

    // waveHeight is the y of both ends of the curve; waveBulge pushes the control point that far
    // further down, and negative values bend the edge upward.
    public int waveHeight;
    public int waveBulge;
    // x of the Bézier control point; any negative value centres it.
    public int controlX;
    public boolean refreshing;
    public int waveColor;
    public int backColor;


    public boolean hasBackColor;
    public boolean hasWaveColor;

    // Runs 0 to 1 from the mode 0 animator and scales both baseRadius and strokeWidth for the
    // loading circle.
    public float scale = 0f;
    // The dot row is drawn only while this is above 0; a reset sets it to 1, and the mode 2
    // animator takes it to 0.
    public float dotAlpha;
    public boolean finishing;
    public float dotRadius;
    public float baseRadius;
    // Arc angle in degrees, 0 to 360, from the mode 4 animator.
    public int arcSweep;
    // Pull progress from onPulling; above 1 the dots draw closer together and higher.
    public float pullPercent;
    // Radius of the closing circle, grown in onFinish and reset to 0 on a new pull.
    public float circleRadius;

    // Latest pull offset; used as the drawing height outside edit mode and in the final circle's
    // radius.
    public int headerHeight;
    public RectF arcRect;
    public float strokeWidth;

    @Override
    public final void setColors(int... colors) {
        // The first color is the background and the second the wave color; each is taken only
        // while its flag is false.
        if (0 < colors.length && !hasBackColor) {
            backColor = colors[0];
            hasBackColor = false;
        }
        if (1 < colors.length && !hasWaveColor) {
            waveColor = colors[1];
            hasWaveColor = false;
        }
    }

    @Override
    public final void setScrollOffset(int dx, float percent, int extendSpinner) {
        // Only dx is used; it moves the curve's control point sideways.
        controlX = dx;
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = isInEditMode() ? getHeight() : headerHeight;

        // From the origin the path runs down the left edge, curves to the right edge through (x,
        // waveHeight + waveBulge) and goes back up to the top-right. Filling it closes it along
        // the top.
        wavePath.reset();
        wavePath.lineTo(0, waveHeight);
        float x = controlX >= 0 ? controlX : width / 2f;
        wavePath.quadTo(x, waveHeight + waveBulge, width, waveHeight);
        wavePath.lineTo(width, 0);
        paint.setColor(backColor);
        canvas.drawPath(wavePath, paint);

        if (0 < dotAlpha) {
            paint.setColor(waveColor);
            // The height in density-independent units, used by the alpha and radius curves below.
            float h = height / DensityUtil.density;
            float itemWidth = 1f * width / 7;
            // Dots are spaced by a seventh of the width times the pull: width 700 gives itemWidth
            // 100. At pullPercent 0.5 dx is 50, and at 2 it is 200 − 1×100/2 = 150, so the spread
            // slows past a full pull.
            float dx = itemWidth * pullPercent;
            if (1 < pullPercent) {
                dx = dx - (pullPercent - 1f) * itemWidth / pullPercent;
            }

            // dy is twice the dot row's y; with height 200 and pullPercent 2 it becomes 200 −
            // 200/2/2 = 150, so the dots sit at 75 rather than 100.
            float dy = height;
            if (1 < pullPercent) {
                dy = dy - (pullPercent - 1f) * height / 2 / pullPercent;
            }

            int count = 7;
            int current = 0;
            // index runs −3 to 3. The centre dot keeps full alpha and the outer ones 1 − 6/7 = 1/7
            // of it. The power term gives 0 at h = 0 and rises toward 1 as the pull grows. The
            // radius factor 1 − 1/(h/10 + 1) is 0.5 at h = 10.
            while (current < count) {
                int index = current - 3;
                current++;
                float percent = Math.abs(index) / 7f;
                paint.setAlpha((int) (255 * dotAlpha * (1 - percent * 2) * (1 - 1/(Math.pow(h / 800 + 1, 15)))));
                float dr = dotRadius * (1 - 1/(h / 10 + 1));
                canvas.drawCircle(width * 0.5f + index * dx - dr * 0.5f, dy * 0.5f, dr, paint);
            }
            // The paint is shared with the later draws, so its alpha is restored here.
            paint.setAlpha(255);
        }

        // The loading circle shows only while animatorSet is set, from onStartAnimator until
        // onFinish or detach clears it.
        if (null != animatorSet || isInEditMode()) {
            float radius = baseRadius * scale;
            float strokeBase = strokeWidth * scale;

            paint.setColor(waveColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width * 0.5f, height * 0.5f, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width * 0.5f, height * 0.5f, radius + strokeBase, paint);

            // Background color with its alpha replaced by 0x55, giving a translucent arc.
            paint.setColor((backColor & 0x00FFFFFF) | 0x55000000);
            paint.setStyle(Paint.Style.FILL);
            arcRect.set(width * 0.5f - radius, height * 0.5f - radius, width * 0.5f + radius, height * 0.5f + radius);
            // Angle 270 is the top in Android's clockwise angles, so the sweep grows clockwise
            // from twelve o'clock. A filled wedge is drawn inside, then an outline on the outer
            // ring.
            canvas.drawArc(arcRect, 270, arcSweep, true, paint);

            paint.setStyle(Paint.Style.STROKE);
            arcRect.set(
                    width * 0.5f - radius - strokeBase, height * 0.5f - radius - strokeBase,
                    width * 0.5f + radius + strokeBase, height * 0.5f + radius + strokeBase);
            canvas.drawArc(arcRect, 270, arcSweep, false, paint);

            // Style goes back to FILL so the next frame's path and dots fill rather than stroke.
            paint.setStyle(Paint.Style.FILL);
        }

        // Greater than zero only once onFinish has started growing it.
        if (0 < circleRadius) {
            paint.setColor(waveColor);
            canvas.drawCircle(width * 0.5f, height * 0.5f, circleRadius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onPulling(boolean fromTouch, final float percent, final int cur_off, final int header, int extendHeight) {
        // The offset is always kept, but the wave changes only for touch pulls or once refreshing
        // is already true. The mode 1 listener cancels the bounce animation while refreshing is
        // true.
        headerHeight = cur_off;
        if (fromTouch || refreshing) {
            refreshing = true;
            waveHeight = Math.min(cur_off, header);
            int extraBounce = Math.max(0, cur_off - header);
            // The overshoot past the header height deepens the curve: header 100 and offset 150
            // give extraBounce 50 and a waveBulge of 95.
            waveBulge = (int) (1.9F * extraBounce);
            pullPercent = percent;
            invalidate();
        }
    }

    @Override
    public final boolean isFinishing() {
        return finishing;
    }

    @Override
    public final void onStartAnimator(RefreshKernel refreshKernel, int height, int extendHeight) {
        waveHeight = height - 1;
        refreshing = false;
        DensityUtil interpolator = new DensityUtil(1);

        // Dots fade, then the circle scales up, then the arc sweeps, in that order. The arc
        // repeats without end, so the set finishes only when onFinish or detach ends it.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setInterpolator(interpolator);
        alphaAnimator.addUpdateListener(new HeaderAnimatorListener(this, (byte) 2));

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setInterpolator(interpolator);
        scaleAnimator.addUpdateListener(new HeaderAnimatorListener(this, (byte) 0));

        ValueAnimator arcSweepAnimator = ValueAnimator.ofInt(0, 360);
        // One full 0 to 360 sweep takes 720 ms per repeat.
        arcSweepAnimator.setDuration(720);
        arcSweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arcSweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        arcSweepAnimator.addUpdateListener(new HeaderAnimatorListener(this, (byte) 4));

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playSequentially(alphaAnimator, scaleAnimator, arcSweepAnimator);
        scaleSet.start();

        // The bounce takes the bulge to 0, then −0.8×, 0, −0.4× and 0 over 800 ms, and the
        // listener halves each value. A bulge of 95 runs 95, 0, −76, 0, −38, 0, applied as 47, 0,
        // −38, 0, −19, 0. It is not part of animatorSet, so onFinish does not stop it.
        int waveBulge = this.waveBulge;
        ValueAnimator waveBulgeAnimator = ValueAnimator.ofInt(
                waveBulge, 0, -(int) (0.8f * waveBulge), 0, -(int) (0.4f * waveBulge), 0);
        waveBulgeAnimator.addUpdateListener(new HeaderAnimatorListener(this, (byte) 1));
        waveBulgeAnimator.setInterpolator(new DensityUtil(1));
        waveBulgeAnimator.setDuration(800);
        waveBulgeAnimator.start();

        // Storing the set makes dispatchDraw draw the loading circle and lets onFinish or detach
        // end it.
        animatorSet = scaleSet;
    }

    @Override
    public final int onFinish(RefreshKernel refreshLayout, boolean success) {
        // Ending and clearing the set stops the loading circle from being drawn before the closing
        // circle grows.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;
        }
        int duration = 400;
        // The end radius is the diagonal of width by header height, e.g. 300 × 400 gives 500. The
        // 400 ms returned matches the animation's length.
        float endValue = (float) Math.sqrt(getWidth() * getWidth() + headerHeight * headerHeight);

        ValueAnimator animator = ValueAnimator.ofFloat(baseRadius, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new HeaderAnimatorListener(this, (byte) 3));
        animator.start();
        return duration;
    }

    @Override
    public final void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only None and PullDownToRefresh reset the fields, ready for the next pull; other states
        // leave them as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                scale = 0;
                circleRadius = 0;
                dotAlpha = 1;
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endless loading set when the view leaves the window, as onFinish does.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;
        }
    }

    public BezierCircleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paint, path and rect are made once and reused on every frame.
        paint = new Paint();
        wavePath = new Path();
        arcRect = new RectF();
    }
}
