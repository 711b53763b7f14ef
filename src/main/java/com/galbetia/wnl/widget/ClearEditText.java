/*
 * Edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when that icon is tapped. The view registers itself as its own touch, focus and
 * text listener through the superclass setters. Its overridden setters only store the caller's
 * listeners. Focus changes are always forwarded to the caller, and touches are forwarded only when
 * they fall outside the icon.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlatformInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbetia.wnl.R;

import java.util.Objects;

import compat.DrawableResolver;

import support.RefreshCallback;

/**
 * 显示清除按钮编辑框
 *
 */
public final class ClearEditText extends RegexEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcher {

    /**
     * Called after a tap on the clear icon has emptied the text.
     */
    public RefreshCallback clearListener;
    /** Told, like clearListener, when the clear icon empties the text (the name some pages set). */
    public RefreshCallback changeListener;
    /**
     * Caller's listeners, kept here because the superclass slots hold this view itself.
     */
    public View.OnTouchListener userTouchListener;
    public View.OnFocusChangeListener userFocusListener;
    public final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable drawable = DrawableResolver.getDrawable(context, R.drawable.mm_input_delete);
        // A missing drawable fails here with NullPointerException, before setBounds is reached.
        Objects.requireNonNull(drawable);
        clearIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        // Bounds must be set because setCompoundDrawables draws the icon at its current bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Padding is in pixels, 12 left and 8 right; the right padding also shifts the icon's hit
        // area in onTouch.
        setPadding(12, 0, 8, 0);
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public final void setClearIconVisible(boolean visible) {
        Drawable drawable = this.clearIcon;
        // The drawable's own visible flag is the state; returning early when it already matches
        // avoids resetting the compound drawables.
        if (drawable.isVisible() == visible) {
            return;
        }
        drawable.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot (index 2) changes; the left, top and bottom drawables are passed
        // back unchanged.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? drawable : null,
                compoundDrawables[3]);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon shows only when there is text; losing focus always hides it.
        if (hasFocus && getText() != null) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        View.OnFocusChangeListener userFocusListener = this.userFocusListener;
        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes while unfocused leave the icon alone; the setText("") from a clear tap also
        // lands here and hides the icon.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int drawableRightStartRawX = (int) event.getX();
        Drawable drawable = this.clearIcon;
        // Hit test on x past the width minus right padding minus icon width. Example: width 600,
        // padding 8 and icon 48 mean x above 544.
        if (drawable.isVisible() && drawableRightStartRawX > getWidth()
                - getPaddingRight() - drawable.getIntrinsicWidth()) {
            // Every event over the icon is consumed so the field ignores it, but the text is
            // cleared only on ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                RefreshCallback clearListener = this.clearListener;
                if (clearListener != null) {
                    clearListener.refresh();
                }
                if (changeListener != null) {
                    changeListener.refresh();
                }
            }
            return true;
        }
        View.OnTouchListener userTouchListener = this.userTouchListener;
        // Outside the icon the caller's listener decides; with none it returns false, so normal
        // editing handling runs.
        return userTouchListener != null && userTouchListener.onTouch(v, event);
    }

    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Storing instead of calling super keeps this view as the registered listener, which the
        // icon logic depends on.
        this.userFocusListener = listener;
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener listener) {
        this.userTouchListener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}
}
