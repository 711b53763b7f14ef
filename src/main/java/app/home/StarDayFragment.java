/*
 * A lazily loaded screen that shows one day's horoscope for the user's star sign, under a header
 * with the user's name, sex, avatar and birthday. initView binds the views once; after that, each
 * time the fragment becomes visible, loadUserInfo reads the profile from AppSettings and
 * loadStarDay asks WnlApi for the day's data, which applyStarDay writes into the text views,
 * rating bars and score ring. The fields sign, dateStr, birthday and solarBirthday carry state
 * between these steps and the click handlers. An EventBus ValueHolder carrying a new sign repeats
 * the same reload.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.StarListAdapter;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.core.PrefsTaskHandler;
import app.dispatch.DispatchCallback;
import app.ui2.TextFormatter;
import app.ui4.StarSelectDialog;
import app.work.migration.ToastUtil;

import bazi.ShareTextBuilder;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.HomeAdFragment;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.XLHRatingBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import decoration.GridSpacingDecoration;

import event.ValueHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;

import net.csdn.roundview.RoundLinearLayout;


import settings.AppSettings;

/**
 * Holds the bound views and the profile values that the loading methods and onClick share; each is
 * public and mutable.
 */
public class StarDayFragment extends LazyFragment {
    public String birthday;
    public StarListAdapter adapter;
    public TintTextView directionText;
    public TintTextView luckyColorText;
    public TintTextView numbersText;
    public TintTextView moreText;
    public TintTextView baiziButton;
    /**
     * Fallback sign, also used whenever the stored or received sign is empty.
     */
    public String sign = "天蝎座";
    public String userName = "";
    public String headUrl;
    public String sex = "";
    /**
     * Defaults to today, but initView replaces it with the "time" argument whenever arguments
     * exist; a bundle without that key sets it to null.
     */
    public String dateStr = AppUtil.getCurrentDate();
    public TextView allScoreText;
    public TextView birthText;
    public TextView nameText;
    public TextView myMessageText;
    public CircularProgressBar scoreProgress;
    public WrapRecyclerView starRecycler;
    public ImageView headImage;
    public RespStarDay starDayResponse;
    public ImageView sexImage;
    public RespStarDay.StarDay starDay;
    public LinearLayout starContentLayout;
    public LinearLayout topLayout;
    public LinearLayout vipLayout;
    public LinearLayout bottomLayout;
    public XLHRatingBar healthBar;
    public XLHRatingBar loveBar;
    public XLHRatingBar careerBar;
    public XLHRatingBar fortuneBar;
    public TintTextView healthPercentText;
    /**
     * Returning true makes the base class register this fragment for EventBus, which
     * onEventMainThread needs in order to receive sign changes.
     */
    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stardayhome;
    }

    @Override
    public final void initView() {
        // The date must be read before any loadStarDay call, because onVisibleChanged passes
        // dateStr straight into the request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dateStr = bundle.getString("time");
        }
        this.starContentLayout = findViewById(R.id.ll_starContent);
        LinearLayout llChangeMymessage = findViewById(R.id.ll_change_mymessage);
        RelativeLayout rlHead = findViewById(R.id.rl_head);
        this.headImage = findViewById(R.id.img_head);
        this.nameText = findViewById(R.id.tv_realName);
        this.sexImage = findViewById(R.id.img_sex);
        this.birthText = findViewById(R.id.tv_brith);
        this.myMessageText = findViewById(R.id.tv_change_mymessage);
        this.topLayout = findViewById(R.id.ll_top);
        this.scoreProgress = findViewById(R.id.pb_all_score);
        this.allScoreText = findViewById(R.id.tv_all_score);
        this.healthBar = findViewById(R.id.rb_health);
        this.loveBar = findViewById(R.id.rb_love);
        this.careerBar = findViewById(R.id.rb_career);

        this.fortuneBar = findViewById(R.id.rb_fortune);
        this.vipLayout = findViewById(R.id.llVip);
        WrapRecyclerView mRecycleView = findViewById(R.id.rcv_view);
        this.starRecycler = findViewById(R.id.rcvStar2);
        LinearLayout llAd = findViewById(R.id.llHomeadFragment);
        this.bottomLayout = findViewById(R.id.llBottom);
        this.baiziButton = findViewById(R.id.tvBaizi);
        this.moreText = findViewById(R.id.tvMore);
        this.healthPercentText = findViewById(R.id.tv_health_percent);
        this.luckyColorText = findViewById(R.id.tv_luckly_color);
        this.directionText = findViewById(R.id.tv_direction);
        this.numbersText = findViewById(R.id.tv_numbers);
        // Only these four views get this fragment as their click listener here; onClick dispatches
        // on the view id.
        this.myMessageText.setOnClickListener(this);
        this.moreText.setOnClickListener(this);
        this.starContentLayout.setOnClickListener(this);
        this.vipLayout.setOnClickListener(this);

        AppSettings.instance.getLoginId();
        // Four columns laid out vertically, with spacing converted from 5 dp to pixels for the
        // current screen density.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        starRecycler.addItemDecoration(new GridSpacingDecoration(AppUtil.dp2px(getContext(), 5), 2));
        starRecycler.setLayoutManager(manager);
        this.adapter = new StarListAdapter(getActivity());
        starRecycler.setAdapter(adapter);
        // Hands the bazi button to TextFormatter together with this fragment.
        TextFormatter.bind(this, baiziButton);
    }
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            loadUserInfo();
            loadStarDay(this.sign, this.dateStr);
            // When shouldShowWarning is true, the top and bottom sections are shown, the
            // "wnl_star2" advert list is requested and a new HomeAdFragment replaces whatever sits
            // in llHomeadFragment. commitAllowingStateLoss lets the commit go through even after
            // the host has saved its state.
            if (TimeAndVipUtil.shouldShowWarning()) {
                this.topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                loadStarDay(this.sign, this.dateStr);
                WnlApi.getInstance().getAdvertList("wnl_star2", new AdCallback(this));
                FragmentManager fragmentManager = childOrParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                HomeAdFragment homeAdFragment = new HomeAdFragment();
                transaction.replace(R.id.llHomeadFragment, homeAdFragment);
                transaction.commitAllowingStateLoss();
                // Both branches apply the same rule: the VIP banner is visible unless free
                // activation is active.
                if (!TimeAndVipUtil.isFreeActivation()) {
                    this.vipLayout.setVisibility(View.VISIBLE);
                } else {
                    this.vipLayout.setVisibility(View.GONE);
                }
            } else {
                if (!TimeAndVipUtil.isFreeActivation()) {
                    this.vipLayout.setVisibility(View.VISIBLE);
                } else {
                    this.vipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the header from AppSettings and derives solarBirthday for the bazi screen. With a
     * logged-in user (non-zero login id) it also replaces sign with the stored star, falling back
     * to the default when that is empty. The outer catch swallows any failure, so a partly filled
     * header is left as it is.
     */
    public final void loadUserInfo() {
        AppSettings prefsTaskHandler = AppSettings.instance;
        int loginId = prefsTaskHandler.getLoginId();
        if (loginId != 0) {
            try {
                if (loginId != 0) {
                    this.sign = prefsTaskHandler.getStar();
                } else {
                    this.sign = "天蝎座";
                }
                if (TextUtils.isEmpty(this.sign)) {
                    this.sign = "天蝎座";
                }
                // The resolved sign is passed to AppUtil before it is used for any request.
                AppUtil.setStar(this.sign);
                this.userName = prefsTaskHandler.getRealName();
                this.headUrl = (String) prefsTaskHandler.store.get("", "headUrl");
                this.birthday = prefsTaskHandler.getBirthday();
                this.sex = prefsTaskHandler.getSex();
                if (!TextUtils.isEmpty(this.userName)) {
                    this.nameText.setText(this.userName);
                } else {
                    this.nameText.setText("您的姓名");
                }
                // Only the exact strings for male and female change the icon; any other non-empty
                // value leaves the previous background.
                if (!TextUtils.isEmpty(this.sex)) {
                    if (this.sex.equals("男")) {
                        this.sexImage.setBackgroundResource(R.drawable.mg_sexman);
                    } else if (this.sex.equals("女")) {
                        this.sexImage.setBackgroundResource(R.drawable.mg_sexwomen);
                    }
                }
                if (!TextUtils.isEmpty(this.headUrl)) {
                    AppUtil.loadImage(this.headUrl, this.headImage);
                }
                if (!TextUtils.isEmpty(this.birthday)) {
                    this.birthText.setText(this.birthday + "");
                    // A birthday lacking any of the year, month and day markers is still
                    // displayed, but solarBirthday keeps its previous value.
                    if (this.birthday.contains("年") && this.birthday.contains("月")
                            && this.birthday.contains("日")) {
                        if (this.birthday.contains("公历")) {
                            String solar = AppUtil.parseSolarDate(this.birthday);
                            String[] date2 = solar.split("-");
                            if (!TextUtils.isEmpty(solar) && date2.length > 2) {
                                String year = date2[0];
                                String month = date2[1];
                                String date = date2[2];
                            }
                            // The solar form is the birthday with the solar-calendar marker
                            // removed, so "公历1990年5月1日" becomes "1990年5月1日".
                            this.solarBirthday = this.birthday.replace("公历", "");
                        } else if (this.birthday.contains("农历")) {
                            // The leap-month marker sets isLeap so that lunarToSolar picks the
                            // leap month of that lunar year.
                            boolean isLeap = false;
                            if (this.birthday.contains("闰")) {
                                isLeap = true;
                            }
                            // parseLunarDate must yield at least four dash-separated parts: year,
                            // month, day, and hour at index 3. With fewer parts the array access
                            // throws, and the outer catch ends the method.
                            String[] mBirthday = AppUtil.parseLunarDate(this.birthday).split("-");
                            Calendar birthdayCalendar = null;
                            try {
                                birthdayCalendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(mBirthday[0]), Integer.parseInt(mBirthday[1]), Integer.parseInt(mBirthday[2]), isLeap);
                            } catch (Exception e) {
                                // A failed lunar-to-solar conversion returns at once, so
                                // solarBirthday keeps whatever value it had before.
                                return;
                            }
                            String solarYear = "" + birthdayCalendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from zero, hence the +1. Parts like 1990-4-7-8
                            // produce a string of the form "Y年M月D日8时", with Y, M and D taken from
                            // the converted solar date and the hour carried over unchanged.
                            String solarMonth = "" + (birthdayCalendar.get(Calendar.MONTH) + 1);
                            String solarDay = "" + birthdayCalendar.get(Calendar.DAY_OF_MONTH);
                            String solarShi = "" + mBirthday[3];
                            this.solarBirthday = solarYear + "年" + solarMonth + "月" + solarDay + "日" + solarShi + "时";
                        }
                    }
                } else {
                    this.birthText.setText("完善个人信息了解更多信息");
                }
            } catch (Exception e) {
            }
        } else {
            // Logged out: birthday is cleared so that the bazi button sends the user to the
            // generic page instead of building a record.
            this.birthday = "";
            this.birthText.setText("完善个人信息了解更多信息");
            this.nameText.setText("您的姓名");
            this.headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_head_head));
        }
    }

    public final void loadStarDay(String sign, String dataStr) {
        // The callback receives the sign and date that were current at call time. A later change
        // to the fields does not alter a request that is already in flight.
        WnlApi.getInstance().getZodiacOut(sign, "0", dataStr, new StarDayCallback(this, sign, dataStr), RespStarDay.class);
    }

    /**
     * Writes the response into the given fragment's views. Every score arrives as a numeric
     * string. Any exception, including a non-numeric score from Integer.parseInt, is swallowed and
     * leaves the remaining views unchanged.
     */
    public static void applyStarDay(StarDayFragment fragment, RespStarDay response) {
        try {
            fragment.starDay = response.getDay();
            if (fragment.starDay != null) {
                fragment.directionText.setText(fragment.starDay.getDirection());
                fragment.numbersText.setText(fragment.starDay.getNumbers());
                fragment.luckyColorText.setText(fragment.starDay.getLuckly_color());
                // Love, career and fortune bars are reset before new ratings go in, so a missing
                // score leaves them reset rather than showing the previous day's value.
                fragment.loveBar.reset();
                fragment.careerBar.reset();
                fragment.fortuneBar.reset();
                if (fragment.starDay.getPoints() != null) {
                    String allScore = fragment.starDay.getPoints().getAll();
                    if (!TextUtils.isEmpty(allScore)) {
                        // scale the score to a percentage
                        int allScoreNumber = Integer.parseInt(allScore);
                        // The score is multiplied by 20 to get the ring and number value. For
                        // example, "4" becomes 80, which is passed to animateNumber with 10 and
                        // 800 ms and used as the ring's animated progress over 800 ms.
                        allScoreNumber = allScoreNumber * 20;
                        AppUtil.animateNumber(fragment.allScoreText, 10, allScoreNumber, 800L);
                        CircularProgressBar progressBar = fragment.scoreProgress;
                        progressBar.setProgressWithAnimation(allScoreNumber, 800L);
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getHealth())) {
                        fragment.healthBar.setRating(Integer.parseInt(fragment.starDay.getPoints().getHealth()));
                        // The same factor of 20 turns a health score of "3" into the label "60%".
                        fragment.healthPercentText.setText(Integer.parseInt(fragment.starDay.getPoints().getHealth()) * 20 + "%");
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getLove())) {
                        fragment.loveBar.setRating(Integer.parseInt(fragment.starDay.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getCareer())) {
                        fragment.careerBar.setRating(Integer.parseInt(fragment.starDay.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(fragment.starDay.getPoints().getFortune())) {
                        fragment.fortuneBar.setRating(Integer.parseInt(fragment.starDay.getPoints().getFortune()));
                    }
                }
            }
        }catch (Exception e) {

        }

    }

    /**
     * Birthday on the solar calendar, built by loadUserInfo and sent to the bazi screen by
     * onClick; it stays empty until a parsable birthday has been seen.
     */
    public String solarBirthday = "";


    @Override
    public final void onClick(View v) {
        Intent mIntent;
        AppSettings task = AppSettings.instance;
        switch (v.getId()) {
            case R.id.tvMore:
            case R.id.ll_starContent:
                // The more link and the content area open the horoscope page while
                // shouldShowWarning is true and the membership page otherwise.
                if (TimeAndVipUtil.shouldShowWarning()) {
                    AdNavigator.openNormalPage(this.activity, "星座运势");
                } else {
                    AdNavigator.openNormalPage(this.activity, "我的会员");
                }
                break;
            case R.id.tvBaizi:
                // A birthday is required to build a record. Without one the generic bazi page
                // opens instead.
                if (!TextUtils.isEmpty(this.birthday)) {
                // The record takes the displayed name and the derived solarBirthday rather than
                // the raw stored birthday; isf is fixed to "0".
                String birth = this.birthText.getText().toString();
                String name = this.nameText.getText().toString()+"";
                if (TextUtils.isEmpty(birth)) {
                    ToastUtil.show("请先输入出生日期");
                    return;
                }

                // SmRecode is an inner class, so it is created through a new RespSmRecode
                // instance.
                RespSmRecode.SmRecode smRecode = new RespSmRecode().new SmRecode();
                smRecode.setBirthday(this.solarBirthday);
                smRecode.setName(name+"");
                smRecode.setSex(sex+"");
                smRecode.setIsf("0");
                mIntent = new Intent();
                Bundle bundle = new Bundle();
                // The "cflag"="record" extra and the "baziUser" record go to ActivityZysmCoreTab
                // together.
                bundle.putString("cflag", "record");
                mIntent.putExtras(bundle);
                mIntent.putExtra("baziUser", smRecode);
                mIntent.setClass(activity, ActivityZysmCoreTab.class);
                activity.startActivity(mIntent);
            } else {
                AdNavigator.openNormalPage(this.activity, "八字排盘");
            }
                break;
            case R.id.llVip:
                AdNavigator.openNormalPage(this.activity, "我的会员");
                break;
            case R.id.tv_change_mymessage:
            case R.id.ll_change_mymessage:
                // Editing the profile requires a login. Otherwise the login screen starts with
                // request code 1000.
                if (task.getLoginId() != 0) {
                    mIntent = new Intent();
                    mIntent.setClass(getActivity(), AcMyDetail.class);
                    StarDayFragment.this.startActivity(mIntent);
                } else {
                    this.startActivityForResult(new Intent().setClass(getActivity(), AcLogin.class), 1000);
                }

                break;
            case R.id.ll_star:
                StarSelectDialog dialog = new StarSelectDialog(this.getActivity());
                // The star picker's selection is routed through a DispatchCallback built with 4
                // and this fragment.
                DispatchCallback callback = new DispatchCallback(4, this);
                dialog.listener = callback;
                dialog.build().show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        String sign = holder.value;
        if (TextUtils.isEmpty(sign)) {
            sign = "天蝎座";
        }
        this.sign = sign;
        AppUtil.setStar(this.sign);
        // For a logged-in user, loadUserInfo resets sign from AppSettings.getStar() after the
        // assignment above, so the request below uses that value.
        loadUserInfo();
        // Unlike onVisibleChanged, the day's data is reloaded here only when shouldShowWarning is
        // true; the VIP banner rule is applied in both branches.
        if (TimeAndVipUtil.shouldShowWarning()) {
            loadStarDay(this.sign, this.dateStr);
            WnlApi.getInstance().getAdvertList("wnl_star2", new AdCallback(this));
            FragmentManager fragmentManager = childOrParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            HomeAdFragment homeAdFragment = new HomeAdFragment();
            transaction.replace(R.id.llHomeadFragment, homeAdFragment);
            transaction.commitAllowingStateLoss();
            if (!TimeAndVipUtil.isFreeActivation()) {
                this.vipLayout.setVisibility(View.VISIBLE);
            } else {
                this.vipLayout.setVisibility(View.GONE);
            }
        } else {
            if (!TimeAndVipUtil.isFreeActivation()) {
                this.vipLayout.setVisibility(View.VISIBLE);
            } else {
                this.vipLayout.setVisibility(View.GONE);
            }
        }
    }
}
