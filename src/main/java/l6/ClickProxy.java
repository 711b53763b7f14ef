package l6;

import android.view.View;

/** Passes a click on to another view ({@link #view}), as if that view were clicked. */
public final class ClickProxy {
    public final View view;

    public ClickProxy(View view) {
        this.view = view;
    }
}
