/*
 * Runs one of thirty small UI jobs chosen by kind, with arg as the object the job works on. Each
 * case casts arg to its own expected type, so a kind paired with the wrong object fails with
 * ClassCastException when run. The jobs include sending advert and user requests, requesting
 * location, rebuilding the calendar and EightChar from the stored birthday, and computing chart
 * dates. Others stop sounds and animations before divination data loads, prepare share bitmaps,
 * and switch result layouts or bianType. Kind 1 alone expects a WeakReference, which the
 * single-argument constructor builds.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.wnl.model.resp.RespHdx;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.SpeechManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import bazi.ShareTextBuilder;
import compat.ColorCompat;
import settings.AppSettings;
import app.calendar.CalendarUtils;
import app.dispatch2.DispatchingCallback;
import app.almanac3.CoinDivineClickListener;
import app.almanac3.HexagramRevealTask;
import app.almanac3.HexagramSubmitListener;
import app.almanac3.ModeCheckListener;
import app.almanac3.ResultRefreshTask2;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import helper.FragmentHelper;
import net.jalvovia.HttpClient;
import app.location.LocationHelper;
import app.net.RequestBuilder;
import okhttp3.Request;
import app.api.WnlApi;
import util.future.DispatchTask;
import text.CalendarStrings;
import app.threadutil.BackgroundTask;
import toast.ToastHelper;
import app.almanac.ClickDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 按 kind 分发的多用途 Runnable，arg 为对应任务的目标对象
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 28 each have a case, and any other value, negative ones
     * included, falls to default.
     */
    public final int kind;
    /**
     * Its needed type depends on kind, for example FindTabFragment for 0 and TaskRunner for 11 and
     * 15; kind 17 ignores it and passes this runnable instead.
     */
    public final Object arg;

    /**
     * Nothing checks here that arg suits kind; a mismatch only shows when run() casts it.
     */
    public TaskRunnable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    // 以弱引用持有 fragment，kind 固定为 1
    public TaskRunnable(HomeYijiFragment fragment) {
        this.kind = 1;
        // The fragment may be collected before the job runs, in which case kind 1 sees null and
        // does nothing.
        this.arg = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        switch (kind) {
            // === 请求发现页的三个广告位 ===
            case 0:
                FindTabFragment homeFindFragment = (FindTabFragment)this.arg;
                FragmentHelper.register(homeFindFragment);
                // After the fragment is registered with FragmentHelper, three advert slots are
                // requested in turn, each with its own callback bound to the same fragment.
                WnlApi.getInstance().getAdvertList("homefind_emui", new GridAdCallback(homeFindFragment));
                WnlApi.getInstance().getAdvertList("homefind2_emui", new AdLoadCallback13(homeFindFragment));
                WnlApi.getInstance().getAdvertList("homefind3_emui", new AdCallback3(homeFindFragment));
                break;

            // === fragment 仍存在且页面未结束时发起定位请求 ===
            case 1:
                {
                    // The cast assumes arg is a WeakReference, so a kind 1 runnable built through
                    // the two-argument constructor must pass one too.
                    HomeYijiFragment yijiFragment = (HomeYijiFragment)((WeakReference<?>)this.arg).get();
                    if (yijiFragment != null) {
                        Activity activity = yijiFragment.activity;
                        // Location is requested only while the host activity exists and is not
                        // finishing; the reply goes to a DispatchingCallback with code 23.
                        if (activity != null && !activity.isFinishing()) {
                            LocationHelper helper = LocationHelper.getInstance(yijiFragment.getContext());
                            helper.requestLocation(new DispatchingCallback(23, yijiFragment));
                        }
                    }
                }
                break;

            // === 刷新日期标题、日历与八字数据 ===
            case 2:
                WnlHomeFragment homeFragment = (WnlHomeFragment)this.arg;
                // An inactive page returns at once, leaving every field below unchanged.
                if (!homeFragment.isPageActive()) return;

                // The shown date is reset to today; selectedMinute receives the day of month and
                // serves as the day in the formats below.
                homeFragment.baseYear = CalendarUtils.todayYear();
                homeFragment.baseMonth = CalendarUtils.todayMonth();
                homeFragment.selectedMinute = CalendarUtils.todayDay();

                String yearMonthText = String.format(homeFragment.formatYearMonth,
                        homeFragment.baseYear, homeFragment.baseMonth);
                homeFragment.timeText.setText(yearMonthText);

                String monthDayText = String.format(homeFragment.formatMonthDay,
                        homeFragment.baseMonth, homeFragment.selectedMinute);

                String chineseDateText = String.format(homeFragment.formatChineseYmd,
                        homeFragment.baseYear, homeFragment.baseMonth,
                        homeFragment.selectedMinute) + " " + AppUtils.getDateSuffix();

                homeFragment.titleTimeText.setText(chineseDateText);

                homeFragment.bindCalendarGrid(homeFragment.gridCurrent,
                        homeFragment.maxYear, -7);

                homeFragment.resizeCalendarGroup();

                FragmentManager manager = homeFragment.childOrParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // The new transaction is not committed here; it is handed with code 13 to a
                // DispatchTask posted on the fragment.
                homeFragment.postRunnable(new DispatchTask(this, transaction, 13, false));

                (homeFragment.voiceReader = SpeechManager.getInstance(homeFragment.getContext()))
                        .setTarget(new androidx.camera.core.impl.PageTag(11, this));

                // 从设置中获取生日和性别
                AppSettings settings = AppSettings.instance;
                String birthday = settings.getBirthday();
                // shareText receives the stored sex and dateText the stored real name.
                homeFragment.shareText = settings.getSex();
                homeFragment.dateText = settings.getRealName();

                "".equals(homeFragment.shareText);

                // With no stored birthday the user is sent to AcMyDetail with a toast asking for
                // birthday and sex, and no EightChar is computed.
                if (TextUtils.isEmpty(birthday)) {
                    homeFragment.openActivity(AcMyDetail.class);
                    ToastHelper.showToast("请先完善生日和性别");
                } else if (birthday.contains("") && birthday.contains("") && birthday.contains("")) {
                    if (birthday.contains("")) {
                        String launchAdId = AppUtils.formatBirthday(birthday);
                        String[] adIdsAll = launchAdId.split("-");
                        // At least four dash-separated parts are needed; the first four fill year,
                        // month, day and hour in that order, and with fewer parts the fields keep
                        // their earlier values.
                        if (!TextUtils.isEmpty(launchAdId) && adIdsAll.length > 3) {
                            homeFragment.noteText = adIdsAll[0];
                            homeFragment.tipText = adIdsAll[1];
                            homeFragment.summaryText = adIdsAll[2];
                            homeFragment.detailText = adIdsAll[3];
                        }
                    } else if (birthday.contains("")) {
                        boolean hasMark = birthday.contains("");
                        // hasMark is passed to buildCalendar alongside the first three parts of
                        // the formatted lunar birthday.
                        String formattedBirthday = AppUtils.formatLunarBirthday(birthday);
                        String[] parts = formattedBirthday.split("-");
                        Calendar cal;
                        try {
                            cal = ShareTextBuilder.buildCalendar(Integer.parseInt(parts[0]),
                                    Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), hasMark);
                        } catch (Exception ex) {
                            // A missing or non-numeric value among the first three parts ends
                            // run() here, so the calendar fields, adapters and EightChar are left
                            // as they were.
                            return;
                        }
                        homeFragment.noteText = CalendarStrings.appendCalendarField(cal, Calendar.YEAR,
                                new StringBuilder(), "");
                        // Calendar.MONTH counts from 0 for January, which is why the month is read
                        // through the offset variant with 1 while year and day are read directly.
                        homeFragment.tipText = CalendarStrings.appendCalendarFieldOffset(cal, Calendar.MONTH, 1,
                                new StringBuilder(), "");
                        homeFragment.summaryText = CalendarStrings.appendCalendarField(cal, Calendar.DAY_OF_MONTH,
                                new StringBuilder(), "");
                        // The hour is copied from the fourth part as text, not taken from the
                        // calendar; this access is outside the try above.
                        homeFragment.detailText = parts[3];
                    }

                    if (birthday.contains("") && birthday.contains("")) {
                        int startIdx = birthday.indexOf("") + 1;
                        int endIdx = birthday.indexOf("");
                        // The text between the two markers becomes defaultDays, which is used as
                        // the minute below.
                        homeFragment.defaultDays = birthday.substring(startIdx, endIdx);
                    }

                    // 由阳历时间得到八字
                    Solar solar = new Solar(
                            Integer.parseInt(homeFragment.noteText),
                            Integer.parseInt(homeFragment.tipText),
                            Integer.parseInt(homeFragment.summaryText),
                            Integer.parseInt(homeFragment.detailText),
                            Integer.parseInt(homeFragment.defaultDays), 0);
                    // The five fields are parsed into a lunar-java Solar with seconds 0, then
                    // converted through Lunar to its EightChar; parseInt throws on a null or
                    // non-numeric field, and nothing here catches it.
                    homeFragment.selectedCalendar = solar.getLunar().getEightChar();

                    // 更新适配器数据
                    homeFragment.adapterPrev.setSelectedLunar(homeFragment.selectedCalendar);
                    homeFragment.adapterCurrent.setSelectedLunar(homeFragment.selectedCalendar);
                    homeFragment.adapterNext.setSelectedLunar(homeFragment.selectedCalendar);

                    EightChar eightChar = homeFragment.selectedCalendar;
                    // A DispatchTask with code 14 is posted only when an EightChar was obtained.
                    if (eightChar != null) {
                        homeFragment.postRunnable(new DispatchTask(homeFragment, eightChar, 14, false));
                    }
                }
                break;

            // === 计算命盘的日期与时辰 ===
            case 3:
                com.galbetia.wnl.ui.CalendarFragment dialog = (com.galbetia.wnl.ui.CalendarFragment)this.arg;
                ZiweiChartTask task = new ZiweiChartTask(2, dialog);
                // The chart task starts before solarDate and shichenIndex are set below.
                task.execute(new String[]{""});

                // All four birth fields must be numeric; if any one is not, the current date and
                // hour are used instead, and birthHour is overwritten with that hour.
                if (AppUtils.isNumeric(dialog.birthYear) && AppUtils.isNumeric(dialog.birthMonth)
                        && AppUtils.isNumeric(dialog.birthDay) && AppUtils.isNumeric(dialog.birthHour)) {
                    int y = Integer.parseInt(dialog.birthYear);
                    int m = Integer.parseInt(dialog.birthMonth);
                    int d = Integer.parseInt(dialog.birthDay);
                    int hour = Integer.parseInt(dialog.birthHour);
                    dialog.solarDate = String.format(
                            "", y, m, d);
                    dialog.shichenIndex = AppUtils.shichenIndexOf(hour);
                } else {
                    dialog.solarDate = AppUtils.getCurrentDate();
                    dialog.birthHour = String.valueOf(AppUtils.getCurrentHour());
                    dialog.shichenIndex = AppUtils.shichenIndexOf(Integer.parseInt(dialog.birthHour));
                }
                dialog.calculateChart();
                break;

            // === 请求广告列表 ===
            case 4:
                AdListFragment adFragment = (AdListFragment)this.arg;
                WnlApi.getInstance().getAdvertList("", new AdListLoadCallback(adFragment));
                break;

            // === 加载主题背景、用户信息与广告 ===
            case 5:
                AppSettings prefs = AppSettings.instance;
                // A stored ThemeBg image replaces the wnl_mytop advert; that advert is requested
                // only when no background is stored.
                String bgImage = (String) prefs.store.get("", "ThemeBg");
                MyFragment myFragment = (MyFragment)this.arg;
                myFragment.themeBg = bgImage;
                if (!TextUtils.isEmpty(bgImage)) {
                    AppUtils.loadImage(myFragment.themeBg, myFragment.topImage, 0);
                } else {
                    WnlApi.getInstance().getAdvertList("wnl_mytop", new AdImageCallback(myFragment));
                }
                int myLoginId = prefs.getLoginId();
                myFragment.userId = myLoginId;
                // User info is requested only for a non-zero login id, which is passed as both
                // arguments; userId is set to the id either way.
                if (myLoginId != 0) {
                    WnlApi.getInstance().getUserInfo(myLoginId, myLoginId,
                            new LoginCallback3(myFragment));
                }
                // The left advert list is set to an empty list before its new request is sent.
                myFragment.setLeftAdList(new ArrayList<>());
                WnlApi.getInstance().getAdvertList("", new AdPreloadCallback(myFragment));
                FragmentActivity fragmentActivity = myFragment.activity;
                // The wnl_update callback also receives the fragment's activity.
                WnlApi.getInstance().getAdvertList("wnl_update", new AdLoadCallback4(myFragment, fragmentActivity));
                break;

            // === 加载用户详情数据（token+userId） ===
            case 6:
                PersonFragment guanzhuFragment = (PersonFragment)this.arg;
                PersonFragment.requestData(guanzhuFragment, guanzhuFragment.token,
                        guanzhuFragment.userId);
                break;

            // === 任务页面：加载任务并更新评价状态文字 ===
            case 7:
                AppSettings taskPrefs2 = AppSettings.instance;
                int loginId = taskPrefs2.getLoginId();
                TaskFragment taskFragment = (TaskFragment)this.arg;
                taskFragment.userId = loginId;
                // Tasks are loaded only for a non-zero login id, while userId is stored either
                // way.
                if (loginId != 0) {
                    taskFragment.loadTask(loginId);
                }
                taskFragment.status = (String) taskPrefs2.store.get("1", "GoodComment");
                // A status of "0" selects txtscolor and any other value txtcolor; a null status
                // would throw at equals.
                if (taskFragment.status.equals("0")) {
                    taskFragment.goodCommentText.setText("");
                    taskFragment.goodCommentText.setTextColor(ColorCompat.getColor(
                            taskFragment.getContext(), R.color.txtscolor));
                } else {
                    taskFragment.goodCommentText.setText("");
                    taskFragment.goodCommentText.setTextColor(ColorCompat.getColor(
                            taskFragment.getContext(), R.color.txtcolor));
                }
                break;

            // === 停止声音与动画后请求签文数据 ===
            case 8:
                QianTagClickListener onClickListener = (QianTagClickListener)this.arg;
                // owner is read twice below, as shakeAnimManager and qianType; both name the same
                // FraQian.
                FraQian shakeAnimManager = onClickListener.owner;
                // 停止正在播放的声音
                if (shakeAnimManager.soundEnabled) {
                    MultiActionHandler player = MultiActionHandler.getInstance(shakeAnimManager.getContext());
                    player.stopPlayer();
                }
                FraQian qianType = onClickListener.owner;

                // 取消旋转动画
                if (qianType.rotateAnimation != null) {
                    qianType.rotateAnimation.cancel();
                    // Clearing the field after cancel means a later run skips this step.
                    qianType.rotateAnimation = null;
                }

                qianType.scheduleMessage("");
                WnlApi shakeApi = WnlApi.getInstance();
                HdxCallback hdxCallback = new HdxCallback(qianType);
                shakeApi.getClass();
                JSONObject params = new JSONObject();
                new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    params.put("serviceid", "");
                    // A JSONException is only printed; the request is still sent with whatever
                    // params holds.
                    params.put("dataList", jsonArray);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                HttpClient client = HttpClient.getInstance();
                Request request = RequestBuilder.buildRequestWithInfo(params, "");
                // The callback is wrapped twice, first in an ActionDispatcher given RespHdx.class
                // and code 11, then in a CallbackWrapper, before the request is queued on
                // HttpClient.
                ActionDispatcher actionDispatcher = new ActionDispatcher(hdxCallback, RespHdx.class, 11, false);
                CallbackWrapper callbackWrapper = new CallbackWrapper(actionDispatcher);
                client.enqueueRequest(request, callbackWrapper);
                break;

            // === 停止声音与动画后加载卦数据 ===
            case 9:
                {
                    FraQianGua guaType = (FraQianGua)this.arg;

                    // 停止正在播放的声音
                    if (guaType.soundEnabled) {
                        MultiActionHandler player = MultiActionHandler.getInstance(guaType.getContext());
                        player.stopPlayer();
                    }

                    // 停止摇晃动画
                    if (guaType.shakeDrawable != null && guaType.shakeDrawable.isRunning()) {
                        // The drawable is stopped only when it exists and is still running.
                        guaType.shakeDrawable.stop();
                    }

                    guaType.stickButton.setVisibility(View.GONE);

                    // Loading is posted last, after sound, animation and the stick button have
                    // been dealt with.
                    guaType.postRunnable(new LoadGuaRunnable(guaType));
                }
                break;

            // === 停止声音与动画后加载观音数据 ===
            case 10:
                FraQianGuanyin guanyinFragment = (FraQianGuanyin)this.arg;

                // 停止正在播放的声音
                if (guanyinFragment.soundEnabled) {
                    MultiActionHandler player = MultiActionHandler.getInstance(guanyinFragment.getContext());
                    player.stopPlayer();
                }

                // 停止动画
                if (guanyinFragment.rotateAnimation != null) {
                    guanyinFragment.rotateAnimation.cancel();
                    guanyinFragment.rotateAnimation = null;
                }

                // The loader is posted only after sound and animation are stopped.
                guanyinFragment.postRunnable(new GuanyinLoader(guanyinFragment));
                break;

            // === 更新刷新控件状态 ===
            case 11:
                // Here arg is a TaskRunner, not the fragment; its target is cast to
                // CardListFragment and the refresh spinner is stopped.
                CardListFragment imgFragment = (CardListFragment)((TaskRunner)this.arg).target;
                imgFragment.refreshLayout.setRefreshing(false);
                break;

            // === 加载用户资料 ===
            case 12:
                AppSettings userPrefs = AppSettings.instance;
                int userId = userPrefs.getLoginId();
                UserDetailFragment userDetailFragment = (UserDetailFragment)this.arg;
                userDetailFragment.myUserId = userId;
                userDetailFragment.scheduleMessage("");
                int myIdForInfo = userDetailFragment.myUserId;
                // With a login, the viewer's id accompanies the profile's userId; without one, -1
                // is sent in its place.
                if (myIdForInfo != 0) {
                    int userIdForInfo = userDetailFragment.userId;
                    WnlApi userInfoApi2 = WnlApi.getInstance();
                    userInfoApi2.getUserInfo(userIdForInfo, myIdForInfo,
                            new ProfileInfoCallback(userDetailFragment));
                } else {
                    int userIdForInfo = userDetailFragment.userId;
                    WnlApi userInfoApi3 = WnlApi.getInstance();
                    userInfoApi3.getUserInfo(userIdForInfo, -1,
                            new ProfileInfoCallback(userDetailFragment));
                }
                break;

            // === 显示城市名、加载天气与天气页广告 ===
            case 13:
                WeatherFragment4 roleFragment = (WeatherFragment4)this.arg;
                AppSettings roleTaskPrefs = AppSettings.instance;
                roleTaskPrefs.getProvince();
                roleFragment.cityName = roleTaskPrefs.getCityName();
                roleFragment.cityLabel = roleTaskPrefs.getDistrict();
                roleTaskPrefs.getLon();
                roleTaskPrefs.getLat();

                // The label prefers the district over the city name; for example, with a district
                // stored, the city name is not shown.
                if (roleFragment.locationView != null) {
                    if (!TextUtils.isEmpty(roleFragment.cityLabel)) {
                        roleFragment.locationView.setText(roleFragment.cityLabel);
                    } else if (!TextUtils.isEmpty(roleFragment.cityName)) {
                        roleFragment.locationView.setText(roleFragment.cityName);
                    } else {
                        roleFragment.locationView.setText("");
                    }
                }

                // Only when both city name and district are empty is AcSelectCity opened;
                // otherwise the cached weather from ApplicationWnl is bound, or loaded when none
                // is cached.
                if (TextUtils.isEmpty(roleFragment.cityName) && TextUtils.isEmpty(roleFragment.cityLabel)) {
                    // 没有城市信息，跳转选择城市
                    roleFragment.openActivity(AcSelectCity.class);
                } else {
                    TianQiBeanSeven weatherData = ApplicationWnl.instance.weatherData;
                    if (weatherData != null) {
                        roleFragment.bindWeather(weatherData);
                    } else {
                        roleFragment.loadWeatherData();
                    }
                }

                // Both weather adverts are requested on every path, including when city selection
                // was opened.
                WnlApi.getInstance().getAdvertList("wnl_weatherad2", new AdCallback2(roleFragment));
                WnlApi.getInstance().getAdvertList("wnl_weatherad", new VfAdCallback(roleFragment));
                break;

            // === 刷新WebView（重新加载当前URL） ===
            case 14:
                // arg is a ClickDispatcher whose target is the WebFragment to reload.
                WebFragment webFragment = (WebFragment)((ClickDispatcher)this.arg).target;
                webFragment.agentWeb.getWebCreator().getWebView().reload();
                break;

            // === 更新刷新控件状态 ===
            case 15:
                // As in kind 11, arg is a TaskRunner, here targeting a DayCalendarFragment.
                DayCalendarFragment calFragment = (DayCalendarFragment)((TaskRunner)this.arg).target;
                calFragment.refreshLayout.setRefreshing(false);
                break;

            // === 分享：截图并加上日期后执行分享任务 ===
            case 16:
                DayCalendarFragment shareFragment = (DayCalendarFragment)this.arg;
                FragmentActivity shareActivity = shareFragment.activity;
                String decryptTypeName = shareFragment.shareText;
                Context context = shareFragment.getContext();

                // The content is captured first, then the formatted date is added to it as a title
                // bar.
                Bitmap decryptTypeText = ShareImageUtil.captureView(shareFragment.contentLayout, false);

                String selectedDate = shareFragment.selectedDate;
                String formattedDate;
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormatter = new SimpleDateFormat("");
                try {
                    // selectedDate must be in yyyy-MM-dd form; a null or unparsable value is
                    // printed and formattedDate falls back to a constant.
                    formattedDate = outputFormatter.format(Long.valueOf(dateFormatter.parse(selectedDate).getTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                    formattedDate = "";
                }
                Bitmap titleBarBitmap = ShareImageUtil.addTitleBar(context, decryptTypeText, formattedDate);
                ShareTask shareTask = new ShareTask(shareActivity, titleBarBitmap, decryptTypeName);
                // ShareTask receives the activity, the titled bitmap and shareText, then is
                // executed.
                shareTask.execute(new String[]{""});

                // The previous-day and next-day images are made visible after the share task is
                // started.
                shareFragment.prevDayImage.setVisibility(View.VISIBLE);
                shareFragment.nextDayImage.setVisibility(View.VISIBLE);
                break;

            // === 请求广告列表 ===
            case 17:
                // Unlike the other cases, the callback receives this runnable itself, not arg.
                WnlApi.getInstance().getAdvertList("", new AdResponseCallback(this));
                break;

            // === 准备分享图片（截图、压缩） ===
            case 18:
                ShareTask shareJob = (ShareTask)this.arg;

                // 若传入View，截取View内容
                if (shareJob.hasView && shareJob.hostView != null) {
                    // A view is captured only when hasView is set and hostView exists; otherwise
                    // any existing shareBitmap is kept.
                    shareJob.shareBitmap = ShareImageUtil.captureView(shareJob.hostView, true);
                }

                if (shareJob.shareBitmap != null) {
                    // Compression is skipped when there is no bitmap, so in that case previewImage
                    // ends up null.
                    shareJob.shareBitmap = ShareImageUtil.compressToLimit(shareJob.shareBitmap, 1080, 1024L);
                }

                shareJob.previewImage = shareJob.shareBitmap;
                break;

            // === 记录取消日志并取消任务 ===
            case 19:
                BackgroundTask threadTask = (BackgroundTask)this.arg;
                threadTask.getClass();
                // The current thread is logged before the registration is cancelled.
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
                threadTask.cancelRegistration();
                break;

            // === 显示结果布局并刷新 ===
            case 20:
                CoinDivineClickListener coinTask = (CoinDivineClickListener)this.arg;
                // Kinds 20 and 21 show liuyaoPanLayout, while 28 and default show meihuaPanLayout;
                // each then dismisses the loading indicator.
                coinTask.fragment.liuyaoPanLayout.setVisibility(View.VISIBLE);
                coinTask.fragment.dismissLoading();
                break;

            // === 显示结果布局并刷新 ===
            case 21:
                HexagramRevealTask divineTask = (HexagramRevealTask)this.arg;
                divineTask.host.liuyaoPanLayout.setVisibility(View.VISIBLE);
                divineTask.host.dismissLoading();
                break;

            // === 设置 bianType=6 ===
            case 22:
                ModeCheckListener label6 = (ModeCheckListener)this.arg;
                // Kinds 22 to 27 set bianType to 28 minus kind; for example, kind 24 gives 4 and
                // kind 27 gives 1.
                label6.owner.bianType = 6;
                break;

            // === 设置 bianType=5 ===
            case 23:
                ModeCheckListener label5 = (ModeCheckListener)this.arg;
                label5.owner.bianType = 5;
                break;

            // === 设置 bianType=4 ===
            case 24:
                ModeCheckListener label4 = (ModeCheckListener)this.arg;
                label4.owner.bianType = 4;
                break;

            // === 设置 bianType=3 ===
            case 25:
                ModeCheckListener label3 = (ModeCheckListener)this.arg;
                label3.owner.bianType = 3;
                break;

            // === 设置 bianType=2 ===
            case 26:
                ModeCheckListener label2 = (ModeCheckListener)this.arg;
                label2.owner.bianType = 2;
                break;

            // === 设置 bianType=1 ===
            case 27:
                ModeCheckListener label1 = (ModeCheckListener)this.arg;
                label1.owner.bianType = 1;
                break;

            // === 显示结果布局并刷新 ===
            case 28:
                HexagramSubmitListener divineResultTask = (HexagramSubmitListener)this.arg;
                divineResultTask.fragment.meihuaPanLayout.setVisibility(View.VISIBLE);
                divineResultTask.fragment.dismissLoading();
                break;

            // === 显示结果布局并刷新 ===
            default:
                // Any kind not listed above, including negatives and values over 28, lands here
                // and needs a ResultRefreshTask2 as arg.
                ResultRefreshTask2 resultDivineTask = (ResultRefreshTask2)this.arg;
                resultDivineTask.owner.meihuaPanLayout.setVisibility(View.VISIBLE);
                resultDivineTask.owner.dismissLoading();
                break;
        }
    }
}
