/*
 * Shows a daily quote screen whose picture comes from a NewsItem passed as the "item" extra or, if
 * there is none, from a getDayNews request using the stored word type. onCreate also fills the
 * date panel from today's date through the lunar calendar library, picks a time-of-day background,
 * requests banner adverts and sends a sign-in report. Each of these replies goes to a callback
 * object holding this activity. showBanner sets up bannerPager from an ad list, and the title
 * bar's right action shares contentLayout through ShareTask.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import banner.IndicatorAdapter;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import com.hjq.bar.TitleBar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespNewsList2;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import app.dispatch2.DispatchingCallback;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.ui.callback.CallbackRouter;
import settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.csdn.roundview.RoundImageView;

import org.json.JSONObject;

public class AcEveryDayWord extends BaseActivity {

    public RoundImageView dayImage;
    public LinearLayout contentLayout;
    public TextView weekView;
    public TextView dayView;
    public TextView solarView;
    public TextView lunarView;
    public TextView titleView;
    /**
     * Read from AppSettings in onCreate before fetchWord can run, and passed to getDayNews as its
     * first argument.
     */
    public int wordType;
    public LinearLayout okLayout;
    public BannerViewPager bannerPager;
    public ArrayList items;
    public RespNewsList2.NewsItem newsItem;
    public ImageView flagView;

    public TextView timeView;
    public TextView timeNumView;
    public RespAd adData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("每日语录(换一条)");
        dayImage = findViewById(R.id.img_day);
        contentLayout = findViewById(R.id.ll_Content);
        weekView = findViewById(R.id.tvWeek);
        dayView = findViewById(R.id.tvDay);
        solarView = findViewById(R.id.tvGongli);
        lunarView = findViewById(R.id.tvNongli);
        titleView = findViewById(R.id.tv_title);
        bannerPager = findViewById(R.id.bvpBanner);
        LinearLayout linearLayout = findViewById(R.id.ll_toolbar);
        flagView = findViewById(R.id.imgFlag);
        okLayout = findViewById(R.id.llOk);
        timeView = findViewById(R.id.tvTime);
        timeNumView = findViewById(R.id.tvTimeNum);
        wordType = AppSettings.instance.getWordType();
        newsItem = (RespNewsList2.NewsItem) getIntent().getSerializableExtra("item");
        if (newsItem != null) {
            // 绑定标题和图片
            titleView.setText("" + newsItem.getTitle());
            // The target size is the screen width by width*80/48, so a 1080-pixel-wide screen
            // gives 1080 x 1800.
            com.bumptech.glide.Glide.with(this)
                    .load(newsItem.getIcon())
                    .override(android.support.v4.media.session.PlatformInfo.screenWidth(this), (android.support.v4.media.session.PlatformInfo.screenWidth(this) * 80) / 48)
                    .into(dayImage);
        } else {
            fetchWord();
        }

        // background picture by time of day
        int flagRes;
        // Hours 11–14, 15–18 and 19–23 each pick their own drawable, and hours 0–10 fall to the
        // default. For example, 14:59 gives hour 14 and the first group, while 10:30 gives the
        // default.
        switch (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            case 11:
            case 12:
            case 13:
            case 14:
                flagRes = R.drawable.img_default_zhong;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                flagRes = R.drawable.img_default_xia;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                flagRes = R.drawable.img_default_wan;
                break;
            default:
                flagRes = R.drawable.img_default_zao;
                break;
        }
        flagView.setBackgroundResource(flagRes);

        //获取当前日期
        String date = AppUtils.getTodayDate();
        //解析日期
        try {
            if (!TextUtils.isEmpty(date)) {
                String[] split = date.split("-");
                // If the date has fewer than three dash-separated parts or any part is not a
                // number, the code throws. The catch prints the error and the date views keep
                // their layout text. solarView joins the year and month as plain ints, so March
                // 2024 reads "2024-3".
                Solar lunarCalendar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                Lunar lunar = lunarCalendar.getLunar();
                weekView.setText("星期" + lunarCalendar.getWeekInChinese());
                dayView.setText(lunarCalendar.getDay() + "");
                solarView.setText(lunarCalendar.getYear() + "-" + lunarCalendar.getMonth());
                lunarView.setText(lunar.getYearInGanZhiExact() + lunar.getYearShengXiaoExact() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WnlApi.getInstance().getAdvertList("wnl_everydayad", new CallbackRouter(8, this));

        setTitleBarText("分享");
        okLayout.setOnClickListener(new WordClickListener(this, 0));
        dayImage.setOnClickListener(new WordClickListener(this, 1));

        // Puts two spaces between the time and the weekday, as in "08:05  " followed by
        // getWeekdayText's result.
        timeView.setText(new SimpleDateFormat("HH:mm").format(new Date()) + "  " + AppUtils.getWeekdayText());

        // sign-in day report
        WnlApi.getInstance();
        // The sign-in request sends an empty JSON object. Its reply passes through two
        // CallbackWrapper layers, the inner one given BaseRespBean.class, 11 and false, before
        // reaching DispatchingCallback with code 9.
        DispatchingCallback signCallback = new DispatchingCallback(9, this);
        JSONObject params = new JSONObject();
        HttpClient.getInstance().enqueue(
                RequestBuilder.build(params, "http://api.example/app/reportsCatacory/SignNDay.action?"),
                new CallbackWrapper(new CallbackWrapper(signCallback, BaseRespBean.class, 11, false)));
    }

    /**
     * Sets up the banner and calls create with the list last. The banner observes the activity
     * lifecycle, is handed the same Lifecycle, and turns pages every 5000 ms. Page margin and
     * reveal width are set only for more than one item, so a single ad gets neither.
     */
    public static void showBanner(AcEveryDayWord context, ArrayList list) {
        BannerViewPager bannerViewPager = context.bannerPager;
        bannerViewPager.setIndicatorStyle(4);
        int colorJb = androidx.core.content.ContextCompat.getColor(context, R.color.red_normal_color);
        int colorKb = androidx.core.content.ContextCompat.getColor(context, R.color.red_checked_color);
        bannerViewPager.setIndicatorSliderColor(colorJb, colorKb);
        bannerViewPager.setIndicatorSliderWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen5), context.getResources().getDimensionPixelOffset(R.dimen.dimen5));
        androidx.lifecycle.Lifecycle lifecycle = context.getLifecycle();
        lifecycle.addObserver(bannerViewPager);
        bannerViewPager.setLifecycleRegistry(lifecycle);
        bannerViewPager.setAdapter(new IndicatorAdapter());
        bannerViewPager.setOnPageClickListener(new BannerPageListener3(context));
        bannerViewPager.setInterval(5000);
        if (list.size() > 1) {
            bannerViewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            bannerViewPager.setRevealWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        bannerViewPager.create(list);
    }

    public final void fetchWord() {
        WnlApi.getInstance().getDayNews(wordType, 21, new EveryDayWordCallback(this));
    }

    /**
     * Does nothing; this screen's clicks go to the WordClickListener instances set in onCreate
     * with codes 0 and 1.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_everyday;
    }

    /**
     * Runs ShareTask over contentLayout with false and an empty-string argument; setTitleBarText
     * in onCreate labels this action.
     */
    @Override
    public final void onRightClick(TitleBar titleBar) {
        ShareTask shareTask = new ShareTask(this, this.contentLayout, false);
        shareTask.execute("");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the home item, and every item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
