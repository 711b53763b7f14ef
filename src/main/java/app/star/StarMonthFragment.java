/*
 * Shows the monthly fortune for one star sign. Each time the fragment becomes visible, and
 * whenever a ValueHolder or BaziArgsEvent arrives, fetchMonth requests month data for sign and the
 * date fixed at construction. StarMonthCallback then renders the data with fillMonth or falls back
 * to a list request. initView picks the starting sign from settings when the login id is nonzero
 * and wires scroll-to-top, refresh and share. Both event handlers also write
 * StarHomeFragment.str_choise_mXX, keeping the home screen's sign in step.
 */
package app.star;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import settings.AppSettings;
import scroll.ScrollListener;
import settings.AppSettings;
import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.wnl.model.resp.star.RespStarMonth;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;
import event.BaziArgsEvent;
import event.ValueHolder;

public class StarMonthFragment extends LazyFragment
{
    public NewNestedScrollView scrollView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout topLayout;
    public XLHRatingBar allRating;
    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;
    public TextView txStarText;
    public TextView advantage;
    public TextView faults;
    public TextView csStarText;
    public TextView ftStarText;
    public TextView allText;
    public TextView loveText;
    public TextView careerText;
    public TextView fortuneText;
    public TextView directionText;
    public TextView luckItem;
    public TextView leisureText;
    public Button shareButton;
    /**
     * Current sign name with its suffix; it is sent with each request and used in the share title.
     */
    public String sign;
    public String date;
    /**
     * Last response shown; the callbacks store into it before rendering.
     */
    public RespStarMonth monthData;
    /**
     * Birth date read only by the BaziArgsEvent handler to derive the sign.
     */
    public Solar calendar;
    public TintButton toTopButton;
    
    /**
     * date is set only here, so every later fetch from this instance uses the date at
     * construction.
     */
    public StarMonthFragment() {
        this.sign = "天蝎座";
        this.date = AppUtil.getToday();
        this.calendar = new Solar();
    }
    
    /**
     * Renders monthData into the views. Text fields go through "" + so a null value still yields a
     * string, and the four rating bars are reset before points are applied so a previous sign's
     * stars do not linger. The love and career texts are built as HTML with two colored labels
     * each. A null month section leaves every view unchanged.
     */
    public static void fillMonth(final StarMonthFragment fragment, final RespStarMonth monthData) {
        fragment.monthData = monthData;
        try {
            final RespStarMonth.StarMonth month = monthData.getMonth();
            if (month != null) {
                fragment.advantage.setText("" + month.getAdvantage());
                fragment.faults.setText("" + month.getFaults());
                fragment.directionText.setText("" + month.getDirection());
                fragment.luckItem.setText("" + month.getLuck_item());
                fragment.ftStarText.setText("" + month.getFrstar());
                fragment.txStarText.setText("" + month.getTxstar());
                fragment.csStarText.setText("" + month.getCsstar());
                fragment.leisureText.setText("" + month.getLeisure());
                fragment.allRating.reset();
                fragment.loveRating.reset();
                fragment.careerRating.reset();
                fragment.fortuneRating.reset();
                if (month.getContents() != null) {
                    fragment.allText.setText("" + month.getContents().getAll());
                    fragment.fortuneText.setText("" + month.getContents().getFortune());
                    if (month.getContents().getLove() != null) {
                        fragment.loveText.setText(AppUtil.fromHtml("<font color=\"#80bee4\">\u5355\u4eba\u7231\u60c5\u9645\u9047\uff1a</font>" + month.getContents().getLove().getNo_lover() + "<br><font color=\"#ff8cb4\">\u53cc\u4eba\u604b\u60c5\u53d1\u5c55\uff1a</font>" + month.getContents().getLove().getHas_lover()));
                    }
                    if (month.getContents().getCareer() != null) {
                        fragment.careerText.setText(AppUtil.fromHtml("<font color=\"#f0c163\">\u4e0a\u73ed\u65cf\uff1a</font>" + month.getContents().getCareer().getEmployee() + "<br><font color=\"#b39ede\">\u5b66\u751f\uff1a</font>" + month.getContents().getCareer().getStudent()));
                    }
                }
                if (month.getPoints() != null) {
                    if (!TextUtils.isEmpty(month.getPoints().getAll())) {
                        // Integer.parseInt throws on non-numeric points and the catch below ends
                        // rendering. For example, a love value of "4.5" leaves the love, career
                        // and fortune bars at their reset state, while the all rating and every
                        // text are already set.
                        fragment.allRating.setRating(Integer.parseInt(month.getPoints().getAll()));
                    }
                    if (!TextUtils.isEmpty(month.getPoints().getLove())) {
                        fragment.loveRating.setRating(Integer.parseInt(month.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(month.getPoints().getCareer())) {
                        fragment.careerRating.setRating(Integer.parseInt(month.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(month.getPoints().getFortune())) {
                        fragment.fortuneRating.setRating(Integer.parseInt(month.getPoints().getFortune()));
                    }
                }
            }
        }
        catch (Exception ex) {
        }
    }
    
    @Override
    public final void onVisibleChanged(final boolean b) {
        // Runs on every switch to visible, so returning to this page refetches the data and
        // reloads the ad fragment into fragmentAdToday.
        if (b) {
            this.fetchMonth(this.sign, this.date);
            AdNavigator.showWebFragment(this, R.id.fragmentAdToday, "wnl_jzcsad4");
        }
    }
    
    public final void fetchMonth(final String s, final String s2) {
        // scheduleMessage comes before the request, and the callbacks call endRequest when it
        // finishes; s2 is the date, sent along with the sign and type "2".
        this.scheduleMessage("");
        final WnlApi instance = WnlApi.getInstance();
        final StarMonthCallback callback = new StarMonthCallback(this, s, s2);
        instance.getClass();
        WnlApi.getZodiacOut(s, "2", s2, callback, RespStarMonth.class);
    }
    
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final ValueHolder valueHolder) {
        // A sign chosen elsewhere replaces both the local sign and the shared static one, then the
        // data is refetched with the unchanged date.
        final String currentXX = valueHolder.value;
        StarHomeFragment.str_choise_mXX = currentXX;
        this.sign = currentXX;
        this.fetchMonth(currentXX, this.date);
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.starmonth;
    }
    
    @Override
    public final void initView() {
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById2(R.id.swipe_container);
        this.scrollView = (NewNestedScrollView)this.findViewById2(R.id.sv_container);
        this.topLayout = (LinearLayout)this.findViewById2(R.id.ll_top);
        this.allRating = (XLHRatingBar)this.findViewById2(R.id.rb_all);
        this.txStarText = (TextView)this.findViewById2(R.id.tv_txstar);
        this.careerRating = (XLHRatingBar)this.findViewById2(R.id.rb_career);
        this.ftStarText = (TextView)this.findViewById2(R.id.tv_ftstar);
        this.loveRating = (XLHRatingBar)this.findViewById2(R.id.rb_love);
        this.csStarText = (TextView)this.findViewById2(R.id.tv_csstar);
        this.fortuneRating = (XLHRatingBar)this.findViewById2(R.id.rb_fortune);
        this.leisureText = (TextView)this.findViewById2(R.id.tv_leisure);
        this.directionText = (TextView)this.findViewById2(R.id.tv_direction);
        this.luckItem = (TextView)this.findViewById2(R.id.tv_luck_item);
        this.advantage = (TextView)this.findViewById2(R.id.tv_advantage);
        this.faults = (TextView)this.findViewById2(R.id.tv_faults);
        this.allText = (TextView)this.findViewById2(R.id.tv_all);
        this.loveText = (TextView)this.findViewById2(R.id.tv_love);
        this.careerText = (TextView)this.findViewById2(R.id.tv_career);
        this.fortuneText = (TextView)this.findViewById2(R.id.tv_fortune);
        this.shareButton = (Button)this.findViewById2(R.id.btnShareLuck);
        final FrameLayout adLayout = (FrameLayout)this.findViewById2(R.id.fragmentAdToday);
        this.toTopButton = (TintButton)this.findViewById2(R.id.btn_toTop);
        // A nonzero login id takes the stored sign; otherwise, or when the stored value is empty,
        // a fixed default is used. An exception here leaves sign as the constructor set it.
        final AppSettings instance = AppSettings.instance;
        final int loginId = instance.getLoginId();
        try {
            if (loginId != 0) {
                this.sign = instance.getStar();
            }
            else {
                this.sign = "\u5929\u874e\u5ea7";
            }
            if (TextUtils.isEmpty(this.sign)) {
                this.sign = "\u5929\u874e\u5ea7";
            }
        }
        catch (Exception ex) {}
        this.toTopButton.setOnClickListener(new StarMonthClickListener(this, 0));
        this.scrollView.setScrollListener(new ScrollListener(4, this));
        this.refreshLayout.setOnRefreshListener(new TaskRunner(this, 8));
        this.shareButton.setOnClickListener(new StarMonthClickListener(this, 1));
    }
    
    @Override
    public final boolean usesEventBus() {
        return true;
    }
    
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final BaziArgsEvent baziArgsEvent) {
        // calendar is replaced only when year, month and day are all numeric. Hour and minute
        // default to 0 when they are not numeric, and seconds are always 0. If one of the three
        // date parts fails, e.g. month "x", the previous calendar stays, the sign below is
        // recomputed from it and a request is still sent.
        final String year = baziArgsEvent.year;
        if (AppUtil.isNumeric(year)) {
            final String month = baziArgsEvent.month;
            if (AppUtil.isNumeric(month)) {
                final String day = baziArgsEvent.day;
                if (AppUtil.isNumeric(day)) {
                    this.calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),
                            AppUtil.isNumeric(baziArgsEvent.hour) ? Integer.parseInt(baziArgsEvent.hour) : 0,
                            AppUtil.isNumeric(baziArgsEvent.minute) ? Integer.parseInt(baziArgsEvent.minute) : 0, 0);
                }
            }
        }
        // The same suffix that StarHomeFragment.updateSign appends to getXingZuo() is added here,
        // so both classes produce names in the form getSignIcon matches.
        this.sign = this.calendar.getXingZuo() + "\u5ea7";
        StarHomeFragment.str_choise_mXX = this.calendar.getXingZuo() + "\u5ea7";
        this.fetchMonth(this.sign, this.date);
    }
    
}
