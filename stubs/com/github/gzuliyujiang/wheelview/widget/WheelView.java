/*
 * Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview; library not served by
 * any registry): a vertical wheel of items. It shows visibleItemCount rows, the middle one (the
 * picked item) in the selected colour between two lines; dragging or flinging turns the wheel and
 * it settles on a row, then tells its WheelListener which item was picked.
 *
 * Layout attributes read by name: wheel_visibleItemCount (integer), wheel_itemTextSize
 * (dimension), wheel_itemTextColor, wheel_itemTextColorSelected (color), wheel_cyclicEnabled
 * (boolean).
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import wheel.listener.WheelListener;
import wheel.listener.WheelTextFormatter;

/**
 * Keeps the wheel's position as a pixel offset, with row i in the middle when the offset is i row
 * heights, and onDraw paints the rows around it, optionally faded and squashed by their distance
 * from the middle. Dragging past the touch slop moves the offset, which is clamped to the list
 * unless cyclic. On release, a tap, a fling or rounding sends the OverScroller to a whole row.
 * computeScroll copies the scroller into the offset. When the scroll finishes, it picks the
 * nearest row's item (wrapped when cyclic) and calls onScrollingFinished, plus onItemSelected only
 * if the item changed. setData resets to the first item and passes the old size to onItemChanged.
 */
public class WheelView extends View {
    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private WheelTextFormatter formatter;
    private WheelListener listener;
    private int visibleItemCount = 5;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private float textSize;
    private int itemHeight;
    private boolean cyclic;
    /** Scroll offset in pixels: item i is centred at offset i * itemHeight. */
    private int offset;
    private int currentPosition;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean indicatorEnabled = true;
    private boolean curtainEnabled;
    private int curtainColor = 0x88FFFFFF;
    private boolean atmosphericEnabled = true;
    private boolean curvedEnabled;
    private int curvedMaxAngle = 90;
    private boolean sameWidthEnabled;
    private String maxWidthText;
    private int curvedIndicatorSpace;
    private final Paint curtainPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        linePaint.setColor(0x22000000);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        paint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int ref = attrs.getAttributeResourceValue(i, 0);
                switch (attrs.getAttributeName(i)) {
                    case "wheel_visibleItemCount" -> setVisibleItemCount(ref != 0 ? getResources().getInteger(ref) : attrs.getAttributeIntValue(i, 5));
                    case "wheel_itemTextSize" -> { if (ref != 0) { textSize = getResources().getDimension(ref); } }
                    case "wheel_itemTextColor" -> { if (ref != 0) { textColor = getResources().getColor(ref, null); } }
                    case "wheel_itemTextColorSelected" -> { if (ref != 0) { selectedTextColor = getResources().getColor(ref, null); } }
                    case "wheel_cyclicEnabled" -> cyclic = attrs.getAttributeBooleanValue(i, false);
                    default -> { }
                }
            }
        }
    }

    /** Shows items; the first one is picked. */
    public void setData(List<?> items) {
        int oldSize = data.size();
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        scroller.forceFinished(true);
        currentPosition = 0;
        offset = 0;
        requestLayout();
        invalidate();
        if (listener != null) {
            listener.onItemChanged(this, oldSize);
        }
    }

    public List<?> getData() {
        return data;
    }

    /** How many rows show at once (made odd, so one row is in the middle). */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /** Turns items into the text shown; without one, toString is shown. */
    public void setFormatter(WheelTextFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(WheelListener listener) {
        this.listener = listener;
    }

    public void setCyclicEnabled(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setTextSize(float px) {
        textSize = px;
        invalidate();
    }

    /** Vertical space in pixels between two rows (a row is the text height plus this). */
    public void setItemSpace(int space) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = Math.max(1, Math.round(fm.descent - fm.ascent) + space);
        requestLayout();
        invalidate();
    }

    /** Whether the two lines around the middle row are drawn. */
    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Thickness of the lines around the middle row, in pixels. */
    public void setIndicatorSize(float size) {
        linePaint.setStrokeWidth(size);
        invalidate();
    }

    /** Extra space in pixels between the lines and the middle row. */
    public void setCurvedIndicatorSpace(int space) {
        curvedIndicatorSpace = space;
        invalidate();
    }

    /** Whether the middle row gets a background (the curtain). */
    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    /** Whether rows fade out towards the edges. */
    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
        invalidate();
    }

    /** Whether rows shrink towards the edges, as on a drum. */
    public void setCurvedEnabled(boolean enabled) {
        curvedEnabled = enabled;
        invalidate();
    }

    public void setCurvedMaxAngle(int angle) {
        curvedMaxAngle = Math.max(1, Math.min(90, angle));
        invalidate();
    }

    /** Whether the wheel is as wide as maxWidthText (or its widest item) whatever it shows. */
    public void setSameWidthEnabled(boolean enabled) {
        sameWidthEnabled = enabled;
        requestLayout();
    }

    public void setMaxWidthText(String text) {
        maxWidthText = text;
        requestLayout();
    }

    /** 0 centre, 1 left, 2 right. */
    public void setTextAlign(int align) {
        paint.setTextAlign(align == 1 ? Paint.Align.LEFT : align == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        invalidate();
    }

    /** Picks the item at position without telling the listener. */
    public void setDefaultPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        currentPosition = Math.max(0, Math.min(data.size() - 1, position));
        offset = currentPosition * itemHeight;
        invalidate();
    }

    /** Picks the item equal to value (by equals, or by its shown text). */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || formatItem(item).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public String formatItem(Object item) {
        if (formatter != null) {
            return formatter.format(item);
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(formatItem(item)));
        }
        if (sameWidthEnabled && maxWidthText != null) {
            widest = Math.max(widest, paint.measureText(maxWidthText));
        }
        int width = resolveSize(Math.round(widest) + getPaddingLeft() + getPaddingRight() + itemHeight / 2, widthMeasureSpec);
        int wanted = Math.max(getSuggestedMinimumHeight(), visibleItemCount * itemHeight + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private int indexAt(int row) {
        int size = data.size();
        if (cyclic) {
            return ((row % size) + size) % size;
        }
        return row;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(textSize);
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        if (curtainEnabled) {
            curtainPaint.setColor(curtainColor);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, curtainPaint);
        }
        float textX = paint.getTextAlign() == Paint.Align.LEFT ? getPaddingLeft()
                : paint.getTextAlign() == Paint.Align.RIGHT ? getWidth() - getPaddingRight() : centerX;
        for (int row = first; row <= last; row++) {
            int index = indexAt(row);
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            float distance = Math.abs(y - centerY) / (itemHeight * (visibleItemCount / 2f + 0.5f));
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(selected ? selectedTextColor : textColor);
            if (atmosphericEnabled) {
                paint.setAlpha(Math.max(40, Math.round(255 * (1 - Math.min(1f, distance) * 0.7f))));
            }
            float scale = curvedEnabled ? (float) Math.cos(Math.toRadians(Math.min(1f, distance) * curvedMaxAngle)) : 1f;
            canvas.save();
            canvas.scale(1f, Math.max(0.2f, scale), textX, y);
            canvas.drawText(formatItem(data.get(index)), textX, y + baseline, paint);
            canvas.restore();
        }
        if (indicatorEnabled) {
            float half = itemHeight / 2f + curvedIndicatorSpace;
            canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
            canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        }
    }

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (data.size() - 1) * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            case MotionEvent.ACTION_MOVE -> {
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onScrollingStarted();
                    }
                }
                if (dragging) {
                    offset = Math.max(minOffset(), Math.min(maxOffset(), offset + Math.round(lastY - event.getY())));
                    invalidate();
                }
                lastY = event.getY();
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocity.computeCurrentVelocity(1000, maxFling);
                float vy = velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (!dragging) {
                    // a tap above or below the middle turns the wheel to that row
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    settleTo(currentPosition + rows);
                } else if (Math.abs(vy) > minFling) {
                    scroller.fling(0, offset, 0, Math.round(-vy), 0, 0, minOffset(), maxOffset());
                    int end = scroller.getFinalY();
                    scroller.setFinalY(Math.round(end / (float) itemHeight) * itemHeight);
                    postInvalidateOnAnimation();
                } else {
                    settleTo(Math.round(offset / (float) itemHeight));
                }
            }
            default -> { }
        }
        return true;
    }

    private void settleTo(int row) {
        if (!cyclic) {
            row = Math.max(0, Math.min(data.size() - 1, row));
        }
        scroller.startScroll(0, offset, 0, row * itemHeight - offset, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                picked();
            }
        } else if (!dragging && offset % itemHeight != 0) {
            settleTo(Math.round(offset / (float) itemHeight));
        }
    }

    private void picked() {
        int row = Math.round(offset / (float) itemHeight);
        int index = indexAt(row);
        if (index < 0 || index >= data.size()) {
            return;
        }
        boolean changed = index != currentPosition;
        currentPosition = index;
        if (listener != null) {
            listener.onScrollingFinished();
            if (changed) {
                listener.onItemSelected(this, index);
            }
        }
    }
}
