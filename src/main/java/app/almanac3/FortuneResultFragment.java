/*
 * Result page fragment on LazyFragment using the fra_result_mingshi layout. Birth data arrives two
 * ways: from the arguments in initView, or from a BaziArgsEvent on the main thread, which
 * overwrites every field it carries. When the page turns visible, and after each event, a
 * UiTaskRunner built with 0 and this fragment is posted. The hot-news views bound here are later
 * filled by AdScrollCallback.
 */
package app.almanac3;

import android.os.BaseBundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.VerticalTextview;
import event.BaziArgsEvent;

import net.csdn.roundview.RoundLinearLayout;

import app.base.LazyFragment;

/**
 * binding holder {@code fra_result_mingshi}.
 */
public class FortuneResultFragment extends LazyFragment {

    /**
     * the ad list
     */
    public RoundLinearLayout hotNewsLayout;
    /**
     * Vertical switching text view that AdScrollCallback gives texts, style and a click listener.
     */
    public VerticalTextview hotNewsView;

    /**
     * 年、月、日、小时
     */
    public String years = "2017";
    public String months = "10";
    public String days = "18";
    public String hours = "12";
    public String minutes = "18";
    public String name = "";
    public String sex = "男";
    /**
     * 0 when the argument key is absent, and 0 when the event's string is null or empty.
     */
    public int danfu;
    public int mode = 1;
    public String longitude = "";
    public LinearLayout headLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_mingshi;
    }

    @Override
    public final boolean usesEventBus() {
        // True, opting the fragment into event-bus handling for the BaziArgsEvent subscriber
        // below.
        return true;
    }

    @Override
    public final void initView() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so a bundle lacking a key replaces
            // the default with null.
            years = bundle.getString("years");
            months = bundle.getString("months");
            days = bundle.getString("days");
            hours = bundle.getString("hours");
            minutes = bundle.getString("minutes");
            name = bundle.getString("mName");
            danfu = bundle.getInt("danfu");
            sex = bundle.getString("mSex");
            longitude = bundle.getString("lon");
            bundle.getString("lat");
        }
        AppUtils.initLocation(getContext());
        // Views below stay null until initView runs.
        headLayout = (LinearLayout) findViewById2(R.id.llBaziHead);
        hotNewsLayout = (RoundLinearLayout) findViewById2(R.id.llhotNews);
        hotNewsView = (VerticalTextview) findViewById2(R.id.tvhotNews);
        FrameLayout frameLayout = (FrameLayout) findViewById2(R.id.adFragment);
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // Only the change to visible posts work; hiding does nothing.
            postRunnable(new UiTaskRunner(0, this));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent bean) {
        this.years = bean.years;
        this.months = bean.months;
        this.days = bean.days;
        this.hours = bean.hours;
        this.minutes = bean.minutes;
        this.name = bean.name;
        // Example: "1" gives 1, null or "" gives 0, and a non-numeric value throws
        // NumberFormatException out of this handler.
        this.danfu = bean.danfu == null || bean.danfu.isEmpty() ? 0 : Integer.parseInt(bean.danfu);
        this.sex = bean.sex;
        this.longitude = bean.longitude;
        // Posted after every field is copied so the task sees the complete new set.
        postRunnable(new UiTaskRunner(0, this));
    }
}
