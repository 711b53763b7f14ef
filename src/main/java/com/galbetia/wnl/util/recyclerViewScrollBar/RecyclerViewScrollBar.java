/*
 * Draws a thin horizontal scroll indicator for a RecyclerView: a rounded track across the whole
 * view and a rounded thumb whose position and length follow the list's horizontal scroll.
 * updateScrollInfo reads the list's scroll extent, range and offset into two ratios and a position
 * state, then asks for a redraw. onDraw turns those values into pixels using the width and height
 * stored by onMeasure. Until the recyclerView field holds a list, updateScrollInfo returns without
 * changing anything. The view registers with the default EventBus when built and unregisters when
 * detached, so refresh events can change the thumb color.
 */
package com.galbetia.wnl.util.recyclerViewScrollBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AppScrollListener;

import com.galbetia.wnl.R;


import io.reactivex.rxjava3.internal.operators.observable.r_2;

import theme.ColorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.RefreshEvent;

public class RecyclerViewScrollBar extends View {

    public static final int defaultThumbColor = Color.parseColor("#d04040");
    public final float cornerRadius;
    public final Paint paint = new Paint();
    public final RectF trackRect = new RectF();
    public final RectF thumbRect = new RectF();
    public final int trackColor;
    public int thumbColor;
    public int viewWidth;
    public int viewHeight;
    /**
     * Fractions of the scroll range for the visible part and the distance already scrolled; onDraw
     * multiplies them by the view width.
     */
    public float scrollExtentRatio = 0;
    public float scrollOffsetRatio = 0;
    /**
     * Position state read by onDraw: 1 at the start, 2 in the middle, 3 at the end. It starts at
     * 1, so before the first update the thumb is anchored at the left edge with zero width.
     */
    public int scrollState = 1;
    public RecyclerView recyclerView;
    public final AppScrollListener helper = new AppScrollListener(1, this);

    static {
        Color.parseColor("#ffc107");
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransformersLayout);
        // Styleable indices 0, 1 and 2 give the corner radius, thumb color and track color; the
        // track falls back to defaultThumbColor and the thumb to the theme's primary color.
        cornerRadius = a.getDimensionPixelSize(0, -1);
        trackColor = a.getColor(2, defaultThumbColor);
        thumbColor = a.getColor(1, ColorUtil.getColor(getContext(), R.color.theme_color_primary));
        a.recycle();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        postInvalidate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Posts a task built from this view and the given list, to run 100 ms later.
     */
    public final void scheduleAttach(RecyclerView recyclerView) {
        postDelayed(new r_2(11, this, recyclerView), 100L);
    }
    public final void updateScrollInfo() {
        int state;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        float extent = recyclerView.computeHorizontalScrollExtent();
        float offsetRange = recyclerView.computeHorizontalScrollRange();
        // A zero range keeps the ratios from the last update instead of dividing by zero.
        if (offsetRange != 0) {
            this.scrollExtentRatio = extent / offsetRange;
        }
        float maxOffset = offsetRange - extent;
        float scrollOffset = recyclerView.computeHorizontalScrollOffset();
        if (offsetRange != 0) {
            this.scrollOffsetRatio = scrollOffset / offsetRange;
        }
        // 1: 位于开头, 2: 位于中间, 3: 位于末尾
        if (scrollOffset == 0) {
            state = 1;
        } else {
            // Example: range 1000 and extent 250 give maxOffset 750. Offset 0 is state 1, offset
            // 375 is state 2 (ratios 0.25 and 0.375), and only an offset exactly equal to 750 is
            // state 3; an offset past 750 also counts as 2.
            state = (maxOffset > scrollOffset ? 1 : (maxOffset == scrollOffset ? 0 : -1));
            state = state != 0 ? 2 : 3;
        }
        this.scrollState = state;
        postInvalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // The track fills the whole view with the track color, under the thumb.
        paint.setColor(this.trackColor);
        RectF track = this.trackRect;
        track.set(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        canvas.drawRoundRect(track, this.cornerRadius, this.cornerRadius, paint);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.thumbColor);
        // Example with viewWidth 200, offset ratio 0.375 and extent ratio 0.25: the thumb spans 75
        // to 125. State 1 stretches it to start at 0 and state 3 to end at 200, so the thumb meets
        // the edge at either end.
        float thumbLeft = ((float) this.viewWidth) * this.scrollOffsetRatio;
        float thumbRight = thumbLeft + (((float) this.viewWidth) * this.scrollExtentRatio);
        int state = this.scrollState;
        RectF thumb = this.thumbRect;
        if (state == 1) {
            thumb.set(0.0f, 0.0f, thumbRight, (float) this.viewHeight);
        } else if (state == 2) {
            thumb.set(thumbLeft, 0.0f, thumbRight, (float) this.viewHeight);
        } else if (state == 3) {
            thumb.set(thumbLeft, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        }
        canvas.drawRoundRect(thumb, this.cornerRadius, this.cornerRadius, paint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Only the stored color changes; the new thumb color appears on the next draw.
        this.thumbColor = ColorUtil.getColor(getContext(), R.color.theme_color_primary);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no height of its own (wrap_content in a scroll view), the bar is 4dp high.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (4 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the specs rather than the measured dimensions, and onDraw uses them for
        // both track and thumb.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }
}
