package app.ui.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

/** Measures the soft keyboard from how much of a window's decor view is hidden. */
public final class KeyboardHeightUtil {
    /** Keyboard listeners of the showing popups, by the popup's view id. */
    public static final SparseArray<KeyboardVisibilityListener> listeners = new SparseArray<>();

    /** The hidden height that is not a keyboard (navigation and status bars), seen last. */
    private static int barsHeight;

    private KeyboardHeightUtil() {
    }

    /** Pixels of the window's decor view that something (a keyboard or system bars) covers. */
    public static int getInvisibleHeight(Window window) {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return Math.abs(decor.getBottom() - visible.bottom);
    }

    /** Height of the soft keyboard over window, 0 when it is closed. */
    public static int getKeyboardHeight(Window window) {
        int hidden = getInvisibleHeight(window);
        if (hidden <= systemBarsHeight()) {
            barsHeight = hidden;
            return 0;
        }
        return hidden - barsHeight;
    }

    private static int systemBarsHeight() {
        Resources res = Resources.getSystem();
        int height = 0;
        for (String name : new String[]{"status_bar_height", "navigation_bar_height"}) {
            int id = res.getIdentifier(name, "dimen", "android");
            if (id > 0) {
                height += res.getDimensionPixelSize(id);
            }
        }
        return height;
    }
}
