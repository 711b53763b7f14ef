/*
 * Plain mutable holder that keeps one TextView reference in its text field.
 */
package app.ui4;

import android.widget.TextView;

public final class TextHolder {
    public TextView text;
}
