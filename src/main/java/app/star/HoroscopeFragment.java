/*
 * Shows one zodiac sign's daily reading in a lazily loaded fragment. initView binds the views and
 * picks the starting sign. Each time the fragment becomes visible, loadStarDay requests the day's
 * data, and bindStarDay fills scores, ratings and texts from the reply. The four round tabs switch
 * the main text between the overall, love, career and fortune contents of the last bound starDay.
 * EventBus messages can replace the sign, either directly through a ValueHolder or from birth data
 * in a BaziArgsEvent; each replacement requests the same date again and mirrors the sign into
 * StarHomeFragment.str_choise_mXX.
 */
package app.star;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.astrology.ui.HomeAdFragment;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;

import net.csdn.roundview.RoundTextView;

import adapter.StarListAdapter;
import app.api.WnlApi;
import app.base.LazyFragment;
import event.BaziArgsEvent;
import event.ValueHolder;
import scroll.ScrollListener;
import app.core.PrefsTaskHandler;
import settings.AppSettings;
import app.ui2.TextFormatter;

public class HoroscopeFragment extends LazyFragment {
    public SwipeRefreshLayout swipeContainer;
    public NewNestedScrollView svContainer;
    public LinearLayout llTop;

    public CircularProgressBar pbAllScore;
    public TextView tvAllScore;
    public XLHRatingBar rbHealth;
    public XLHRatingBar rbLove;
    public XLHRatingBar rbCareer;
    public XLHRatingBar rbFortune;
    public TextView tvFriends;
    public TextView tvLuckyTime;
    public TintTextView tvHealthPercent;
    public TintTextView tvLuckyColor;
    public TintTextView tvDirection;
    public TintTextView tvNumbers;
    public TextView tvShorts;
    public TextView tvAll;
    public RoundTextView rtAll;
    public RoundTextView rtLove;
    public RoundTextView rtCareer;
    public RoundTextView rtFortune;
    public Button btnShare;
    public TintButton btnToTop;

    public WrapRecyclerView rcvStars;
    /**
     * Backs the grid of signs under the reading; it is created in initView with four columns.
     */
    public StarListAdapter adapter;
    /**
     * Default sign, used until initView or an event replaces it, and again when a logged-in user
     * has no stored sign.
     */
    public String starSign = "天蝎座";
    public String date = AppUtil.getTodayDate();

    /**
     * The last reply and its day part are kept so tab clicks can switch text without a new
     * request; both stay null until a reply is bound.
     */
    public RespStarDay starResp;
    public RespStarDay.StarDay starDay;

    /**
     * Birth moment from the last BaziArgsEvent with a numeric date. Until such an event arrives,
     * the sign is derived from this initial instance.
     */
    public Solar lunar = new Solar();

    public final void loadStarDay(final String sign, final String forday) {
        // The second argument is always "0" here, and the listener is built with the same sign and
        // date as the request.
        WnlApi.getInstance().getZodiacOut(sign, "0", forday, new StarDayFallbackListener(this, sign, forday), RespStarDay.class);
    }

    /**
     * Static, so a listener can bind a reply to a given fragment. The reply is stored before
     * parsing, so starResp is kept even when its day is null or binding fails part way.
     */
    public static void bindStarDay(HoroscopeFragment fragment, RespStarDay resp) {
        fragment.starResp = resp;
        // Any exception below, such as from a null reply or a non-numeric score, ends binding and
        // leaves the views set so far as they are.
        try {
            fragment.starDay = resp.getDay();
            RespStarDay.StarDay starDay = fragment.starDay;
            if (starDay != null) {
                fragment.tvShorts.setText("“" + starDay.getShorts() + "”");
                fragment.tvFriends.setText("" + starDay.getFriends());
                // A value like "pm:3" is shown as "下午3", and "am:" becomes "上午" in the same way.
                fragment.tvLuckyTime.setText("" + ("" + starDay.getLuckly_time()).replace("pm:", "下午").replace("am:", "上午"));
                fragment.tvDirection.setText("" + starDay.getDirection());
                fragment.tvNumbers.setText("" + starDay.getNumbers());
                fragment.tvLuckyColor.setText("" + starDay.getLuckly_color());

                // Ratings are reset first, so a sign with missing points does not keep the
                // previous sign's stars.
                fragment.rbHealth.reset();
                fragment.rbLove.reset();
                fragment.rbCareer.reset();
                fragment.rbFortune.reset();

                if (starDay.getContents() != null) {
                    fragment.tvAll.setText("" + starDay.getContents().getAll());
                }
                if (starDay.getPoints() != null) {

                    String allsore = starDay.getPoints().getAll();
                    if (!TextUtils.isEmpty(allsore)){
                        // A score of "4" gives 80. The text counts up to it from 10, and the
                        // circular bar animates to it, both over 800 ms.
                        int posit = Integer.parseInt(allsore) * 20;
                        AppUtil.animateNumber(fragment.tvAllScore,10,posit,800L);
                        fragment.pbAllScore.setProgressWithAnimation(posit, 800L);
                    }


                    if (!TextUtils.isEmpty(starDay.getPoints().getHealth())) {
                        fragment.rbHealth.setRating(Integer.parseInt(starDay.getPoints().getHealth()));
                        // The health percent uses the same scale: health "3" gives three stars and
                        // "60%".
                        fragment.tvHealthPercent.setText(Integer.parseInt(starDay.getPoints().getHealth()) * 20 + "%");
                    }
                    if (!TextUtils.isEmpty(starDay.getPoints().getLove())) {
                        fragment.rbLove.setRating(Integer.parseInt(starDay.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(starDay.getPoints().getCareer())) {
                        fragment.rbCareer.setRating(Integer.parseInt(starDay.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(starDay.getPoints().getFortune())) {
                        fragment.rbFortune.setRating(Integer.parseInt(starDay.getPoints().getFortune()));
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * This reloads every time the fragment becomes visible, not only the first time. date is
     * fixed when the fragment is created, so later reloads still ask for that date.
     */
    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible){

            loadStarDay(starSign, date);

            // When TimeAndVipUtil.shouldShowWarning is true, an ad list for wnl_star2 is requested
            // and the ad areas are filled. Each visible change puts a new HomeAdFragment into
            // llHomeadFragment, replacing the previous one.
            if (TimeAndVipUtil.shouldShowWarning()){
                WnlApi.getInstance().getAdvertList("wnl_star2",new AdResultListener(this));

                FragmentManager fragmentManager = childOrParentFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                HomeAdFragment homeAdFragment = new HomeAdFragment();
                fragmentTransaction.replace(R.id.llHomeadFragment, homeAdFragment);
                // commitAllowingStateLoss does not throw when the state has already been saved, as
                // a normal commit would; in that case the change can be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
                AdNavigator.showWebFragment(this, R.id.fragmentAdToday,"wnl_jzcsad");

            }

        }
    }

    /**
     * Returns all four tabs to the background and hint colors, so onClick can then highlight only
     * the tapped one.
     */
    public final void resetTabs() {
        rtAll.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.windowBackground));
        rtLove.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.windowBackground));
        rtCareer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.windowBackground));
        rtFortune.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.windowBackground));

        rtAll.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.txthintcolor));
        rtLove.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.txthintcolor));
        rtCareer.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.txthintcolor));
        rtFortune.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.txthintcolor));
    }

    @Override
    public final void onClick(View view) {
        // rtShiye is the career tab and rtCaifu the fortune tab; each case highlights its tab in
        // its own color. The text changes only when starDay and the chosen content exist;
        // otherwise the previous text stays while the new tab looks selected.
        switch (view.getId()) {
            case R.id.rtAll:
                resetTabs();
                rtAll.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.theme_color_primary));
                rtAll.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                if (starDay != null && starDay.getContents() != null) {
                    if (starDay.getContents().getAll() != null) {
                        tvAll.setText("" + starDay.getContents().getAll());
                    }
                }
                break;
            case R.id.rtLove:
                resetTabs();
                rtLove.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.huo));
                rtLove.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                if (starDay != null && starDay.getContents() != null) {
                    if (starDay.getContents().getLove() != null) {
                        tvAll.setText("" + starDay.getContents().getLove());
                    }
                }
                break;
            case R.id.rtShiye:
                resetTabs();
                rtCareer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.shui));
                rtCareer.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                if (starDay != null && starDay.getContents() != null) {
                    if (starDay.getContents().getCareer() != null) {
                        tvAll.setText("" + starDay.getContents().getCareer());
                    }
                }
                break;
            case R.id.rtCaifu:
                resetTabs();
                rtFortune.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.jin));
                rtFortune.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                if (starDay != null && starDay.getContents() != null) {
                    if (starDay.getContents().getFortune() != null) {
                        tvAll.setText("" + starDay.getContents().getFortune());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A sign chosen elsewhere replaces this fragment's sign. It is also written to
     * StarHomeFragment.str_choise_mXX so the star-detail screen opens on the same sign.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder messageEvent) {

        String responseValue = messageEvent.value;
        StarHomeFragment.str_choise_mXX = responseValue;
        this.starSign = responseValue;
        loadStarDay(starSign, date);

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stardayjzcs;
    }

    @Override
    public final void initView() {

        swipeContainer = findViewById(R.id.swipe_container);
        svContainer = findViewById(R.id.sv_container);
        llTop = findViewById(R.id.ll_top);
        pbAllScore = findViewById(R.id.pb_all_score);
        tvAllScore = findViewById(R.id.tv_all_score);
        rbHealth =  findViewById(R.id.rb_health);
        rbLove =  findViewById(R.id.rb_love);
        rbCareer =  findViewById(R.id.rb_career);
        rbFortune =  findViewById(R.id.rb_fortune);
        tvFriends = findViewById(R.id.tv_friends);
        tvLuckyTime = findViewById(R.id.tv_luckly_time);
        tvHealthPercent = findViewById(R.id.tv_health_percent);
        tvLuckyColor = findViewById(R.id.tv_luckly_color);
        tvDirection = findViewById(R.id.tv_direction);
        tvNumbers = findViewById(R.id.tv_numbers);
        tvShorts = findViewById(R.id.tv_shorts);
        tvAll = findViewById(R.id.tv_all);
        btnShare = findViewById(R.id.btnShareLuck);
        FrameLayout fragmentAdToday = findViewById(R.id.fragmentAdToday);
        btnToTop = findViewById(R.id.btn_toTop);
        rtAll = findViewById(R.id.rtAll);
        rtLove = findViewById(R.id.rtLove);
        rtCareer = findViewById(R.id.rtShiye);
        rtFortune = findViewById(R.id.rtCaifu);
        rcvStars = findViewById(R.id.rcvStar2);
        LinearLayout llHomeadFragment = findViewById(R.id.llHomeadFragment);

        // Only a non-zero login id reads the stored sign. An empty stored value falls back to the
        // default, and an exception leaves starSign as it was.
        AppSettings prefsHelper = AppSettings.instance;
        int loginid = prefsHelper.getLoginId();

        try {
            if (loginid != 0) {
                starSign = prefsHelper.getStar();
            } else {
                starSign = "天蝎座";
            }
            if (TextUtils.isEmpty(starSign)) {
                starSign = "天蝎座";
            }
        }catch (Exception e){

        }


        // The same listener class serves the scroll-to-top button with type 0 and the share button
        // with type 1.
        btnToTop.setOnClickListener(new ScrollToTopOrShareClickListener(this, 0));
        svContainer.setScrollListener(new ScrollListener(2,this));
        swipeContainer.setOnRefreshListener(new TaskRunner(this, 6));

        btnShare.setOnClickListener(new ScrollToTopOrShareClickListener(this,1));

        // The four tabs are passed with this fragment to TextFormatter.bindClicks; their ids are
        // the cases handled in onClick.
        TextFormatter.bindClicks(this, rtAll, rtLove, rtCareer, rtFortune);

        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) ;
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.rcvStars.setLayoutManager(gridLayoutManager);
        adapter = new StarListAdapter(getActivity());
        this.rcvStars.setAdapter(adapter);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {

        // A date is used only when year, month and day are all numeric; otherwise lunar keeps its
        // previous value, and the sign below comes from that.
        if (AppUtil.isNumeric(event.year)) {
            if (AppUtil.isNumeric(event.month)) {
                if (AppUtil.isNumeric(event.day)) {
                    // When hour or minute cannot be parsed, only the date parts are used.
                    try {
                        lunar = new Solar(Integer.parseInt(event.year), Integer.parseInt(event.month), Integer.parseInt(event.day),
                                Integer.parseInt(event.hour), Integer.parseInt(event.minute), 0);
                    } catch (NumberFormatException e) {
                        lunar = new Solar(Integer.parseInt(event.year), Integer.parseInt(event.month), Integer.parseInt(event.day));
                    }
                }
            }
        }

        // The suffix 座 is added to the Solar sign name before it is stored here and in
        // str_choise_mXX, and then the day is reloaded for that sign.
        starSign = lunar.getXingZuo()+"座";
        StarHomeFragment.str_choise_mXX = lunar.getXingZuo()+"座";
        loadStarDay(starSign, date);

    }
}
