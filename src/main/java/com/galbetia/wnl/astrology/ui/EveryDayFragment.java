/*
 * Shows the daily-quote card: today's weekday, day text and lunar date, plus entries for the
 * quote, sign-in, habits and a refresh button. Each time the fragment becomes visible, and on each
 * refresh tap, it requests the day's news for the current user through a NewsListCallback. The
 * fragment itself is the click listener for every tappable view and routes clicks by view id.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.LazyFragment;
import settings.AppSettings;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespNewsList2;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public class EveryDayFragment extends LazyFragment {

    public LinearLayout contentLayout;
    public RoundImageView bgImage;
    public TextView titleView;
    public TextView dayView;
    public TextView weekView;
    public RoundLinearLayout qiandaoLayout;
    public RoundLinearLayout habitLayout;
    public RoundLinearLayout everyLayout;
    public ImageView refreshImage;
    public TextView nlDayView;

    /**
     * The item handed to the daily-quote page; it starts null, and a quote tap before it is set
     * sends null as the item extra.
     */
    public RespNewsList2.NewsItem newsItem;

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        // Only the change to visible sends a request, so the news is fetched again each time the
        // fragment becomes visible.
        if (isVisibleToUser) {
            int userId = AppSettings.instance.getUserId();
            WnlApi.getInstance().getDayNews(userId, 21, new NewsListCallback(this));
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenteveryday;
    }

    @Override
    public final void initView() {
        contentLayout = findViewById(R.id.llContent);
        bgImage = findViewById(R.id.imgBg);
        titleView = findViewById(R.id.tvTitle);
        dayView = findViewById(R.id.tvDay);
        weekView = findViewById(R.id.tvWeek);
        qiandaoLayout = findViewById(R.id.llQiandao);
        habitLayout = findViewById(R.id.llHabit);
        everyLayout = findViewById(R.id.llEvery);
        refreshImage = findViewById(R.id.imgRefresh);
        nlDayView = findViewById(R.id.tvNlDay);
        LinearLayout bottomLayout = findViewById(R.id.llBottom);
        // Every registration passes this fragment as the listener, which is why onClick switches
        // on the view id.
        contentLayout.setOnClickListener(this);
        qiandaoLayout.setOnClickListener(this);
        habitLayout.setOnClickListener(this);
        everyLayout.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        Lunar lunar;
        // A Solar built with no arguments is the current date, and its lunar counterpart supplies
        // the month and day in Chinese characters.
        Solar calendar = new Solar();
        lunar = calendar.getLunar();
        // The date labels are set inside a try block, so a failure there is printed and initView
        // still completes.
        try {
            weekView.setText(" 星期" + calendar.getWeekInChinese());
            dayView.setText(AppUtils.getDayText());
            nlDayView.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.llContent:
            // The card body and the quote entry both open the quote page with the current
            // newsItem.
            case R.id.llEvery:
                //每日一句
                Intent intent = new Intent();
                intent.putExtra("item", this.newsItem);
                intent.setClass(activity, AcEveryDayWord.class);
                activity.startActivity(intent);
                break;
            case R.id.imgRefresh:
                //点击刷新
                int userId = AppSettings.instance.getUserId();
                WnlApi.getInstance().getDayNews(userId, 21, new NewsListCallback(this));
                break;
            case R.id.llQiandao:
                Intent intent1 = new Intent();

                intent1.setClass(activity, AcSign.class);
                activity.startActivity(intent1);
                break;
            case R.id.llHabit:
                AdNavigator.openNormalPage(activity, "习惯打卡");
                break;
        }
    }

}
