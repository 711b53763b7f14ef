package viewtree;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ui4.JiemengDialog;

/**
 * Pre-draw step of a dialog's content, chosen by kind. Kind 1 ({@link JiemengDialog}): once the
 * interpretation text is laid out, a content area taller than three fifths of the screen is cut to
 * that height (the text scrolls inside it), so the dialog never covers the whole screen. The
 * listener removes itself after its first run.
 */
public final class DrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public DrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            case 1: {
                JiemengDialog dialog = (JiemengDialog) target;
                ViewGroup content = dialog.contentLayout;
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxHeight = content.getResources().getDisplayMetrics().heightPixels * 3 / 5;
                if (content.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = content.getLayoutParams();
                    params.height = maxHeight;
                    content.setLayoutParams(params);
                    // Skip this frame; the next one is drawn with the new height.
                    return false;
                }
                return true;
            }
            default:
                return true;
        }
    }
}
