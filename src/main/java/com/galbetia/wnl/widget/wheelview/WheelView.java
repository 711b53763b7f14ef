/*
 * Implements a vertical picker wheel that shows five rows of adapter text with the current row
 * highlighted. Measuring sizes the text and label columns and builds two StaticLayouts: a
 * seven-line strip of neighbouring items and a larger line for the current item. onDraw overlays
 * these, shifted by scrollOffset, under a selector and edge shades. Pixel drags passed to
 * applyScroll build up in scrollOffset and become whole-item steps through setCurrentItem, which
 * notifies listeners; when a touch ends, snapToItem either starts a Scroller run signalled to
 * scrollHandler or resets the state. Changing the adapter, current item or loop mode discards the
 * cached layouts, so the next draw rebuilds them.
 */
package com.galbetia.wnl.widget.wheelview;

import gesture.TapGestureListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHandler;

import picker.CalendarViewHolder;
import picker.NumberChangeListener;

import java.util.Iterator;
import java.util.LinkedList;

public class WheelView extends View {
    /**
     * Five rows are shown, but buildLayouts lays out visibleItems / 2 + 1 = 3 rows on each side of
     * the current one, so a partly scrolled strip still has text at both edges.
     */
    public final int visibleItems = 5;
    public int textSize;
    public int padding;
    public CalendarViewHolder adapter = null;
    public int currentItem = 0;
    /**
     * Cached pixel height of one row; getItemHeight fills it from the layout once, and nothing
     * here resets it.
     */
    public int itemHeight = 0;
    public GradientDrawable topShadow;
    public GradientDrawable bottomShadow;
    public Drawable selectorDrawable;
    /**
     * When true, indices wrap modulo the item count in buildLayouts, applyScroll and
     * setCurrentItem instead of stopping at the ends.
     */
    public boolean isLooped = false;
    /**
     * Raw list of NumberChangeListener, called in insertion order from setCurrentItem; any other
     * element type throws ClassCastException there.
     */
    public final LinkedList changeListeners = new LinkedList();
    public final LinkedList pendingListeners = new LinkedList();
    /**
     * Pixel drag not yet turned into whole-item steps; positive values move toward earlier items.
     * It is zeroed whenever the layouts are discarded.
     */
    public int scrollOffset;
    public int pendingOffset;

    public final UiHandler scrollHandler;
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * When true, the current item is written into itemLayout, no selectedLayout is kept, and
     * applyScroll counts only the steps it could actually take.
     */
    public boolean isClamped;
    public StaticLayout itemLayout;
    public StaticLayout selectedLayout;
    public String label;
    public int textWidth = 0;
    public int labelWidth = 0;
    public TextPaint itemPaint;
    public TextPaint selectedPaint;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TapGestureListener gestureListener = new TapGestureListener(3, this);

        scrollHandler = new UiHandler(this, 2);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long presses are turned off so a held finger is not reported as a long-press gesture.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public static final int[] gradientColors = new int[] { 16777215, 16777215, 16777215 };

    public final void addChangeListener(NumberChangeListener listener) {
        changeListeners.add(listener);
    }

    public final int computeWidth(int widthSize, int widthMode) {
        boolean fitToSize = true;
        if (this.itemPaint == null) {
            this.itemPaint = new TextPaint(1);
            this.itemPaint.density = this.getResources().getDisplayMetrics().density;
            this.itemPaint.setTextSize((float)this.textSize);
            // Padding, a fifth of the text size, later shifts drawing up and shrinks the measured
            // height; the selected paint is 5 px larger than the item paint.
            this.padding = this.textSize / 5;
        }

        if (this.selectedPaint == null) {
            this.selectedPaint = new TextPaint(5);
            this.selectedPaint.density = this.getResources().getDisplayMetrics().density;
            this.selectedPaint.setTextSize((float)(this.textSize + 5));
            this.selectedPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
        }

        if (this.selectorDrawable == null) {
            this.selectorDrawable = this.getContext().getResources().getDrawable(R.drawable.wheel_item_select_bg);
        }

        if (this.topShadow == null) {
            this.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }

        if (this.bottomShadow == null) {
            this.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }

        this.setBackgroundResource(R.drawable.wheel_bg);
        CalendarViewHolder adapter = this.adapter;
        int maxLength;
        if (adapter != null) {
            int maxAbs = Math.abs(adapter.maxValue);
            int minValue = adapter.minValue;
            // The column is sized for the longest number plus 10 characters, with one more for a
            // minus sign: min 1 and max 31 give 2 digits and 12 characters, and min -5 and max 3
            // give 1 digit and 12.
            int digits = Integer.toString(Math.max(maxAbs, Math.abs(minValue))).length();
            maxLength = digits + 10;
            if (minValue < 0) {
                maxLength = digits + 11;
            }

            if (maxLength <= 0) {
                // Fall back to the longest text among the items around the current one
                String longest = null;
                int index = Math.max(this.currentItem - this.visibleItems / 2, 0);

                while (index < Math.min(this.currentItem + this.visibleItems, adapter.getItemCount())) {
                    String text = adapter.getItemText(index);
                    if (text != null && (longest == null || longest.length() < text.length())) {
                        longest = text;
                    }

                    ++index;
                }

                if (longest != null) {
                    maxLength = longest.length();
                } else {
                    maxLength = 0;
                }
            }
        } else {
            maxLength = 0;
        }

        if (maxLength > 0) {
            // Width is characters times the rounded-up width of "0", e.g. 12 × 20 = 240; the 3 px
            // added next equal the left shift onDraw applies.
            this.textWidth = (int)((float)maxLength * (float)Math.ceil((double)Layout.getDesiredWidth("0", this.itemPaint)));
        } else {
            this.textWidth = 0;
        }

        this.textWidth += 3;
        this.labelWidth = 0;
        if (this.label != null && this.label.length() > 0) {
            this.labelWidth = (int)((float)Math.ceil((double)Layout.getDesiredWidth(this.label, this.selectedPaint)));
        }

        // Unless the width is exact, the wanted width is text + label + 9 with a label, or + 6
        // without, and at least the suggested minimum. It is used, and fitting skipped, when the
        // width is unbounded or the wanted width fits within the AT_MOST size.
        if (widthMode != MeasureSpec.EXACTLY) {
            int width = this.textWidth + this.labelWidth;
            if (this.labelWidth > 0) {
                width += 9;
            } else {
                width += 6;
            }

            width = Math.max(width, this.getSuggestedMinimumWidth());
            if (widthMode != MeasureSpec.AT_MOST || widthSize >= width) {
                widthSize = width;
                fitToSize = false;
            }
        }

        // Otherwise the given width is split. With no label the text takes widthSize - 6; with
        // one, widthSize - 9 is shared in proportion, e.g. 209 with text 243 and label 57 gives
        // 200, split into text 162 and label 38.
        if (fitToSize) {
            int available = widthSize - 9;
            // A width of 9 or less zeroes the label, so the text falls to widthSize - 6; a width
            // under 7 leaves it at zero or below, and no layouts are built.
            if (available <= 0) {
                this.labelWidth = 0;
                this.textWidth = 0;
            }

            if (this.labelWidth <= 0) {
                this.textWidth = widthSize - 6;
            } else {
                int currentTextWidth = this.textWidth;
                this.textWidth = (int)((double)currentTextWidth * (double)available / (double)(currentTextWidth + this.labelWidth));
                this.labelWidth = available - this.textWidth;
            }
        }

        if (this.textWidth > 0) {
            this.buildLayouts(this.textWidth, this.labelWidth);
        }

        return widthSize;
    }

    /**
     * A kept layout that is not wider than the new width is widened; otherwise it is rebuilt.
     * itemLayout holds seven lines (the current item ±3), and selectedLayout holds the current
     * item alone in the larger paint.
     */
    public final void buildLayouts(int width, int labelSpace) {
        StaticLayout currentItemLayout = this.itemLayout;
        if (currentItemLayout == null || currentItemLayout.getWidth() > width) {
            boolean clamped = this.isClamped;
            StringBuilder builder = new StringBuilder();
            int halfRange = this.visibleItems / 2 + 1;

            for (int index = this.currentItem - halfRange; index <= this.currentItem + halfRange; ++index) {
                // The current item's line stays blank unless clamped, since the selected layout
                // draws it on top.
                if (clamped || index != this.currentItem) {
                    String text = null;
                    CalendarViewHolder adapter = this.adapter;
                    if (adapter != null && adapter.getItemCount() != 0) {
                        int count = this.adapter.getItemCount();
                        // Indices past either end give an empty line unless the wheel is looped.
                        // Then negatives wrap up and the rest take the remainder, e.g. 12 items
                        // with current 0 give 9, 10, 11, blank, 1, 2, 3.
                        if (index >= 0 && index < count || this.isLooped) {
                            // Wrap negative indices around for looped wheels
                            int wrapped = index;
                            while (wrapped < 0) {
                                wrapped += count;
                            }

                            text = this.adapter.getItemText(wrapped % count);
                        }
                    }

                    if (text != null) {
                        builder.append(text);
                    }
                }

                // A newline after every entry but the last keeps exactly seven lines even when
                // entries are empty, so line positions stay tied to item offsets.
                if (index < this.currentItem + halfRange) {
                    builder.append("\n");
                }
            }

            // Text is right-aligned against the label when there is one, otherwise centred. The
            // 50-px extra line spacing becomes part of the row height that getItemHeight reads.
            this.itemLayout = new StaticLayout(builder.toString(), this.itemPaint, width, labelSpace > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 50.0F, false);
        } else {
            this.itemLayout.increaseWidthTo(width);
        }

        if (!this.isClamped) {
            StaticLayout currentSelectedLayout = this.selectedLayout;
            if (currentSelectedLayout == null || currentSelectedLayout.getWidth() > width) {
                String selectedText = null;
                CalendarViewHolder adapter = this.adapter;
                if (adapter != null) {
                    selectedText = adapter.getItemText(this.currentItem);
                }

                String text = selectedText == null ? "" : selectedText;

                TextPaint paint = this.selectedPaint;
                Layout.Alignment alignment;
                if (labelSpace > 0) {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                } else {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                }

                this.selectedLayout = new StaticLayout(text, paint, width, alignment, 1.0F, 50.0F, false);
                // Returning here skips the widening below, which applies only to a selected layout
                // that was kept.
                return;
            }
        }

        // Clamped mode has no separate selected line, because the current item is already in
        // itemLayout.
        if (this.isClamped) {
            this.selectedLayout = null;
        } else {
            this.selectedLayout.increaseWidthTo(width);
        }

    }

    /**
     * Adds a pixel delta and turns each whole item height in the running offset into a step toward
     * an earlier item (positive offset) or a later one, keeping the leftover pixels. Needs a
     * non-null adapter and a non-zero item height. Example: with height 100, current 5, offset 0
     * and delta 250, the wheel moves to item 3 and leaves 50.
     */
    public static void applyScroll(WheelView view, int delta) {
        view.scrollOffset += delta;
        int itemsScrolled = view.scrollOffset / view.getItemHeight();
        int newItem = view.currentItem - itemsScrolled;
        // Looped wheels wrap the index, e.g. -2 of 12 becomes 10.
        if (view.isLooped && view.adapter.getItemCount() > 0) {
            while (newItem < 0) {
                newItem += view.adapter.getItemCount();
            }

            newItem = newItem % view.adapter.getItemCount();
        } else if (view.isClamped) {
            if (newItem < 0) {
                itemsScrolled = view.currentItem;
                newItem = 0;
            } else if (newItem >= view.adapter.getItemCount()) {
                itemsScrolled = view.currentItem - view.adapter.getItemCount() + 1;
                newItem = view.adapter.getItemCount() - 1;
            }
        } else {
            // Otherwise the index is held within range while itemsScrolled keeps its full count,
            // so the whole drag is taken from the offset.
            newItem = Math.min(Math.max(newItem, 0), view.adapter.getItemCount() - 1);
        }

        // Saved first because setCurrentItem zeroes scrollOffset when the item changes.
        int offset = view.scrollOffset;
        if (newItem != view.currentItem) {
            view.setCurrentItem(newItem);
        } else {
            view.invalidate();
        }

        view.scrollOffset = offset - view.getItemHeight() * itemsScrolled;
        // An offset beyond the view height is folded back to one height plus the remainder, e.g.
        // height 500 and offset 1200 give 700.
        if (view.scrollOffset > view.getHeight()) {
            int remainder = view.scrollOffset % view.getHeight();
            view.scrollOffset = view.getHeight() + remainder;
        }

    }


    /**
     * Leaves clamped mode, then drops the layouts and offset so the next draw rebuilds the wheel
     * at rest.
     */
    public final void resetState() {
        if (this.isClamped) {
            Iterator iterator = this.pendingListeners.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }

            this.isClamped = false;
        }

        this.itemLayout = null;
        this.selectedLayout = null;
        this.scrollOffset = 0;
        this.invalidate();
    }

    public final int getItemHeight() {
        int height = this.itemHeight;
        if (height != 0) {
            return height;
        } else {
            StaticLayout layout = this.itemLayout;
            if (layout != null && layout.getLineCount() > 2) {
                height = this.itemLayout.getLineTop(2) - this.itemLayout.getLineTop(1);
                this.itemHeight = height;
                return height;
            } else {
                return this.getHeight() / this.visibleItems;
            }
        }
    }


    /**
     * Decides where a released wheel should settle, then either animates there or resets at once.
     */
    public final void snapToItem() {
        CalendarViewHolder adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        this.pendingOffset = 0;
        int offset = this.scrollOffset;
        int height = this.getItemHeight();
        int current = this.currentItem;
        boolean canMove;
        // Checks that a neighbour exists in the drag direction: positive offsets need an earlier
        // item, zero or negative ones a later item; looped wheels always have one.
        if (offset > 0) {
            if (current > 0) {
                canMove = true;
            } else {
                canMove = false;
            }
        } else if (current < adapter.getItemCount() - 1) {
            canMove = true;
        } else {
            canMove = false;
        }

        // Past half a row, the target becomes the neighbour by shifting the offset one row plus 1
        // px: with height 100 at item 3, an offset of 70 becomes -31, while 30 stays 30.
        if ((this.isLooped || canMove) && Math.abs((float)offset) > (float)height / 2.0F) {
            if (offset < 0) {
                offset += height + 1;
            } else {
                offset -= height + 1;
            }
        }

        // Offsets over 1 px start a 400-ms Scroller run with dy = offset. Queued messages 0 and 1
        // are cleared first, so only one message 1 remains for scrollHandler.
        if (Math.abs(offset) > 1) {
            this.scroller.startScroll(0, 0, 0, offset, 400);
            Handler handler = this.scrollHandler;
            handler.removeMessages(0);
            handler.removeMessages(1);
            this.scrollHandler.sendEmptyMessage(1);
            return;
        }

        // Within 1 px the wheel counts as settled.
        this.resetState();
    }

    public final void setAdapter(CalendarViewHolder adapter) {
        this.adapter = adapter;
        // An out-of-range current item moves to the last index, or to 0 when the adapter is empty.
        if (adapter != null && this.currentItem >= adapter.getItemCount()) {
            this.currentItem = Math.max(adapter.getItemCount() - 1, 0);
        }
        // The cached layouts hold the old adapter's text, so they and the offset are reset.
        this.itemLayout = null;
        this.selectedLayout = null;
        this.scrollOffset = 0;
        this.invalidate();
    }

    /**
     * Ignored when there is no adapter or no items. Out-of-range values are dropped unless the
     * wheel is looped, which wraps them, e.g. -1 or 23 with 12 items gives 11.
     */
    public final void setCurrentItem(int item) {
        CalendarViewHolder adapter = this.adapter;
        if (adapter != null && adapter.getItemCount() != 0) {
            if (item < 0 || item >= this.adapter.getItemCount()) {
                if (!this.isLooped) {
                    return;
                }

                while (item < 0) {
                    item += this.adapter.getItemCount();
                }

                item %= this.adapter.getItemCount();
            }

            // Only a real change clears the layouts and offset and calls each listener, in the
            // order added, with the new index; setting the same item does nothing.
            if (item != this.currentItem) {
                this.itemLayout = null;
                this.selectedLayout = null;
                this.scrollOffset = 0;
                this.currentItem = item;
                Iterator iterator = this.changeListeners.iterator();

                while (iterator.hasNext()) {
                    NumberChangeListener listener = (NumberChangeListener)iterator.next();
                    listener.onNumberChanged(item);
                }

                this.invalidate();
            }

        }
    }

    /**
     * invalidate only schedules a redraw, so clearing the layouts after it still takes effect
     * before the next onDraw rebuilds them with wrapped text.
     */
    public final void enableLoop() {
        this.isLooped = true;
        this.invalidate();
        this.itemLayout = null;
        this.selectedLayout = null;
        this.scrollOffset = 0;
    }

    /**
     * Sets the label to empty when it is null or holds text; the label column width is recomputed
     * only by the next computeWidth.
     */
    public final void clearLabel() {
        String currentLabel = this.label;
        if (currentLabel == null || !currentLabel.equals("")) {
            this.label = "";
            this.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layouts are built lazily. With no text width yet, computeWidth runs as if the current
        // width were exact; otherwise the cached widths are reused.
        if (this.itemLayout == null) {
            if (this.textWidth == 0) {
                this.computeWidth(this.getWidth(), MeasureSpec.EXACTLY);
            } else {
                this.buildLayouts(this.textWidth, this.labelWidth);
            }
        }

        int width = this.textWidth;
        int visible = this.visibleItems;
        if (width > 0) {
            canvas.save();
            canvas.translate(3.0F, (float)(-this.padding));
            canvas.save();
            canvas.translate(0.0F, (float)(-this.itemLayout.getLineTop(1) + this.scrollOffset));
            this.itemPaint.setColor(-9277071);
            this.itemPaint.drawableState = this.getDrawableState();
            this.itemLayout.draw(canvas);
            canvas.restore();
            this.selectedPaint.setColor(-3129280);
            this.selectedPaint.drawableState = this.getDrawableState();
            Rect bounds = new Rect();
            this.itemLayout.getLineBounds(visible / 2, bounds);
            if (this.selectedLayout != null) {
                canvas.save();
                canvas.translate(0.0F, (float)(bounds.top + this.scrollOffset));
                this.selectedLayout.draw(canvas);
                canvas.restore();
            }

            canvas.restore();
        }

        // The selector is one row high and centred vertically; the two shades cover the top and
        // bottom fifth of the view.
        int centerY = this.getHeight() / 2;
        int halfItem = this.getItemHeight() / 2;
        this.selectorDrawable.setBounds(0, centerY - halfItem, this.getWidth(), centerY + halfItem);
        this.selectorDrawable.draw(canvas);
        this.topShadow.setBounds(0, 0, this.getWidth(), this.getHeight() / visible);
        this.topShadow.draw(canvas);
        this.bottomShadow.setBounds(0, this.getHeight() - this.getHeight() / visible, this.getWidth(), this.getHeight());
        this.bottomShadow.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = this.computeWidth(width, widthMode);
        // Unless the height is exact, it is five rows minus twice the padding and the 50-px
        // spacing, at least the suggested minimum, or 0 before any layout exists; AT_MOST caps it.
        // E.g. row 90 and padding 6 give 450 - 12 - 50 = 388.
        if (heightMode != MeasureSpec.EXACTLY) {
            int desiredHeight;
            if (this.itemLayout == null) {
                desiredHeight = 0;
            } else {
                desiredHeight = Math.max(this.getItemHeight() * this.visibleItems - this.padding * 2 - 50, this.getSuggestedMinimumHeight());
            }

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, height);
            } else {
                height = desiredHeight;
            }
        }

        this.setMeasuredDimension(measuredWidth, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // All events are consumed; with no adapter they are ignored.
        if (this.adapter == null) {
            return true;
        }
        // An up event that the detector did not handle lets the wheel settle on an item.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            this.snapToItem();
        }

        return true;
    }
}
