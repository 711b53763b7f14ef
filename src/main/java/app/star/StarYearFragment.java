/*
 * Sets up the yearly screen's container: it finds the refresh layout, scroll view and to-top
 * button, wires their listeners, and shows the ad slot each time it becomes visible. It requests
 * no horoscope data itself; its event handlers record a chosen sign in
 * StarHomeFragment.str_choise_mXX and keep calendar current from birth-date events.
 */
package app.star;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;

import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.BaziArgsEvent;
import event.ValueHolder;
import popup.task.PopupClickHandler;
import scroll.ScrollListener;

public class StarYearFragment extends LazyFragment {
    public SwipeRefreshLayout swipeRefresh;
    public NewNestedScrollView scrollView;
    public TintButton toTopButton;
    /**
     * Starts as a Solar built with no arguments and is kept when a birth-date event has a
     * non-numeric date part.
     */
    public Solar calendar = new Solar();

    @Override // app.base.LazyFragment
    public final int getLayoutId() {
        return R.layout.staryearjzcs;
    }

    @Override // app.base.LazyFragment
    public final void initView() {
        this.swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_container);
        this.scrollView = (NewNestedScrollView) findView(R.id.sv_container);
        FrameLayout adLayout = (FrameLayout) findView(R.id.fragmentAdToday);
        this.toTopButton = (TintButton) findView(R.id.btn_toTop);
        this.toTopButton.setOnClickListener(new PopupClickHandler(8, this));
        this.scrollView.setScrollListener(new ScrollListener(6, this));
        this.swipeRefresh.setOnRefreshListener(new TaskRunner(this, 10));
    }

    @Override // app.base.LazyFragment
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder v) {
        // Only updates the shared sign field; nothing on this fragment reloads.
        StarHomeFragment.str_choise_mXX = v.value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent val) {
        String year = val.year;
        if (AppUtils.isNumeric(year)) {
            String month = val.month;
            if (AppUtils.isNumeric(month)) {
                String day = val.day;
                if (AppUtils.isNumeric(day)) {
                    // Hour and minute each fall back to 0 on their own, so hour 8 with an empty
                    // minute gives Solar(y, m, d, 8, 0, 0).
                    this.calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), AppUtils.isNumeric(val.hour) ? Integer.parseInt(val.hour) : 0, AppUtils.isNumeric(val.minute) ? Integer.parseInt(val.minute) : 0, 0);
                }
            }
        }
        this.calendar.getXingZuo();
    }

    @Override // app.base.LazyFragment
    public final void onVisibleChanged(boolean isVisible) {
        // Only becoming visible shows the ad; being hidden does nothing.
        if (isVisible) {
            AdNavigator.showWebFragment(this, R.id.fragmentAdToday, "wnl_jzcsad5");
        }
    }
}
