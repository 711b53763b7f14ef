/*
 * Shows one zodiac sign's daily fortune: scores, lucky details and per-topic text, with a
 * two-column StarListAdapter grid and an optional ad slot. initView picks the sign from saved
 * settings and wires the listeners. onVisibleChanged and both event handlers funnel into
 * loadStarDay, whose StarDayLoadListener calls bindStarDay to fill the views and cache the day in
 * currentDay. The four tabs then switch allText between the cached topics without a new request.
 * Both event handlers write the same sign to the field sign and to the static
 * StarHomeFragment.str_choise_mXX.
 */
package app.star;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StarListAdapter;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.core.PrefsTaskHandler;
import settings.AppSettings;
import app.ui2.TextFormatter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;
import compat.ColorCompat;
import decoration.GridSpacingDecoration;
import event.BaziArgsEvent;
import event.ValueHolder;
import net.csdn.roundview.RoundTextView;
import scroll.ScrollListener;

public class StarDayFragment extends LazyFragment {
    public TintTextView luckyColorText;
    public TintTextView directionText;
    public TintTextView numbersText;
    public TextView shortsText;
    public TextView allText;
    public Button shareButton;
    public TintButton toTopButton;
    public RoundTextView allTab;
    public RoundTextView loveTab;
    public RoundTextView careerTab;
    public RoundTextView fortuneTab;
    public WrapRecyclerView starRecycler;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * This is the default sign string. initView also falls back to it when no user is logged in or
     * the stored sign is empty.
     */
    public String sign = "天蝎座";
    /**
     * Set when the fragment is created and never reassigned here, so every load in this class
     * requests that same date.
     */
    public String date = AppUtils.getCurrentDate();
    /**
     * Holds the last response stored by StarDayLoadListener or bindStarDay, and may be null.
     */
    public RespStarDay starDay;
    /**
     * The day cached by bindStarDay. onClick reads its contents, so switching tabs needs no
     * request.
     */
    public RespStarDay.StarDay currentDay;

    public NewNestedScrollView scrollView;
    public CircularProgressBar totalScoreBar;
    public TextView totalScoreText;
    public XLHRatingBar healthBar;
    public TintTextView healthPercentText;
    public XLHRatingBar loveBar;
    public XLHRatingBar careerBar;
    public XLHRatingBar fortuneBar;
    public TextView friendsText;
    public TextView luckyTimeText;
    public LinearLayout topLayout;
    /**
     * Rebuilt from birth data by the BaziArgsEvent handler, which derives the sign from it with
     * getXingZuo.
     */
    public Solar lunarCalendar = new Solar();

    @Override
    public final int getLayoutId() {
        return R.layout.stardayjzcs;
    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById2(R.id.swipe_container);
        scrollView = (NewNestedScrollView) findViewById2(R.id.sv_container);
        topLayout = (LinearLayout) findViewById2(R.id.ll_top);
        totalScoreBar = (CircularProgressBar) findViewById2(R.id.pb_all_score);
        totalScoreText = (TextView) findViewById2(R.id.tv_all_score);
        healthBar = (XLHRatingBar) findViewById2(R.id.rb_health);
        loveBar = (XLHRatingBar) findViewById2(R.id.rb_love);
        careerBar = (XLHRatingBar) findViewById2(R.id.rb_career);
        fortuneBar = (XLHRatingBar) findViewById2(R.id.rb_fortune);
        friendsText = (TextView) findViewById2(R.id.tv_friends);
        luckyTimeText = (TextView) findViewById2(R.id.tv_luckly_time);
        healthPercentText = (TintTextView) findViewById2(R.id.tv_health_percent);
        luckyColorText = (TintTextView) findViewById2(R.id.tv_luckly_color);
        directionText = (TintTextView) findViewById2(R.id.tv_direction);
        numbersText = (TintTextView) findViewById2(R.id.tv_numbers);
        shortsText = (TextView) findViewById2(R.id.tv_shorts);
        allText = (TextView) findViewById2(R.id.tv_all);
        shareButton = (Button) findViewById2(R.id.btnShareLuck);
        FrameLayout adFrameLayout = (FrameLayout) findViewById2(R.id.fragmentAdToday);
        toTopButton = (TintButton) findViewById2(R.id.btn_toTop);
        allTab = (RoundTextView) findViewById2(R.id.rtAll);
        loveTab = (RoundTextView) findViewById2(R.id.rtLove);
        careerTab = (RoundTextView) findViewById2(R.id.rtShiye);
        fortuneTab = (RoundTextView) findViewById2(R.id.rtCaifu);
        starRecycler = (WrapRecyclerView) findViewById2(R.id.rcvStar2);
        LinearLayout adContainer = (LinearLayout) findViewById2(R.id.llHomeadFragment);

        // A non-zero login id selects the stored sign. Any exception while reading it is
        // swallowed, and sign keeps the value it had.
        AppSettings preferences = AppSettings.instance;
        int loginId = preferences.getLoginId();
        try {
            // Logged-in users see their own sign, others the default one
            if (loginId != 0) {
                sign = preferences.getStar();
            } else {
                sign = "天蝎座";
            }
            // TextUtils.isEmpty is true for both null and the empty string, so either falls back
            // to the default.
            if (TextUtils.isEmpty(sign)) {
                sign = "天蝎座";
            }
        } catch (Exception e) {
        }

        // StarDayClickListener action 0 scrolls to the top, and action 1 shares topLayout as an
        // image.
        toTopButton.setOnClickListener(new StarDayClickListener(this, 0));
        scrollView.setOnScrollChangeListener(new ScrollListener(3, this));

        swipeRefresh.setOnRefreshListener(new TaskRunner(this, 7));

        shareButton.setOnClickListener(new StarDayClickListener(this, 1));

        TextFormatter.setClickListeners(this, allTab, loveTab, careerTab, fortuneTab);

        FragmentActivity activity = getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // 10dp is converted to pixels and passed with 2, the same column count the layout manager
        // uses.
        int padding = AppUtils.dp2px(getContext(), 10);
        RecyclerView recyclerView = starRecycler;
        recyclerView.addItemDecoration(new GridSpacingDecoration(padding, 2));

        RecyclerView adView = recyclerView;
        adView.setLayoutManager(gridLayoutManager);

        FragmentActivity activity2 = getActivity();
        // The adapter is created empty, and no data is set into it anywhere in this class.
        StarListAdapter starListAdapter = new StarListAdapter(activity2);
        starRecycler.setAdapter(starListAdapter);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            // Reloads every time the fragment becomes visible, using the current sign and the
            // stored date. Becoming hidden does nothing.
            loadStarDay(sign, date);
            // The ad page opens into fragmentAdToday only when TimeAndVipUtil.shouldShowWarning()
            // returns true.
            if (TimeAndVipUtil.shouldShowWarning()) {
                AdNavigator.showWebFragment(this, R.id.fragmentAdToday, "wnl_jzcsad2");
            }
        }
    }

    public final void loadStarDay(String sign, String date) {
        // scheduleMessage is paired with endRequest. StarDayLoadListener calls endRequest on every
        // error and on success while the activity is alive.
        scheduleMessage("");
        // The "0" argument is passed unchanged both here and to the getStarLuck fallback.
        WnlApi.getInstance().getZodiacOut(sign, "0", date, new StarDayLoadListener(this, sign, date), RespStarDay.class);
    }

    /**
     * Fills every day widget from one response and caches the day. It is static so that
     * StarDayLoadListener can call it with the fragment. Any exception, such as a non-numeric
     * score making Integer.parseInt throw, silently stops binding: fields set before the failure
     * keep their new values, and the rest stay as they were.
     */
    public static void bindStarDay(StarDayFragment fragment, RespStarDay starDayResult) {
        // Stored before the try, so the response is kept even if binding fails.
        fragment.starDay = starDayResult;
        try {
            fragment.currentDay = starDayResult.getDay();
            if (fragment.currentDay != null) {
                fragment.shortsText.setText("“" + fragment.currentDay.getShorts() + "”");
                fragment.friendsText.setText(fragment.currentDay.getFriends() + "");
                String starLuckyTime = fragment.currentDay.getLuckly_time() + "";
                // Appending an empty string turns a null time into the text "null", so replace
                // cannot throw. The am:/pm: prefixes are then swapped for Chinese
                // morning/afternoon words wherever they appear.
                fragment.luckyTimeText.setText((starLuckyTime.replace("pm:", "下午")).replace("am:", "上午") + "");
                fragment.directionText.setText(fragment.currentDay.getDirection() + "");
                fragment.numbersText.setText(fragment.currentDay.getNumbers() + "");
                fragment.luckyColorText.setText(fragment.currentDay.getLuckly_color() + "");
                // All four bars are reset before any point is applied. Each point below is applied
                // only when its string is non-empty.
                fragment.healthBar.reset();
                fragment.loveBar.reset();
                fragment.careerBar.reset();
                fragment.fortuneBar.reset();

                if (fragment.currentDay.getContents() != null) {
                    // allText gets the overall text no matter which tab is highlighted. The tab
                    // colors are not reset here.
                    fragment.allText.setText(fragment.currentDay.getContents().getAll() + "");
                }

                if (fragment.currentDay.getPoints() != null) {
                    String scoreStr = fragment.currentDay.getPoints().getAll();
                    if (!TextUtils.isEmpty(scoreStr)) {
                        // Scores come on a 0-5 scale; shown as a percentage
                        int totalScore = Integer.parseInt(scoreStr) * 20;
                        AppUtils.animateNumber(fragment.totalScoreText, 10, totalScore, 800L);
                        CircularProgressBar totalCpb = fragment.totalScoreBar;
                        totalCpb.setProgressWithAnimation(totalScore, 800L);
                    }
                    if (!TextUtils.isEmpty(fragment.currentDay.getPoints().getHealth())) {
                        // Health is the only point with a percentage label. For example, "4" gives
                        // rating 4 and the text 80%.
                        fragment.healthBar.setRating(Integer.parseInt(fragment.currentDay.getPoints().getHealth()));
                        fragment.healthPercentText.setText(Integer.parseInt(fragment.currentDay.getPoints().getHealth()) * 20 + "%");
                    }
                    if (!TextUtils.isEmpty(fragment.currentDay.getPoints().getLove())) {
                        fragment.loveBar.setRating(Integer.parseInt(fragment.currentDay.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(fragment.currentDay.getPoints().getCareer())) {
                        fragment.careerBar.setRating(Integer.parseInt(fragment.currentDay.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(fragment.currentDay.getPoints().getFortune())) {
                        fragment.fortuneBar.setRating(Integer.parseInt(fragment.currentDay.getPoints().getFortune()));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns all four tabs to the window background and hint text color. onClick calls it before
     * highlighting the chosen tab.
     */
    public final void resetTabs() {
        allTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        loveTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        careerTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));
        fortuneTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.windowBackground));

        allTab.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        loveTab.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        careerTab.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
        fortuneTab.setTextColor(ColorCompat.getColor(getContext(), R.color.txthintcolor));
    }

    @Override
    public final void onClick(View view) {
        // Each tab uses its own highlight color with white text. When the cached day or the tab's
        // topic text is missing, allText keeps whatever it showed before.
        switch (view.getId()) {
            case R.id.rtAll:
                resetTabs();
                allTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.theme_color_primary));
                allTab.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
                if (currentDay != null && currentDay.getContents() != null && currentDay.getContents().getAll() != null) {
                    allText.setText(currentDay.getContents().getAll() + "");
                    return;
                }
                return;
            case R.id.rtCaifu:
                resetTabs();
                fortuneTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.jin));
                fortuneTab.setTextColor(ColorCompat.getColor(getContext(), R.color.white));

                if (currentDay != null && currentDay.getContents() != null && currentDay.getContents().getFortune() != null) {
                    allText.setText(currentDay.getContents().getFortune() + "");
                    return;
                }
                return;
            case R.id.rtLove:
                resetTabs();
                loveTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.huo));
                loveTab.setTextColor(ColorCompat.getColor(getContext(), R.color.white));

                if (currentDay != null && currentDay.getContents() != null && currentDay.getContents().getLove() != null) {
                    allText.setText(currentDay.getContents().getLove() + "");
                    return;
                }
                return;
            case R.id.rtShiye:
                resetTabs();
                careerTab.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.shui));
                careerTab.setTextColor(ColorCompat.getColor(getContext(), R.color.white));

                if (currentDay != null && currentDay.getContents() != null && currentDay.getContents().getCareer() != null) {
                    allText.setText(currentDay.getContents().getCareer() + "");
                    return;
                }
                return;

            default:
                return;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        // Writes the chosen sign to the static field shared with StarHomeFragment before
        // reloading, so other code reading that field sees the new sign.
        StarHomeFragment.str_choise_mXX = valueHolder.value;
        sign = StarHomeFragment.str_choise_mXX;
        loadStarDay(sign, date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent baziArgsEvent) {

        // A new Solar is built only when year, month and day are all numeric, and a non-numeric
        // hour or minute becomes 0. Otherwise the previous lunarCalendar, at first the one from
        // field initialization, decides the sign.
        if (AppUtils.isNumeric(baziArgsEvent.year) && AppUtils.isNumeric(baziArgsEvent.month) && AppUtils.isNumeric(baziArgsEvent.day)) {
            lunarCalendar = new Solar(Integer.parseInt(baziArgsEvent.year), Integer.parseInt(baziArgsEvent.month), Integer.parseInt(baziArgsEvent.day), AppUtils.isNumeric(baziArgsEvent.hour) ? Integer.parseInt(baziArgsEvent.hour) : 0, AppUtils.isNumeric(baziArgsEvent.minute) ? Integer.parseInt(baziArgsEvent.minute) : 0, 0);
        }

        // getXingZuo gives the sign name without the trailing character the default sign ends
        // with, so that character is appended to match the same form.
        sign = lunarCalendar.getXingZuo() +
                "座";

        StarHomeFragment.str_choise_mXX = lunarCalendar.getXingZuo() +
                "座";
        // Reloads for the new sign with the unchanged date.
        loadStarDay(sign, date);
    }
}
