/*
 * Password field with a right-edge icon that toggles whether the text is shown; the icon is
 * visible only while the field has focus and holds text. The field starts with the text shown and
 * showIcon current. A tap on the icon swaps currentIcon and flips the input type between the
 * visible and hidden password variations. It registers itself as touch, focus and text listener
 * through the superclass setters and forwards events to the caller's listeners, which its
 * overridden setters store.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlatformInfo;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbetia.wnl.R;

import java.util.regex.Pattern;

import compat.DrawableResolver;

/**
 * 显示密码按钮编辑框
 *
 */
public final class PasswordEditText extends RegexEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcher {

    public View.OnTouchListener userTouchListener;
    public View.OnFocusChangeListener userFocusListener;
    public final Drawable hideIcon;
    public final Drawable showIcon;
    /**
     * The icon now on the right. setIconVisible reads and writes only this icon's visible flag, so
     * each of the two icons keeps its own flag.
     */
    public Drawable currentIcon;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable drawable = DrawableResolver.getDrawable(context, R.drawable.mm_input_hide);
        hideIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
        drawable = DrawableResolver.getDrawable(context, R.drawable.mm_input_show);
        showIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());
        currentIcon = showIcon;
        // Adds the visible-password variation (0x90); for example, TEXT|PASSWORD 0x81 becomes
        // 0x91, so the text starts shown.
        setInputType(getInputType() | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        Pattern pattern = this.inputPattern;
        // Only when no pattern is set does the field fall back to \S+, one or more non-whitespace
        // characters.
        if ((pattern == null ? null : pattern.pattern()) == null) {
            setInputRegex("\\S+");
        }
        setIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public final void setIconVisible(boolean visible) {
        if (currentIcon.isVisible() == visible) {
            return;
        }
        currentIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the end slot changes; the other three are passed back from getCompoundDrawables.
        setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], visible ? currentIcon : null, compoundDrawables[3]);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon shows only when there is text; losing focus always hides it.
        if (hasFocus && getText() != null) {
            setIconVisible(getText().length() > 0);
        } else {
            setIconVisible(false);
        }
        View.OnFocusChangeListener userFocusListener = this.userFocusListener;
        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing changes the icon only while the field is focused.
        if (isFocused()) {
            setIconVisible(s.length() > 0);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int drawableRightStartRawX = (int) event.getX();
        boolean visible = currentIcon.isVisible();
        if (visible && drawableRightStartRawX > getWidth()
                - getPaddingRight() - currentIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hidden to shown clears PASSWORD (0x80) and then adds VISIBLE_PASSWORD (0x90):
                // 0x81 becomes 0x01, then 0x91. The reverse clears 0x90 and adds 0x80, taking 0x91
                // back to 0x81. Clearing first matters because the two variations share the 0x80
                // bit.
                if (currentIcon == hideIcon) {
                    currentIcon = showIcon;
                    setInputType(getInputType() & ~InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setInputType(getInputType() | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Drawable[] compoundDrawables = getCompoundDrawables();
                    setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1],
                            currentIcon, compoundDrawables[3]);
                } else if (currentIcon == showIcon) {
                    currentIcon = hideIcon;
                    setInputType(getInputType() & ~InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setInputType(getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Drawable[] compoundDrawables = getCompoundDrawables();
                    setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1],
                            currentIcon, compoundDrawables[3]);
                }
                // Puts the cursor back at the end of the text after the input type change.
                Editable text = getText();
                if (text != null)
                    setSelection(text.toString().length());
            }
            // All events over the icon are consumed, and the toggle runs only on ACTION_UP.
            return true;
        }
        View.OnTouchListener userTouchListener = this.userTouchListener;
        // Outside the icon the caller's listener decides; with none it returns false, so normal
        // editing handling runs.
        return userTouchListener != null && userTouchListener.onTouch(v, event);
    }

    @Override
    public final void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Storing instead of calling super keeps this view as the registered listener that drives
        // the icon.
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
