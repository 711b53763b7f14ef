package com.galbetia.wnl.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An edit box that can be limited to a pattern: after {@link #setInputRegex(String)} an edit is
 * accepted only when the whole text it would produce matches the expression (for example
 * {@code "\\S+"}: no spaces). The base of {@link ClearEditText} and {@link PasswordEditText}.
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {

    /** The pattern the text must match, or {@code null} for free input. */
    public Pattern inputPattern;

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Limits the text to regex; an empty or null regex lifts the limit. */
    public void setInputRegex(String regex) {
        inputPattern = TextUtils.isEmpty(regex) ? null : Pattern.compile(regex);
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        if (inputPattern != null && !filters.contains(this)) {
            filters.add(this);
        } else if (inputPattern == null) {
            filters.remove(this);
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /** The expression set with {@link #setInputRegex(String)}, or {@code null}. */
    public String getInputRegex() {
        return inputPattern == null ? null : inputPattern.pattern();
    }

    /**
     * Refuses an edit whose result does not match the pattern. Deleting to an empty text is always
     * allowed, so the user can clear the box.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (inputPattern == null) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || inputPattern.matcher(result).matches()) {
            return null;
        }
        return start == end ? null : "";
    }
}
