package textview;

import android.widget.TextView;

/**
 * Stand-in for emoji2's text-view helper (emoji2 is not on the class path): the helper that one
 * TextView is wrapped in. No app caller builds the case that uses it.
 */
public final class TextViewHelper {
    /** The wrapped view. */
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
