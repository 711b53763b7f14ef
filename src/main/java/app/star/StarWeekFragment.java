/*
 * Shows one zodiac sign's weekly horoscope. initView finds the views and picks the starting sign.
 * loadStarWeek requests the week for a sign and date, and bindStarWeek copies a RespStarWeek into
 * text views and rating bars, so initView must run before any result is bound. The sign field is
 * the shared state: both event-bus handlers replace it, mirror it into
 * StarHomeFragment.str_choise_mXX and reload at once, and each time the fragment becomes visible
 * it reloads again and shows the ad slot.
 */
package app.star;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.star.RespStarWeek;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;

import app.api.WnlApi;
import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.BaziArgsEvent;
import event.ValueHolder;
import app.core.PrefsTaskHandler;
import scroll.ScrollListener;
import settings.AppSettings;

public class StarWeekFragment extends LazyFragment {
    public TextView shortsText;
    public TextView allText;
    public TextView loveText;
    public TextView careerText;
    public TextView fortuneText;
    public Button shareButton;
    public TintButton toTopButton;
    public TintLinearLayout topLayout;
    /**
     * Last response passed to bindStarWeek, kept even when its week part is null.
     */
    public RespStarWeek week;
    public SwipeRefreshLayout swipeRefresh;
    public NewNestedScrollView scrollView;
    public XLHRatingBar allRatingBar;
    public TextView friendsText;
    public XLHRatingBar careerRatingBar;
    public TextView colorsText;
    public XLHRatingBar loveRatingBar;
    public TextView gooddayText;
    public XLHRatingBar fortuneRatingBar;
    public TextView numbersText;
    public TextView directionText;
    public TextView enemiesText;
    /**
     * Sign sent with each request; starts at this fixed default and is replaced by initView and
     * the event handlers.
     */
    public String sign = "天蝎座";
    public String date = AppUtils.getCurrentDate();
    /**
     * Birth moment the sign is derived from; starts as a Solar built with no arguments and changes
     * only when a BaziArgsEvent carries a numeric year, month and day.
     */
    public Solar calendar = new Solar();

    // Fills the views with the weekly horoscope response.
    public static void bindStarWeek(StarWeekFragment starWeekFragment, RespStarWeek week) {
        // Stored before the try block, so the fragment keeps the response even if binding stops
        // partway.
        starWeekFragment.week = week;
        // Any exception, such as Integer.parseInt rejecting a non-numeric point, ends binding
        // silently; views already filled keep their new values and the rest keep their old ones.
        try {
            RespStarWeek.StarWeek starWeek = week.getWeek();
            if (starWeek != null) {
                // Appending through StringBuilder turns a null field into the text null instead of
                // throwing.
                starWeekFragment.shortsText.setText(new StringBuilder().append(starWeek.getShorts()).toString());
                starWeekFragment.friendsText.setText(new StringBuilder().append(starWeek.getFriends()).toString());
                starWeekFragment.enemiesText.setText(new StringBuilder().append(starWeek.getEnemies()).toString());
                starWeekFragment.colorsText.setText(new StringBuilder().append(starWeek.getColors()).toString());
                starWeekFragment.gooddayText.setText(new StringBuilder().append(starWeek.getGoodday()).toString());
                starWeekFragment.directionText.setText(new StringBuilder().append(starWeek.getDirection()).toString());
                starWeekFragment.numbersText.setText(new StringBuilder().append(starWeek.getNumbers()).toString());
                // Bars are reset before any rating is set, so a point missing from this response
                // leaves its bar reset rather than showing the previous value.
                starWeekFragment.allRatingBar.reset();
                starWeekFragment.loveRatingBar.reset();
                starWeekFragment.careerRatingBar.reset();
                starWeekFragment.fortuneRatingBar.reset();
                if (starWeek.getContents() != null) {
                    starWeekFragment.allText.setText(new StringBuilder().append(starWeek.getContents().getAll()).toString());
                    starWeekFragment.careerText.setText(new StringBuilder().append(starWeek.getContents().getCareer()).toString());
                    starWeekFragment.fortuneText.setText(new StringBuilder().append(starWeek.getContents().getFortune()).toString());
                    if (starWeek.getContents().getLove() != null) {
                        // Builds one HTML string: the love description, then a line with
                        // getLove_book and a line with getHoro_match, each after a coloured label
                        // and separated by <br>.
                        starWeekFragment.loveText.setText(AppUtils.fromHtml(String.valueOf(starWeek.getContents().getLove().getDesc()) + "<br><font color=\"#80bee4\">爱情秘籍：</font>" + starWeek.getContents().getLove().getLove_book() + "<br><font color=\"#ff8cb4\">速配星座：</font>" + starWeek.getContents().getLove().getHoro_match()));
                    }
                }
                if (starWeek.getPoints() != null) {
                    // Each point is parsed only when non-empty; for example an all value of 4 sets
                    // allRatingBar to 4, while an empty love value leaves loveRatingBar at its
                    // reset state.
                    if (!TextUtils.isEmpty(starWeek.getPoints().getAll())) {
                        starWeekFragment.allRatingBar.setRating(Integer.parseInt(starWeek.getPoints().getAll()));
                    }
                    if (!TextUtils.isEmpty(starWeek.getPoints().getLove())) {
                        starWeekFragment.loveRatingBar.setRating(Integer.parseInt(starWeek.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(starWeek.getPoints().getCareer())) {
                        starWeekFragment.careerRatingBar.setRating(Integer.parseInt(starWeek.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(starWeek.getPoints().getFortune())) {
                        starWeekFragment.fortuneRatingBar.setRating(Integer.parseInt(starWeek.getPoints().getFortune()));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override // app.base.LazyFragment
    public final int getLayoutId() {
        return R.layout.starweek;
    }

    @Override // app.base.LazyFragment
    public final void initView() {
        this.swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_container);
        this.scrollView = (NewNestedScrollView) findView(R.id.sv_container);
        this.allRatingBar = (XLHRatingBar) findView(R.id.rb_all);
        this.friendsText = (TextView) findView(R.id.tv_friends);
        this.careerRatingBar = (XLHRatingBar) findView(R.id.rb_career);
        this.colorsText = (TextView) findView(R.id.tv_colors);
        this.loveRatingBar = (XLHRatingBar) findView(R.id.rb_love);
        this.gooddayText = (TextView) findView(R.id.tv_goodday);
        this.fortuneRatingBar = (XLHRatingBar) findView(R.id.rb_fortune);
        this.numbersText = (TextView) findView(R.id.tv_numbers);
        this.directionText = (TextView) findView(R.id.tv_direction);
        this.enemiesText = (TextView) findView(R.id.tv_enemies);
        this.shortsText = (TextView) findView(R.id.tv_shorts);
        this.allText = (TextView) findView(R.id.tv_all);
        this.loveText = (TextView) findView(R.id.tv_love);
        this.careerText = (TextView) findView(R.id.tv_career);
        this.fortuneText = (TextView) findView(R.id.tv_fortune);
        this.shareButton = (Button) findView(R.id.btnShareLuck);
        FrameLayout adLayout = (FrameLayout) findView(R.id.fragmentAdToday);
        this.toTopButton = (TintButton) findView(R.id.btn_toTop);
        this.topLayout = (TintLinearLayout) findView(R.id.ll_top);
        AppSettings appSettings = AppSettings.instance;
        int loginId = appSettings.getLoginId();
        try {
            // When loginId is 0 the default sign is used; otherwise the sign comes from
            // AppSettings.getStar, and an empty value there still falls back to the default.
            if (loginId != 0) {
                this.sign = appSettings.getStar();
            } else {
                this.sign = "天蝎座";
            }
            if (TextUtils.isEmpty(this.sign)) {
                this.sign = "天蝎座";
            }
        } catch (Exception e) {
        }
        // One StarWeekClickListener class serves both buttons, told apart by its second argument:
        // 0 for the to-top button, 1 for the share button.
        this.toTopButton.setOnClickListener(new StarWeekClickListener(this, 0));
        this.scrollView.setScrollListener(new ScrollListener(5, this));
        this.swipeRefresh.setOnRefreshListener(new TaskRunner(this, 9));
        this.shareButton.setOnClickListener(new StarWeekClickListener(this, 1));
    }

    @Override // app.base.LazyFragment
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder v) {
        StarHomeFragment.str_choise_mXX = v.value;
        this.sign = v.value;
        loadStarWeek(this.sign, this.date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent val) {
        // The calendar is replaced only when year, month and day are all numeric; otherwise the
        // previous calendar still decides the sign. Example: 1990, 11, 5 with an empty hour takes
        // the date-only constructor, while hour 8 and minute 30 give Solar(1990, 11, 5, 8, 30, 0).
        String year = val.year;
        if (AppUtils.isNumeric(year)) {
            String month = val.month;
            if (AppUtils.isNumeric(month)) {
                String day = val.day;
                if (AppUtils.isNumeric(day)) {
                    // Hour and minute are used only as a pair; if either is not numeric, both are
                    // dropped.
                    if (AppUtils.isNumeric(val.hour) && AppUtils.isNumeric(val.minute)) {
                        this.calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(val.hour), Integer.parseInt(val.minute), 0);
                    } else {
                        this.calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                    }
                }
            }
        }
        // The suffix is appended to getXingZuo's result so the value ends like the default sign.
        this.sign = String.valueOf(this.calendar.getXingZuo()) + "座";
        StarHomeFragment.str_choise_mXX = String.valueOf(this.calendar.getXingZuo()) + "座";
        loadStarWeek(this.sign, this.date);
    }

    @Override // app.base.LazyFragment
    public final void onVisibleChanged(boolean isVisible) {
        // Runs on every change to visible, so returning to the fragment reloads even if no event
        // arrived; becoming hidden does nothing.
        if (isVisible) {
            loadStarWeek(this.sign, this.date);
            AdNavigator.showWebFragment(this, R.id.fragmentAdToday, "wnl_jzcsad3");
        }
    }

    /**
     * Uses the passed values rather than the fields and passes RespStarWeek.class as the expected
     * response type.
     */
    public final void loadStarWeek(String sign, String date) {
        scheduleMessage("");
        WnlApi.getInstance().getZodiacOut(sign, "1", date, new StarWeekCallback(this, sign, date), RespStarWeek.class);
    }
}
