/*
 * Builds a share preview card for the check-in habit passed as "habit". The card shows habit
 * labels, today's streak and check-in time, the habit text, today's date text, the user's avatar
 * and an ad banner. onCreate starts three WnlApi requests (day news, the "wnl_everydayad" ad list
 * and user info), each with a callback bound to this activity. setupBanner configures the banner
 * pager and fills it from a given list. The title bar's right action passes contentLayout and a
 * fixed message to a ShareTask.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespNewsList2;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.widget.RoundAngleImageView;

import androidx.lifecycle.LifecycleRegistry;

import app.almanac.ClickDispatcher;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.countdown.CountdownItem;
import banner.IndicatorAdapter;
import settings.AppSettings;
import app.ui.callback.CallbackRouter;
import compat.ColorCompat;

import java.io.Serializable;
import java.util.ArrayList;

import net.csdn.roundview.CircleImageView;

public class AcHabitDetail extends BaseActivity {
    public TintTextView daysCountView;
    public TextView htextView;
    public RespLogin loginResponse;
    public RespLogin.LoginBean loginBean;
    public TextView solarLunarView;
    public LinearLayout contentLayout;
    public TextView daysTimeDesView;
    public TextView daysDesView;
    public TintTextView daysTimeView;
    public CircleImageView headImage;
    public TextView nickNameView;
    public TextView titleView;
    public ImageView vipIcon;
    /**
     * May be null if the intent lacks "habit"; in that case every habit-specific view keeps its
     * layout text.
     */
    public CountdownItem habit;
    public RespAd adResponse;
    public BannerViewPager bannerPager;
    public RoundAngleImageView dayImage;
    /**
     * Read from AppSettings; used for both the news request and the user-info request.
     */
    public int userId;
    public ArrayList bannerList;

    /**
     * This is left empty on purpose: dayImage uses its own ClickDispatcher instead of this method.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_habitdetail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout toolbarLayout = findViewById(R.id.ll_toolbar);
        contentLayout = findViewById(R.id.ll_Content);
        headImage = findViewById(R.id.imgHead);
        daysTimeView = findViewById(R.id.tvCurdaysTime);
        daysTimeDesView = findViewById(R.id.tvCurdaysTimeDes);
        daysCountView = findViewById(R.id.tvCurdays);
        daysDesView = findViewById(R.id.tvCurdaysDes);
        htextView = findViewById(R.id.tvText);
        dayImage = findViewById(R.id.img_day);
        solarLunarView = findViewById(R.id.tv_gongli);
        titleView = findViewById(R.id.tv_title);
        bannerPager = findViewById(R.id.bvpBanner);
        nickNameView = findViewById(R.id.tvNickName);
        vipIcon = findViewById(R.id.imgUserVip);
        setTitle("分享效果预览");
        String shareText = "分享";
        setTitleBarText(shareText);
        Intent intent = getIntent();
        String habitKey = "habit";
        Serializable habitData = intent.getSerializableExtra(habitKey);
        this.habit = (CountdownItem) habitData;
        AppSettings settings = AppSettings.instance;
        int id = settings.getUserId();
        this.userId = id;
        Intent newsIntent = this.getIntent();
        String itemKey = "item";
        Serializable newsData = newsIntent.getSerializableExtra(itemKey);
        RespNewsList2.NewsItem newsItem = (RespNewsList2.NewsItem) newsData;
        int uid = this.userId;
        int limit = 21;
        WnlApi api = WnlApi.getInstance();
        HabitNewsCallback callback = new HabitNewsCallback(this);
        api.getClass();
        // Requests day news with the user id and 21; the results go to HabitNewsCallback.
        WnlApi.getDayNews(uid, limit, callback);
        dayImage.setOnClickListener(new ClickDispatcher(2, this));
        // Today's date text is used twice: for the header and to recognise today's entry in the
        // sign-in list.
        String calendarText = AppUtils.getTodayDate();
        try {
            boolean textEmpty = TextUtils.isEmpty(calendarText);
            // The header is written as date, two spaces, detail only when the date text is
            // non-empty. Any exception from the detail lookup is printed and leaves the view
            // unchanged.
            if (textEmpty == false) {
                String dateString = AppUtils.getTodayDetail();
                dateString = calendarText + "  " + dateString;
                solarLunarView.setText(dateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WnlApi api2 = WnlApi.getInstance();
        CallbackRouter router = new CallbackRouter(9, this);
        api2.getClass();
        String param = "wnl_everydayad";
        WnlApi.getAdvertList(param, router);
        int uid2 = userId;
        WnlApi api3 = WnlApi.getInstance();
        LoginResultCallback2 loginCallback = new LoginResultCallback2(this);
        api3.getClass();
        // The user id is passed as both arguments of the user-info request.
        WnlApi.getUserInfo(uid2, uid2, loginCallback);
        // The avatar comes from the stored headUrl preference, with a default head image as the
        // placeholder.
        String headUrl = (String) AppSettings.instance.preferences.getPreference("", "headUrl");
        int placeholderRes = R.drawable.default_head_head;
        AppUtils.loadImage(headUrl, headImage, placeholderRes);
        CountdownItem habitItem = this.habit;
        if (habitItem != null) {
            String hname = habitItem.getHname();
            // 早起打卡 and 早睡打卡 get fixed labels for today's field, and any other habit name is shown
            // as it is. The total label is set in all three cases.
            boolean afternoonEmpty = hname.equals("早起打卡");
            String totalLabel = "累计打卡";
            if (afternoonEmpty) {
                daysDesView.setText(totalLabel);
                String todayLabel = "今日早起";
                daysTimeDesView.setText(todayLabel);
            } else {
                boolean morningEmpty = hname.equals("早睡打卡");
                if (morningEmpty) {
                    daysDesView.setText(totalLabel);
                    String sleepLabel = "今日早睡";
                    daysTimeDesView.setText(sleepLabel);
                } else {
                    daysTimeDesView.setText(hname);
                    daysDesView.setText(totalLabel);
                }
            }

            // signDate is a comma-separated list, and only its last entry is checked. If that
            // entry contains today's date text, the streak shows getHighDays() plus 天 and the time
            // view shows the entry with the date removed and trimmed; otherwise both views are
            // left alone.
            String signDateList = this.habit.getSignDate();
            boolean listEmpty = TextUtils.isEmpty(signDateList);
            if (listEmpty == false) {
                String[] signDates = signDateList.split(",");
                if (signDates != null) {
                    String signDate = signDates[(signDates.length - 1)];
                    boolean calendarEmpty = signDate.contains(calendarText);
                    if (calendarEmpty) {
                        String daysText = this.habit.getHighDays() + "天";
                        daysCountView.setText(daysText);
                        String timeText = signDates[(signDates.length - 1)];
                        timeText = timeText.replace(calendarText, "").trim();
                        daysTimeView.setText(timeText);
                    }
                }
            }

            // Concatenating with "" means a null htext is shown as the text "null".
            String htext = "" + habit.getHtext();
            htextView.setText(htext);
        }
    }

    /**
     * Sets up the pager before create. It uses indicator style 4 with the red normal and checked
     * colors, dimen5 for both slider widths, a 5000 ms interval, the activity lifecycle as
     * observer, and BannerPageListener for page clicks. The cast relies on the activity's
     * lifecycle being a LifecycleRegistry. Page margin and reveal width (both dimen10) are applied
     * only when the list has more than one item.
     */
    public static void setupBanner(AcHabitDetail activity, ArrayList bannerList) {

        BannerViewPager pager = activity.bannerPager;
        pager.setIndicatorStyle(4);
        pager.setIndicatorSliderColor(ColorCompat.getColor(activity, R.color.red_normal_color),
                ColorCompat.getColor(activity, R.color.red_checked_color));
        int normalSize = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
        int checkedSize = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
        pager.setIndicatorSliderWidth(normalSize, checkedSize);
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        lifecycle.addObserver(pager);
        IndicatorAdapter adapter = new IndicatorAdapter();
        pager.setLifecycleRegistry(lifecycle);
        pager.setAdapter(adapter);
        app.base.BannerPageListener listener2 = new app.base.BannerPageListener(activity, activity.bannerPager);
        pager.setOnPageClickListener(listener2);
        int interval = 5000;
        pager.setInterval(interval);
        int count = bannerList.size();
        if (count > 1) {
            BannerViewPager topMarginPager = activity.bannerPager;
            int pageMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            topMarginPager.setPageMargin(pageMargin);
            BannerViewPager revealPager = activity.bannerPager;
            int revealWidth = activity.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            revealPager.setRevealWidth(revealWidth);
        }

        // create runs last so that every setting above is already in place when the pages are
        // built.
        activity.bannerPager.create(bannerList);
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        // The share text is fixed. ShareTask gets this activity, the text and contentLayout, and
        // runs with a single empty-string parameter.
        String text = "选好日子就上示例万年历，示例万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html";
        ShareTask shareTask = new ShareTask(this, text, contentLayout);
        String[] params = new String[]{""};
        shareTask.execute(params);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the base class still sees the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
