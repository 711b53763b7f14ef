/*
 * Turns an ad or menu entry into a screen. openAdAction reads the entry's code, applies a
 * membership and login gate, and then starts an activity, opens a dialog, or hands the code to
 * openNormalPage. createAdFragment maps the same kind of entry to a fragment that a host can
 * embed, and falls back to web or ad fragments that carry the whole entry. openNormalPage and
 * openNormalPageWithParam start the generic fragment-host activity with a flag string.
 * showWebFragment and openWebUrl show a URL, either inside an existing fragment or in a web
 * activity. The class holds no state of its own; the only shared state it reads is the user id in
 * AppSettings and the flags in TimeAndVipUtil.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.AcAbout;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcDown;
import com.galbetia.wnl.astrology.ui.AcEveryDayWord;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcLuoPan;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcPointRank;
import com.galbetia.wnl.astrology.ui.AcSign;
import com.galbetia.wnl.astrology.ui.AcWeb2;
import com.galbetia.wnl.astrology.ui.AcWeb2Native;
import com.galbetia.wnl.astrology.ui.AcZY_Hehun;
import com.galbetia.wnl.astrology.ui.AdFragment;
import com.galbetia.wnl.astrology.ui.AdSearchFragment;
import com.galbetia.wnl.astrology.ui.AdListFragment;
import com.galbetia.wnl.astrology.ui.ArchiveFragment;
import com.galbetia.wnl.astrology.ui.BuddhistCalendarFragment;
import com.galbetia.wnl.astrology.ui.CardListFragment;
import com.galbetia.wnl.astrology.ui.CountTimeFragment;
import com.galbetia.wnl.astrology.ui.QuanziTabFragment;
import com.galbetia.wnl.astrology.ui.DayCalendarFragment;
import com.galbetia.wnl.astrology.ui.EventTabFragment2;
import com.galbetia.wnl.astrology.ui.EveryDayFragment;
import com.galbetia.wnl.astrology.ui.EverydayKnowFragment;
import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.astrology.ui.FindTabFragment;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.EventTabFragment;
import com.galbetia.wnl.astrology.ui.HabitListFragment;
import com.galbetia.wnl.astrology.ui.HolidayFragment;
import com.galbetia.wnl.astrology.ui.WishFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.HomeEventFragment;
import com.galbetia.wnl.astrology.ui.HomeToolsFragment;
import com.galbetia.wnl.astrology.ui.YzhsListFragment;
import com.galbetia.wnl.astrology.ui.ImproveAppFragment;
import com.galbetia.wnl.astrology.ui.JieqiFragment;
import com.galbetia.wnl.astrology.ui.JiemengFragment;
import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.wnl.astrology.ui.MonthCalendarFragment;
import com.galbetia.wnl.astrology.ui.PersonalCalendarFragment;
import com.galbetia.wnl.astrology.ui.QianTabFragment;
import com.galbetia.wnl.astrology.ui.RewardFragment;
import com.galbetia.wnl.astrology.ui.ShengxiaoFragment;
import com.galbetia.wnl.astrology.ui.TodoFragment;
import com.galbetia.wnl.astrology.ui.VipFragment;
import com.galbetia.wnl.astrology.ui.WeatherFragment;
import com.galbetia.wnl.astrology.ui.WeatherFragment3;
import com.galbetia.wnl.astrology.ui.WebFragment;
import com.galbetia.wnl.astrology.ui.YearDetailFragment;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.almanac.AlmanacFragment;
import app.almanac.DirectionFragment;
import app.almanac.FolkAlmanacFragment;
import app.almanac.NineStarFragment;
import app.almanac.SanfuFragment;
import app.almanac.ShengxiaoChongshaFragment;
import app.almanac.ShichenHealthFragment;
import app.almanac.ShuJiuFragment;
import app.almanac.ZeriFragment;
import app.almanac.ZodiacFragment;
import app.almanac.ZodiacFragment2;
import app.api.WnlApi;
import app.base.BaseFragment;
import app.work.migration.ToastUtil;
import app.ui4.ActionDialog;
import app.ui4.AdLoadCallback3;
import app.ui4.ContactDialog;
import app.ui4.SettingsDialog;
import app.ui4.ShareDialog3;
import app.ui4.SignDialog;
import app.ui4.SystemMsgAdapter;
import app.almanac3.BaziFragment;
import app.almanac3.SendCardFragment;
import app.dream.DreamHomeFragment;
import horoscope.ShengxiaoDetailFragment;
import app.dalroza.LifuFragment;
import app.ads.AdMyFragment;
import app.ads.ModuleHomeFragment;
import app.ads.WnlModuleFragment;
import app.naming.NameFragment;
import settings.AppSettings;
import app.star.HoroscopeFragment;
import app.star.StarDayFragment;
import app.star.StarHomeFragment;
import app.star.StarMonthFragment;
import app.star.StarWeekFragment;
import app.star.StarYearFragment;
import app.star.StarYearFragment2;
import theme.ThemePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Declared abstract with only static members, so it is used as a namespace and is never
 * instantiated directly.
 */
public abstract class AdNavigator {
    /**
     * 打开广告页面
     */
    public static void openAdAction(Activity mContext, RespAd.AdMsg item) {
        // A null item skips all routing and only shows the toast in the else branch at the end.
        if(item != null) {
            String url = item.getUrl();
            String cd = item.getCode();
            Intent intent = new Intent();

            // Only the part of the code before the first '&' is used as the routing key, so "搜索&x"
            // routes as "搜索". For a code of exactly "&", split drops the trailing empty strings
            // and returns an empty array, so the length check leaves cd unchanged.
            if(cd.contains("&")) {
                String arr[] = cd.split("&");
                if(arr != null && arr.length > 0) {
                    cd = arr[0];
                }
            }
            // The gate is skipped entirely while free activation is on. Otherwise, a level of 200
            // or more always sends the user to the membership page. A level from 1 to 199 sends
            // the user to login only when no one is logged in. For example, 150 with uid 0 opens
            // login, 150 with a user proceeds, and 0 is never gated. Both gated paths return
            // before the switch runs.
            int needVip = item.getNeedAmout();
            if(!TimeAndVipUtil.isFreeActivation()) {
                if(needVip >= 200) {
                    ToastUtil.show("会员专享模块");
                    openNormalPage(mContext, "我的会员");
                    return;
                }else if(needVip > 0 && AppSettings.instance.getUid() == 0) {
                    ToastUtil.show("请先登录");
                    intent.setClass(mContext, AcLogin.class);
                    mContext.startActivity(intent);
                    return;
                }
            }

            // The switch matches the trimmed code exactly, with equals semantics. Each case either
            // starts a screen or shows a dialog and then breaks, so one call opens at most one
            // destination.
            switch (cd) {

                // Codes forwarded to openNormalPage rely on AcNormalFragment recognising the same
                // flag string. Renaming one side breaks that page silently.
                case "让中智万年历更好":
                    openNormalPage(mContext, "让中智万年历更好");
                    break;
                case "八字合盘":
                    intent.setClass(mContext, AcZY_Hehun.class);
                    mContext.startActivity(intent);
                    break;
                case "每日签到":
                    intent.setClass(mContext, AcSign.class);
                    mContext.startActivity(intent);
                    break;
                case "每日箴言":
                    intent.setClass(mContext, AcEveryDayWord.class);
                    mContext.startActivity(intent);
                    break;
                case "传统罗盘":
                    intent.setClass(mContext, AcLuoPan.class);
                    mContext.startActivity(intent);
                    break;
                case "检查更新":
                    UpdateUtil.checkUpdate(mContext);
                    break;
                case "分享":
                case "分享APP":
                    intent.setClass(mContext, AcDown.class);
                    mContext.startActivity(intent);
                    break;

                case "我的私信":
                    // Private messages need a logged-in user. The uid travels as an int extra next
                    // to the flag so that the hosted page knows whose inbox to load.
                    int uid = AppSettings.instance.getUid();
                    if (uid != 0) {
                        intent.putExtra("flag", "我的私信");
                        intent.putExtra("uid", uid);
                        intent.setClass(mContext, AcNormalFragment.class);
                        mContext.startActivity(intent);
                    } else {
                        // When no one is logged in, login is started for a result with request
                        // code 1000, so this activity receives the outcome in its own result
                        // callback.
                        mContext.startActivityForResult(new Intent()
                                .setClass(mContext, AcLogin.class), 1000);
                    }
                    break;

                case "系统设置":
                    intent.setClass(mContext, AcAbout.class);
                    mContext.startActivity(intent);
                    break;
                case "联系客服":
                    // This cast and the other unchecked FragmentActivity casts below require the
                    // caller to be a FragmentActivity. Otherwise they throw ClassCastException.
                    new ContactDialog((FragmentActivity) mContext).show();
                    break;
                case "联系我们":
                    intent.setClass(mContext, AcAbout2.class);
                    mContext.startActivity(intent);
                    break;
                case "排行榜":
                    // The ranking page is reachable only with a non-zero uid and uses the same
                    // login-for-result path as the private-message case.
                    if (AppSettings.instance.getUid() != 0) {
                        intent.setClass(mContext, AcPointRank.class);
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivityForResult(new Intent()
                                .setClass(mContext, AcLogin.class), 1000);
                    }
                    break;
                case "好评":
                    AppUtils.goRate(mContext);
                    break;
                case "黄历运势":
                    // The dialog is built with create() before show(), unlike the other dialogs
                    // here, which are shown directly.
                    SignDialog signDialog = new SignDialog((FragmentActivity)mContext);
                    signDialog.create().show();
                    break;
                case "建议反馈":
                    openNormalPage(mContext, "建议反馈");
                    break;
                case "择日":
                    openNormalPage(mContext, "择日");
                    break;
                case "搜索":
                    openNormalPage(mContext, "搜索");
                    break;
                case "星座运":
                    openNormalPage(mContext, "星座运");
                    break;
                // Each of these codes is passed unchanged as the flag, so AcNormalFragment must
                // handle every one of the eight strings.
                case "个人运势":
                case "专属运势":
                case "一生报告":
                case "八字排盘":
                case "周易算命":
                case "干支排盘":
                case "运势解读":
                case "运程精批":
                    openNormalPage(mContext, cd);
                    break;
                // The bulletin dialog is assembled by hand. Its views are looked up and stored in
                // the dialog's public fields before the adapter is created, because the adapter
                // and callback reach them through the dialog. The dialog is shown at once and its
                // list fills in later, when the advert request for "wnl_alert" answers through
                // AdLoadCallback3.
                case "公告板": {
                    FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                    ActionDialog dialog = new ActionDialog(fragmentActivity, 1);
                    dialog.setContentView(R.layout.dialog_alert);
                    dialog.setAnimStyle(R.style.BottomAnimStyle);
                    dialog.setGravity(Gravity.BOTTOM);
                    TextView closeView = dialog.findViewById(R.id.tv_close);
                    // The dialog itself is the click listener for both the close view and the
                    // content view, so its click handler must tell them apart by these stored
                    // references.
                    dialog.closeView = closeView;
                    closeView.setOnClickListener(dialog);
                    TextView contentView = dialog.findViewById(R.id.content);
                    dialog.contentView = contentView;
                    contentView.setOnClickListener(dialog);
                    WrapRecyclerView recyclerView = dialog.findViewById(R.id.wrvSystemMsg);
                    dialog.recyclerView = recyclerView;
                    // The default display's pixel width is measured so the bottom-anchored dialog
                    // spans the full screen width.
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((WindowManager) dialog.context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getMetrics(metrics);
                    dialog.setWidth(metrics.widthPixels);
                    // A vertical LinearLayoutManager must be set before the adapter, or the
                    // RecyclerView has nothing to lay items out with.
                    LinearLayoutManager manager = new LinearLayoutManager(fragmentActivity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    SystemMsgAdapter adapter = new SystemMsgAdapter(dialog, fragmentActivity);
                    dialog.adapter = adapter;
                    recyclerView.setAdapter(adapter);
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_alert", new AdLoadCallback3(dialog));
                    dialog.show();
                    break;
                }
                // For these three codes the item's remark carries the payload: the SMS body, the
                // WeChat target, or the jump target, each handed to AppUtils.
                case "短信":
                    AppUtils.sendSms(mContext, "", item.getRemark());
                    break;
                case "微信":
                    AppUtils.openWechat(mContext, item.getRemark());
                    break;
                case "跳转":
                    AppUtils.jumpTo(mContext, item.getRemark());
                    break;
                case "测算记录":
                    // The item's code differs from the page flag here, so the logged-in path opens
                    // the "我的测算" page rather than one named after the code.
                    if (AppSettings.instance.getUid() != 0) {
                        openNormalPage(mContext, "我的测算");
                    } else {
                        mContext.startActivityForResult(new Intent()
                                .setClass(mContext, AcLogin.class), 1000);
                    }
                    break;
                case "我的家谱":
                    openNormalPage(mContext, "我的家谱");
                    break;
                case "我的备忘":
                    // Unlike the other login checks, this branch starts login with plain
                    // startActivity, so no result comes back to the caller.
                    if (AppSettings.instance.getUid() != 0) {
                        openNormalPage(mContext, "我的备忘");
                    } else {
                        intent.setClass(mContext, AcLogin.class);
                        mContext.startActivity(intent);
                    }
                    break;
                case "主题":
                case "字体":
                case "切换主题":
                    // These branches check the type first, so a caller that is not a
                    // FragmentActivity simply gets no dialog and no error.
                    if (mContext instanceof FragmentActivity) {
                        new ThemePickerDialog((FragmentActivity) mContext).show();
                    }
                    break;
                case "日历设置":
                    if (mContext instanceof FragmentActivity) {
                        new SettingsDialog((FragmentActivity) mContext).show();
                    }
                    break;
                case "专业择日":
                    intent.setClass(mContext, ActivityJiriDetailVip.class);
                    mContext.startActivity(intent);
                    break;
                case "五行穿衣":
                    new ShareDialog3((FragmentActivity)mContext, "").show();
                    break;
                case "编辑模块":
                    openNormalPage(mContext, "编辑模块");
                    break;
                case "星座详解":
                    intent.setClass(mContext, ActivityStarDetail.class);
                    mContext.startActivity(intent);
                    break;
                case "星座配对":
                    intent.setClass(mContext, ActivityLorletro.class);
                    mContext.startActivity(intent);
                    break;
                // "无" is an explicit no-op, so such entries do nothing instead of falling into the
                // default web or page handling.
                case "无":
                        break;
                // Unknown codes use the item's URL when there is one and open it in AcWeb2 with
                // the item's title. Without a URL, the code itself becomes a normal-page flag, so
                // any new code without a URL must also be known to AcNormalFragment.
                default:
                    if(!TextUtils.isEmpty(url)) {
                        intent.putExtra("url", url);
                        intent.putExtra("title", item.getTitle());
                        intent.setClass(mContext, AcWeb2.class);
                        mContext.startActivity(intent);
                    }else{
                        openNormalPage(mContext, cd);
                    }
                    break;
            }

        } else {
            ToastUtil.show("敬请期待");
        }
    }

    /**
     * Every case, including the default, assigns a fragment, so the result is never null. Unlike
     * openAdAction, the code is not cut at '&' and there is no null check, so the item and its
     * code must be non-null. Configuration is written into public fields or an argument Bundle
     * before the caller attaches the fragment.
     */
    public static BaseFragment createAdFragment(RespAd.AdMsg item) {
        String url = item.getUrl();
        String code = item.getCode();
        BaseFragment fragment = null;
        switch (code) {
            case "让中智万年历更好":
                fragment = new ImproveAppFragment();
                break;
            // Date-driven almanac fragments take the item's selected time. When that is empty,
            // they fall back to AppUtils.getToday(), so they always receive a date string.
            case "黄历九宫飞星": {
                String dt = item.getSelectTime();
                fragment = new NineStarFragment();
                if(TextUtils.isEmpty(dt)) {
                    ((NineStarFragment) fragment).dateString = AppUtils.getToday();
                }else{
                    ((NineStarFragment) fragment).dateString = dt;
                }
                break;
            }
            case "黄历时辰养生":
                // This factory receives the selected time as-is, even when it is empty, so any
                // fallback to today has to happen inside ShichenHealthFragment.
                fragment = ShichenHealthFragment.newInstance(item.getSelectTime());
                break;
            case "黄历时辰宜忌":
            case "时辰宜忌":
                fragment = AlmanacFragment.newInstance(item.getSelectTime());
                break;
            case "黄历民俗相关": {
                String dt = item.getSelectTime();
                fragment = new FolkAlmanacFragment();
                if(TextUtils.isEmpty(dt)) {
                    ((FolkAlmanacFragment) fragment).selectedDate = AppUtils.getToday();
                }else{
                    ((FolkAlmanacFragment) fragment).selectedDate = dt;
                }
                break;
            }
            case "黄历生肖冲煞": {
                String selectTime = item.getSelectTime();
                fragment = new ShengxiaoChongshaFragment();
                if(TextUtils.isEmpty(selectTime)) {
                    ((ShengxiaoChongshaFragment) fragment).dateString = AppUtils.getToday();
                }else{
                    ((ShengxiaoChongshaFragment) fragment).dateString = selectTime;
                }
                break;
            }
            case "黄历编辑模块":
                fragment = new WnlModuleFragment();
                break;
            case "黄历财喜方位": {
                String dt = item.getSelectTime();
                fragment = new DirectionFragment();
                if(TextUtils.isEmpty(dt)) {
                    ((DirectionFragment) fragment).date = AppUtils.getToday();
                }else{
                    ((DirectionFragment) fragment).date = dt;
                }
                break;
            }
            case "佛历":
                fragment = new BuddhistCalendarFragment();
                ((BuddhistCalendarFragment) fragment).showStatusBar = false;
                break;
            case "农历":
                fragment = new MonthCalendarFragment();
                break;
            case "古历": {
                // A no-argument Lunar from the calendar library describes the current moment, so
                // its lunar year goes to the year-detail page as the int argument "year".
                int year = new com.nlf.calendar.Lunar().getYear();
                fragment = new YearDetailFragment();
                Bundle bd = new Bundle();
                bd.putInt("year", year);
                fragment.setArguments(bd);
                break;
            }
            case "发现":
                fragment = new FindTabFragment();
                break;
            case "待办":
                fragment = new TodoFragment();
                break;
            case "搜索":
                fragment = new AdSearchFragment();
                break;
            case "档案":
            case "送祝福":
                fragment = new ArchiveFragment();
                break;
            case "解梦":
            case "周公解梦":
                fragment = new DreamHomeFragment();
                break;
            case "道历":
                fragment = new HomeCalendarFragment2();
                HomeCalendarFragment2 homeCalendarFragment2 = (HomeCalendarFragment2)fragment;
                // firstRun is cleared on this instance before it is attached.
                homeCalendarFragment2.firstRun = false;
                break;
            case "老黄历":
            case "黄历":
                fragment = new DayCalendarFragment();
                DayCalendarFragment dayCalendarFragment = (DayCalendarFragment)fragment;
                dayCalendarFragment.showStatusBar = false;
                break;
            case "24节气":
                fragment = new JieqiFragment();
                break;
            case "三伏天":
                fragment = new SanfuFragment();
                SanfuFragment sanfuFragment = (SanfuFragment) fragment;
                if (TextUtils.isEmpty("")) {
                    // The date string is filled before attachment so the fragment has a day to
                    // show when it builds its view.
                    sanfuFragment.dateString = AppUtils.getToday();
                } else {
                    sanfuFragment.dateString = "";
                }
                break;
            case "个人历":
                fragment = new PersonalCalendarFragment();
                ((PersonalCalendarFragment) fragment).showStatusBar = false;
                break;
            case "数九天":
                fragment = new ShuJiuFragment();
                if (TextUtils.isEmpty("")) {
                    ((ShuJiuFragment) fragment).date = AppUtils.getToday();
                } else {
                    ((ShuJiuFragment) fragment).date = "";
                }
                break;
            case "星座运":
            case "星座运势":
                fragment = new StarHomeFragment();
                break;
            case "记事本": {
                fragment = new FraEventList();
                Bundle bd = new Bundle();
                // notetype 4 is passed as an argument so the event list shows that note type.
                bd.putInt("notetype", 4);
                fragment.setArguments(bd);
                break;
            }
            case "个人运势":
            case "专属运势":
            case "一生报告":
            case "八字排盘":
            case "周易算命":
            case "运势解读":
                // These codes share one fragment class. The code itself is not passed along, so
                // every one of them opens the same screen.
                fragment = new BaziFragment();
                break;
            case "习惯打卡":
                fragment = new HabitListFragment();
                break;
            case "今日提醒":
            case "首页备忘":
                fragment = new HomeEventFragment();
                break;
            case "今日运势": {
                String today = AppUtils.getToday();
                fragment = new HoroscopeFragment();
                ((HoroscopeFragment) fragment).date = today;
                break;
            }
            case "人生进度":
                fragment = new LifeProgressFragment();
                break;
            case "好名精选":
                fragment = new EventTabFragment();
                break;
            case "姓名测试":
                fragment = new NameFragment();
                break;
            case "年度运势":
                // The returned date is discarded, and StarYearFragment receives no date field,
                // unlike the other horoscope fragments.
                AppUtils.getToday();
                fragment = new StarYearFragment();
                break;
            case "我的会员":
                fragment = new VipFragment();
                break;
            case "我的备忘":
                fragment = new EventTabFragment2();
                EventTabFragment2 eventTabFragment2 = (EventTabFragment2) fragment;
                eventTabFragment2.hideStatus = true;
                break;
            case "我的家谱":
                fragment = new FamilyTreeFragment();
                break;
            case "我的测算":
            case "测算记录":
                fragment = new FraBaziUser();
                break;
            case "日常提醒":
                fragment = new QuanziTabFragment();
                break;
            case "星座大全":
                fragment = new ZodiacFragment();
                break;
            case "日期推算":
                fragment = new CountTimeFragment();
                break;
            case "明日运势": {
                // Tomorrow is computed with a GregorianCalendar so that month and year rollover is
                // handled. For example, the last day of December rolls to the first of January of
                // the next year. It is then formatted as yyyy-MM-dd in the default time zone.
                Date date = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 1);
                date = calendar.getTime();
                String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(date);
                fragment = new StarDayFragment();
                ((StarDayFragment) fragment).date = tomorrow;
                break;
            }
            case "本周运势":
                fragment = new StarWeekFragment();
                StarWeekFragment starWeekFragment = (StarWeekFragment)fragment;
                starWeekFragment.date = AppUtils.getToday();
                break;
            case "本年运势": {
                String today = AppUtils.getToday();
                fragment = new StarYearFragment2();
                ((StarYearFragment2) fragment).date = today;
                break;
            }
            case "本月运势": {
                String today = AppUtils.getToday();
                fragment = new StarMonthFragment();
                ((StarMonthFragment) fragment).date = today;
                break;
            }
            case "每日一签":
                fragment = new QianTabFragment();
                break;
            case "生日贺卡":
                fragment = new CardListFragment();
                break;
            case "生肖大全":
                fragment = new ZodiacFragment2();
                break;
            case "生肖推算":
                fragment = new ShengxiaoFragment();
                break;
            case "生肖详解": {
                fragment = new ShengxiaoDetailFragment();
                // The detail fragment always opens with the fixed animal string "鼠", whatever the
                // item carries.
                String animal = "鼠";
                ((ShengxiaoDetailFragment) fragment).type = animal;
                break;
            }
            case "祈福开运":
                fragment = LifuFragment.newInstance(53);
                break;
            case "精准测算":
            case "精品测算":
                fragment = new AdListFragment();
                break;
            case "编辑模块":
                fragment = new ModuleHomeFragment();
                break;
            case "起名解名":
                fragment = new EventTabFragment();
                break;
            case "阳宅化煞":
                fragment = new YzhsListFragment();
                break;
            case "随喜捐赠":
                fragment = new RewardFragment();
                break;
            case "首页天气":
                // The weather fragment variant depends on the runtime flag from TimeAndVipUtil, so
                // the same code can yield either class across calls.
                if(TimeAndVipUtil.isCaiyunShown()) {
                    fragment = new WeatherFragment3();
                }else{
                    fragment = new WeatherFragment();
                }
                break;
            case "首页工具":
                fragment = new HomeToolsFragment();
                break;
            case "首页常识":
                fragment = new EverydayKnowFragment();
                break;
            case "首页择日":
            case "黄历择日":
                fragment = new ZeriFragment();
                break;
            case "首页星座": {
                String today = AppUtils.getToday();
                // This is the home-package StarDayFragment, not the imported star-package one. It
                // reads its day from the "time" argument instead of a public field.
                fragment = new app.home.StarDayFragment();
                Bundle args = new Bundle();
                args.putString("time", today);
                fragment.setArguments(args);
                break;
            }
            case "首页箴言":
                fragment = new EveryDayFragment();
                break;
            case "首页节日":
                fragment = new HolidayFragment();
                break;
            case "首页解梦":
                fragment = new JiemengFragment();
                break;
            case "节日祝福语":
                fragment = new WishFragment();
                break;
            case "易学图解宝典":
                fragment = new SendCardFragment();
                break;
            default:
                if (!TextUtils.isEmpty(url)) {
                    // The condition groups as (toApp set and in the list) or (no picture URL). For
                    // example, toApp "wnl_find1" gives a WebFragment, an unlisted toApp with a
                    // picture gives an AdFragment, and any entry without a picture gives a
                    // WebFragment.
                    String toApp = item.getToApp();
                    if(!TextUtils.isEmpty(toApp)
                            && (toApp.equals("wnl_homenews")
                            ||toApp.equals("wnl_find1")
                            ||toApp.equals("wnl_jzcs")
                            ||toApp.equals("wnl_jzcs1")
                            ||toApp.equals("wnl_jzcs2")) || TextUtils.isEmpty(item.getPicUrl())) {
                        fragment = new WebFragment();
                        Bundle args = new Bundle();
                        // The whole item is passed as a Serializable under "adMsg", so the
                        // receiving fragment reads url, title and the other values from it.
                        args.putSerializable("adMsg", item);
                        fragment.setArguments(args);
                        // This break leaves the switch, so an entry that qualifies for the web
                        // fragment never reaches the AdFragment assignment below.
                        break;
                    }
                    fragment = new AdFragment();
                    Bundle data = new Bundle();
                    data.putSerializable("adMsg", item);
                    fragment.setArguments(data);
                } else {
                    // Without a URL, the item always becomes an AdFragment, whatever its toApp or
                    // picture values.
                    fragment = new AdFragment();
                    Bundle data = new Bundle();
                    data.putSerializable("adMsg", item);
                    fragment.setArguments(data);
                }
                break;
        }
        return fragment;
    }

    /**
     * This is a shorthand for openNormalPageWithParam with an empty param, so the "param" extra is
     * always present, even when it is empty.
     */
    public static void openNormalPage(Activity mContext, String flag) {
        if (mContext == null) {
            return;
        }
        openNormalPageWithParam(mContext, flag, "");
    }

    public static void openNormalPageWithParam(Activity mContext, String flag, String param) {
        if (mContext == null) {
            return;
        }
        // "联系我们" is redirected to AcAbout2 and ignores param. Every other flag, including null or
        // empty, goes to AcNormalFragment with the "flag" and "param" extras, which that activity
        // uses to pick its content.
        if(!TextUtils.isEmpty(flag) && flag.equals("联系我们")) {
            Intent intent = new Intent();
            intent.setClass(mContext, AcAbout2.class);
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.putExtra("flag", flag);
            intent.putExtra("param", param);
            intent.setClass(mContext, AcNormalFragment.class);
            mContext.startActivity(intent);
        }

    }

    /**
     * type is used as the container view id: whatever fragment occupies it is replaced by an
     * AdMyFragment that loads url from its "url" argument.
     */
    public static void showWebFragment(Fragment container, int type, String url) {
        FragmentManager fragmentManager = null;
        // The child fragment manager is preferred, so the web fragment is placed inside the
        // container fragment's own view hierarchy.
        if (container.getChildFragmentManager() != null) {
            fragmentManager = container.getChildFragmentManager();
        } else {
            fragmentManager = container.getFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new AdMyFragment();
        Bundle data = new Bundle();
        data.putString("url", url);
        fragment.setArguments(data);
        ft.replace(type, fragment);
        // commitAllowingStateLoss lets the replacement go through even after the host has saved
        // its state. In that case the change may not survive a later state restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * The url and title extras are added only when non-empty, so the web activity must cope with
     * either one being absent.
     */
    public static void openWebUrl(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // Only these four exact URLs, compared with equals, open in AcWeb2Native. Any other
        // spelling, such as one with an extra query string, goes to AcWeb2.
        if (!TextUtils.isEmpty(url) && (url.equals("http://h5.app-host.example:8182/m/user/agreement-wnl.html")
                || url.equals("http://h5.app-host.example:8182/m/user/privacy-wnl.html")
                || url.equals("http://h5.app-host.example:8182/m/user/person-wnl.html")
                || url.equals("http://h5.app-host.example:8182/m/user/third-wnl.html"))) {
            intent.setClass(context, AcWeb2Native.class);
        } else {
            intent.setClass(context, AcWeb2.class);
        }
        context.startActivity(intent);
    }

}
