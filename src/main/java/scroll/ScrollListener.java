package scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.galbetia.wnl.ui.zysm.ActivityZysmCore;

import app.star.HoroscopeFragment;
import app.star.StarDayFragment;
import app.star.StarMonthFragment;
import app.star.StarWeekFragment;
import app.star.StarYearFragment;

/**
 * Shows a page's "back to top" button once its body has scrolled down by more than half the
 * visible height, and hides it again near the top. {@link #kind} tells the page apart:
 * 1 ActivityZysmCore, 2 HoroscopeFragment, 3 StarDayFragment, 4 StarMonthFragment,
 * 5 StarWeekFragment, 6 StarYearFragment.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object owner;

    public ScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View button = topButton();
        if (button == null) {
            return;
        }
        int threshold = Math.max(v.getHeight() / 2, 1);
        button.setVisibility(scrollY > threshold ? View.VISIBLE : View.GONE);
    }

    /** The page's "back to top" button, or null before its views are bound. */
    private View topButton() {
        switch (kind) {
            case 1:
                return ((ActivityZysmCore) owner).toTopButton;
            case 2:
                return ((HoroscopeFragment) owner).btnToTop;
            case 3:
                return ((StarDayFragment) owner).toTopButton;
            case 4:
                return ((StarMonthFragment) owner).toTopButton;
            case 5:
                return ((StarWeekFragment) owner).toTopButton;
            case 6:
                return ((StarYearFragment) owner).toTopButton;
            default:
                return null;
        }
    }
}
