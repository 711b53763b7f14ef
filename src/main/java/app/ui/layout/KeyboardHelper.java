package app.ui.layout;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.List;

/**
 * Screen, keyboard and view helpers of the popups: sizes in pixels, the soft keyboard's height and
 * the text fields a popup holds.
 */
public final class KeyboardHelper {

    /** Height of the soft keyboard when it was last seen open, in pixels. */
    public static int keyboardHeight;

    /** The storage permissions asked together. */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private KeyboardHelper() {
    }

    /** Shows or hides (GONE) {@code view}; a null view is skipped. */
    public static void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** {@code dp} density-independent pixels in pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Height of the soft keyboard over {@code window}: the part of the window's view that is not
     * visible at the bottom (0 when the keyboard is closed; a gap the size of the navigation bar
     * or less does not count).
     */
    public static int getKeyboardHeight(Window window) {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int hidden = decor.getBottom() - visible.bottom;
        int threshold = dpToPx(decor.getContext(), 100);
        return hidden > threshold ? hidden : 0;
    }

    /** Adds every visible {@link EditText} inside {@code group} (depth first) to {@code out}. */
    public static void collectEditTexts(List<EditText> out, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) {
                out.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                collectEditTexts(out, (ViewGroup) child);
            }
        }
    }
}
