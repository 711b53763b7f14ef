package lazy;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galbetia.wnl.widget.HintLayout;

/**
 * A lazily loaded list page that covers its content with a {@link HintLayout} when there is
 * nothing to show (empty list, failed request). The page gives its hint layout; the hints are
 * shown on it.
 */
public interface LazyLoad {

    /** The page's hint layout ({@code null} before the view exists). */
    HintLayout getHintLayout();

    /** Shows {@code text} with {@code icon}; a click on the hint calls {@code listener}. */
    default void showHint(Drawable icon, String text, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        if (layout == null) {
            return;
        }
        layout.showHint();
        if (layout.hintText != null) {
            layout.hintText.setText(text);
        }
        if (layout.hintIcon != null) {
            if (icon != null) {
                layout.hintIcon.setImageDrawable(icon);
                layout.hintIcon.setVisibility(View.VISIBLE);
            } else {
                layout.hintIcon.setVisibility(View.GONE);
            }
        }
        layout.setOnClickListener(listener);
    }

    /** Shows the error hint (same as {@link #showHint}). */
    default void showErrorHint(Drawable icon, String text, View.OnClickListener listener) {
        showHint(icon, text, listener);
    }

    /** Shows the "no data" hint with the text of string resource {@code textId}. */
    default void showEmptyHint(int textId, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        if (layout == null) {
            return;
        }
        showHint(null, layout.getContext().getString(textId), listener);
    }

    /** Shows the "no data" hint (same as {@link #showEmptyHint}); a page may add its own icon. */
    default void showEmptyView(int textId, View.OnClickListener listener) {
        showEmptyHint(textId, listener);
    }

    /** Hides the hint and shows the content again. */
    default void hideHint() {
        HintLayout layout = getHintLayout();
        if (layout != null && layout.isHintShowing()) {
            layout.hintView.setVisibility(View.GONE);
        }
    }
}
