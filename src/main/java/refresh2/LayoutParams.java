/*
 * Margin layout params with two extra per-child fields. The size constructor zeroes scrollFlags,
 * and the XML constructor leaves both fields at their defaults.
 */
package refresh2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.ui.mode.ScrollState;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int scrollFlags;
    public ScrollState layoutStyle = null;

    public LayoutParams(int width, int height) {
        super(width, height);
        this.scrollFlags = 0;
    }

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
