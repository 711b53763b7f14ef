/*
 * Stand-in for the IndicatorView of zhpan's viewpagerindicator (com.zhpan.indicator; library not
 * served by any registry): a row of page marks, one per page, the current one in the checked
 * colour and width. Styles: STYLE_CIRCLE (dots), STYLE_DASH (bars), STYLE_ROUND_RECT (rounded
 * bars). It follows a BannerViewPager (which drives it) or a ViewPager (setupWithViewPager).
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one mark per page in a centred row, the current one in the checked colour and width, and
 * draws nothing for one page or fewer. In this stub the current mark only jumps when a page is
 * selected, since setupWithViewPager listens for page selection alone; the library's indicator
 * also follows the scroll offset, so its slider moves along while a page is dragged.
 */
public class IndicatorView extends View {
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_DASH = 2;
    public static final int STYLE_ROUND_RECT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int current;
    private int style = STYLE_CIRCLE;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = Color.WHITE;
    private float normalWidth;
    private float checkedWidth;
    private float gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        normalWidth = 6 * dp;
        checkedWidth = 6 * dp;
        gap = 6 * dp;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        current = Math.min(current, Math.max(0, pageSize - 1));
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Marks page position as the current one. */
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
        invalidate();
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
        requestLayout();
    }

    /** Follows the pages of pager: its page count and the page it shows. */
    public void setupWithViewPager(ViewPager pager) {
        setPageSize(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        onPageSelected(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorView.this.onPageSelected(position);
            }
        });
    }

    private float markHeight() {
        return style == STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : Math.max(normalWidth, checkedWidth) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        int w = resolveSize(Math.round(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(Math.round(markHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        float total = (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        float x = (getWidth() - total) / 2f;
        float height = markHeight();
        float top = (getHeight() - height) / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == current;
            float w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (style == STYLE_CIRCLE) {
                canvas.drawCircle(x + w / 2f, getHeight() / 2f, w / 2f, paint);
            } else {
                rect.set(x, top, x + w, top + height);
                float r = style == STYLE_ROUND_RECT ? height / 2f : 0f;
                canvas.drawRoundRect(rect, r, r, paint);
            }
            x += w + gap;
        }
    }
}
