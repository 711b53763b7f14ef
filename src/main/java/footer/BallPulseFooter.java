/*
 * Draws three circles that shrink and grow in turn while loading. onHeaderReleased starts the
 * animation by recording a start time and switching to the animating color. dispatchDraw derives
 * each circle's scale from the time elapsed, then calls invalidate again while animating so frames
 * keep coming. onFooterFinished stops the loop and restores the normal color. Colors come from
 * styled attributes in the constructor, and setPrimaryColors can replace only the colors those
 * attributes did not set.
 */
package footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.ui.mode.ScrollState;

import theme.ColorUtil;

import refresh.RefreshEnableListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.galbetia.wnl.R;

import util.DensityUtil;

import widget.BaseItemView;

/**
 * 三个小球跳动的上拉加载/下刷新动画控件
 */
public final class BallPulseFooter extends BaseItemView implements RefreshEnableListener {
    public final Paint paint;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final float circleSpacing;

    public int normalColor = 0xffeeeeee;
    public int animatingColor = 0xffe75946;

    public boolean normalColorSet;
    public boolean animatingColorSet;
    public long startTime = 0;
    public boolean animating = false;

    public BallPulseFooter(Context context) {
        super(context, null, 0);
        setMinimumHeight(DensityUtil.dp2px(60f));

        final TypedArray ta = context.obtainStyledAttributes(null, R.styleable.BallPulseFooter);
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        spinnerStyle = ScrollState.DEFAULT;
        // The attribute value indexes ScrollState.VALUES directly, defaulting to index 0; a value
        // past the end of that array throws.
        spinnerStyle = ScrollState.VALUES[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, 0)];
        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            normalColor = ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0);
            normalColorSet = true;
            if (!animating) {
                paint.setColor(normalColor);
            }
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            animatingColor = ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0);
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
        }
        ta.recycle();

        circleSpacing = DensityUtil.dp2px(4f);
    }

    @Override
    public void onHeaderReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
        // Repeated releases while animating are ignored, so the phase is not restarted mid-cycle.
        if (animating) {
            return;
        }
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Three diameters plus two gaps fill the smaller side. For example, width 1080, height 180
        // and spacing 12px give radius (180-24)/6 = 26 and x = 540-(52+12) = 476, so the centers
        // are 476, 540 and 604.
        final float radius = (Math.min(width, height) - circleSpacing * 2) / 6;
        final float x = (width / 2f) - (radius * 2 + circleSpacing);
        final float y = height / 2f;

        final long now = System.currentTimeMillis();

        for (int i = 0; i < 3; i++) {
            float value;
            // Each circle lags by 120ms more than the previous one (120, 240 and 360ms), and value
            // repeats every 750ms within [0, 1).
            long time = now - startTime - 120 * (i + 1);
            if (time > 0) {
                value = (time % 750) / 750f;
            } else {
                value = 0;
            }
            final float translate = interpolator.getInterpolation(value);
            canvas.save();
            canvas.translate(radius * 2f * i + x + circleSpacing * i, y);
            // Scale falls from 1 to 0.3 over the first half and rises back in the second. Both
            // translate 0.25 and translate 0.75 give a scale of 0.65.
            if (translate < 0.5) {
                final float scale = 1 - 0.7f * translate * 2;
                canvas.scale(scale, scale);
            } else {
                final float scale = 0.3f + 0.7f * (translate * 2 - 1.0f);
                canvas.scale(scale, scale);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }

        super.dispatchDraw(canvas);

        // Requesting another draw from inside the draw keeps the animation running until
        // onFooterFinished clears animating.
        if (animating) {
            invalidate();
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // At least two colors are needed for the animating color. The flag is reset at the end, so
        // later calls can replace theme colors, while colors fixed by attributes stay locked.
        if (!animatingColorSet && colors.length > 1) {
            animatingColor = colors[0];
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
            animatingColorSet = false;
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                normalColor = colors[1];
                normalColorSet = true;
                if (!animating) {
                    paint.setColor(normalColor);
                }
            } else if (colors.length > 0) {
                // With exactly one color, normalColor is derived by ColorUtil.compositeColors from
                // 0x99FFFFFF and colors[0]. An empty array changes nothing.
                normalColor = ColorUtil.compositeColors(0x99FFFFFF, colors[0]);
                normalColorSet = true;
                if (!animating) {
                    paint.setColor(normalColor);
                }
            }
            normalColorSet = false;
        }
    }

    @Override
    public int onFooterFinished(RefreshLayout layout, boolean success) {
        // Clearing startTime makes the next onHeaderReleased begin from phase zero.
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        return 0;
    }
}
