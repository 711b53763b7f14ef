package s4;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted to a title bar whose height is wrap/match_parent: once it is laid out, grows it by the
 * status bar height (less what an earlier pass added) and pads its top by as much, so that its
 * content sits below the status bar.
 */
public final class h_2 implements Runnable {
    public final ViewGroup.LayoutParams a;
    public final View b;
    public final int c;
    public final Integer d;

    public h_2(ViewGroup.LayoutParams params, View view, int statusBarHeight, Integer added) {
        this.a = params;
        this.b = view;
        this.c = statusBarHeight;
        this.d = added;
    }

    @Override
    public void run() {
        int added = d == null ? 0 : d;
        a.height = b.getHeight() + c - added;
        b.setPadding(b.getPaddingLeft(), b.getPaddingTop() + c - added, b.getPaddingRight(), b.getPaddingBottom());
        b.setLayoutParams(a);
    }
}
