/*
 * Link handling for a TextView that takes over URLSpan taps: touch down selects the link's text,
 * touch up opens its URL through AdNavigator.openWebUrl with the activity field, and both are
 * consumed. A down or up that misses every link clears the selection and, like any other action,
 * goes to LinkMovementMethod. The activity field must be set before a link is released.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod extends LinkMovementMethod {
    public static LinkTouchMethod instance;
    public Activity activity;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Down highlights the link and up opens it, while
        // other actions go straight to the default handling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Maps the touch into layout coordinates, e.g. x 120 with 20 px of left padding and no
            // scroll gives 100.
            int totalPaddingLeft = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
            int totalPaddingTop = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
            Layout layout = textView.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(totalPaddingTop), totalPaddingLeft);
            // Only spans covering the touched character count, and the first one is used.
            URLSpan[] spans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, URLSpan.class);
            if (spans.length != 0) {
                if (action != 1) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                    }
                } else {
                    AdNavigator.openWebUrl(this.activity, spans[0].getURL(), "");
                }
                return true;
            }
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
