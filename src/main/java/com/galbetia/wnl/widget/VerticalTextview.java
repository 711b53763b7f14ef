/*
 * Wraps a TextSwitcher that builds its own TextView children and slides each new text up into
 * view; texts holds the items to show and currentIndex -1 means none shown yet. Switching runs
 * through a UiHandler made by initHandler: startSwitching posts message 0 and stopSwitching
 * message 1, and until initHandler is called both do nothing. Detaching from the window drops
 * every pending message on that handler.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galbetia.wnl.astrology.ui.UiHandler;

import popup.task.PopupClickHandler;

import java.util.ArrayList;

import listener.ItemClickListener;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public float textSize = 16;
    public int padding = 5;

    public int textColor = Color.BLACK;
    public final ArrayList texts;
    public int currentIndex = -1;
    public UiHandler switchHandler;
    public final Context context;
    public ItemClickListener textListener;

    public VerticalTextview(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        texts = new ArrayList();
    }

    public final void setAnimationDuration(long duration) {
        // setFactory creates the switcher's children, so it is skipped once children exist and
        // repeated calls only replace the animations.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // The duration also serves as the travel distance in pixels; with 300, new text rises from
        // 300 pixels below and old text leaves 300 pixels upward.
        Animation in = new TranslateAnimation(0, 0, duration, 0);
        in.setDuration(duration);
        in.setInterpolator(new AccelerateInterpolator());

        Animation out = new TranslateAnimation(0, 0, 0, -duration);
        out.setDuration(duration);
        out.setInterpolator(new AccelerateInterpolator());

        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Size, padding and colour are read only by makeView, so they affect only children built after
     * this call, such as by the first setAnimationDuration.
     */
    public final void setTextStyle(float size, int color) {
        this.textSize = size;
        this.padding = 2;
        this.textColor = color;
    }

    /**
     * The items are copied into this view's own list, and the index reset makes the list start
     * again from the beginning.
     */
    public final void setTexts(ArrayList texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        currentIndex = -1;
    }

    public final void initHandler() {
        switchHandler = new UiHandler(this, 3);
    }

    public final void startSwitching() {
        Handler handler = switchHandler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    public final void stopSwitching() {
        Handler handler = switchHandler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /** Same as {@link #startSwitching()}. */
    public final void startAutoScroll() {
        startSwitching();
    }

    /** Same as {@link #stopSwitching()}. */
    public final void stopAutoScroll() {
        stopSwitching();
    }

    /** Same as {@link #stopSwitching()}. */
    public final void stop() {
        stopSwitching();
    }

    @Override
    public final View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Each item can wrap to at most two lines.
        t.setMaxLines(2);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // The size is read in dp, not sp.
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        t.setClickable(true);
        // A click on any child goes to a PopupClickHandler built with code 13 and this view.
        t.setOnClickListener(new PopupClickHandler(13, this));
        return t;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = switchHandler;
        if (handler != null) {
            // Passing null removes every message and posted callback on the handler, so none runs
            // against the detached view.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
