package com.galbetia.wnl.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** View helpers of the Zi Wei chart page ({@link CalendarFragment}). */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** Paints {@code view}'s background with the colour resource {@code colorRes}. */
    public static void setBackgroundColorRes(Fragment fragment, int colorRes, View view) {
        if (view == null || fragment.getContext() == null) {
            return;
        }
        view.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), colorRes));
    }

    /**
     * Shows the HTML collected in {@code buffer} (star names with {@code <br>} and coloured
     * {@code <font>} marks) in {@code textView}.
     */
    public static void setTextFromBuffer(StringBuffer buffer, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(Html.fromHtml(buffer == null ? "" : buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
    }

    /** A builder that starts with {@code text} ("" for null). */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
