/*
 * Runs one of many unrelated jobs, picked by an integer kind; payload and target are untyped slots
 * that run() casts to whatever the chosen branch expects. The jobs include delivering a future's
 * result or failure to a callback, retrying a RecyclerView item action until animations settle,
 * starting and finishing WorkManager workers, updating download notifications, binding weather,
 * home and result fragments, rendering a personal day-luck chart, passing HTTP bodies to result
 * callbacks, giving camera focus feedback, and running ordered startup initializers. No
 * constructor checks that the objects fit the kind, so a mismatch fails with a ClassCastException
 * at the first cast in run(). Kinds 14, 25, 27 and 28 delegate to the private helpers, and any
 * kind without its own case falls to the startup-initializer branch.
 */
package util.future;

import app.almanac.ActionDispatcher;
import app.almanac.ClickDispatcher;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.x_2;
import androidx.transition.h0_2;
import androidx.work.Logger;
import futures.WorkerWrapper;

import com.download.library.e0_2;
import com.download.library.v_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.luck.lib.camerax.widget.FocusImageView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.wnl.astrology.ui.WnljsCallback;
import com.galbetia.wnl.astrology.ui.DialogClickListener3;
import com.galbetia.wnl.astrology.ui.LoginCallback8;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.HuangliAdapter;
import com.galbetia.wnl.astrology.ui.LunarDayFragment;
import com.galbetia.wnl.astrology.ui.ScoreOptionClickListener;
import com.galbetia.wnl.astrology.ui.TaoistDayFragment;
import com.galbetia.wnl.astrology.ui.TaskRunnable;
import com.galbetia.wnl.astrology.ui.WeatherFragment;
import com.galbetia.wnl.astrology.ui.WeatherFragment2;
import com.galbetia.wnl.astrology.ui.WeatherFragment3;
import com.galbetia.wnl.astrology.ui.WeatherFragment4;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.almanac.util.ActivityTracker;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.weather.model.WeatherResponse;

import bazi.AlmanacStars;
import bazi.CareerAnalyzer;
import bazi.ChartInput;
import bazi.ChartScore;
import bazi.ShareTextBuilder;
import bazi.StemBranchRelation;

import app.misc.CallbackWrapper;
import app.misc.FocusCallbackHolder;
import app.misc.HandlerCallback;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.futures.SettableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Callback;

import org.json.JSONObject;

import app.ui2.TextFormatter;

import notification.NotificationBuilder;

import event.WeatherDetailHolder;
import event.WeatherHolder;

import app.ads.AdModuleHomeFragment;
import app.ads.AlmanacFragment;


import app.base.LoadingDialog;

import app.ui.callback.CallbackRouter;

import app.almanac3.ResultCateFragment;
import app.almanac3.LoginCallback4;

import app.api.WnlApi;
import app.net.callback.UserApi;
import app.bazi.BaziAnalyzer;
import wuxing.WuxingCalculator;
import app.core.PrefsTaskHandler;
import settings.AppSettings;
import app.download.TaskHandler;
import app.threadutil.BackgroundTask;
import callback.ResultCallback;
import error.ErrorInfo;
import app.foreground.ForegroundTracker;
import app.camera.CommonHelpers;
import app.almanac2.ClickHandler;
import app.media.player.CameraHolder;
import app.media.util.MediaUtilHelper;
import app.work.migration.LifecycleHolder;
import app.work.migration.LifecycleTracker;
import app.work.migration.ToastUtil;
import toaststyle.ToastStyle;
import defaultstyle.DefaultToastStyle;
import widget.icon.FocusRunnable;
import camera.MeteringResult;
import counter.IdCounter;
import theme2.ThemeResolver;
import theme.ColorUtil;
import config.ThreadConfig;
import schedule.Scheduler;
import dispatch.TaskDispatcher;
import blur.BlurHelper;

/**
 * Runnable whose work is chosen by {@link #kind}; {@link #payload} and {@link #target} carry its arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run() and in toString(); values 0 through 28 have their own cases, and
     * any other value is handled as a startup initializer whose payload is a ThemeResolver and
     * whose target is a TaskDispatcher.
     */
    public final int kind;
    /**
     * Argument whose type depends on kind, for example a ListenableFuture for kind 0, a
     * FragmentTransaction for kinds 12 and 13, or a raw response String for kinds 25 and 27; it is
     * never reassigned after construction.
     */
    public final Object payload;
    /**
     * Object the work acts on, such as a fragment, callback or worker wrapper; for kind 23 the
     * roles are swapped, so target holds the toast text and payload holds the Context.
     */
    public final Object target;

    /**
     * Stores its arguments in the order kind, payload, target; the later constructors fill the
     * same three fields from arguments in other orders.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds two views for the selected day, using target as the WnlHomeFragment and payload as
     * the birth EightChar: a personal score card in bazi2Layout and a birth-versus-selected-day
     * comparison in baziLayout. It also starts the getWnlXs text request and, for a logged-in
     * user, a user-info request. Nothing is built if the page is inactive or the date cannot be
     * split into three parts.
     */
    private void showDayLuck() {
        WnlHomeFragment homeFragment = (WnlHomeFragment) this.target;
        if (!homeFragment.isPageActive()) {
            return;
        }
        // currentDate must hold at least three dash-separated numbers in year, month, day order;
        // fewer parts show a toast and stop, extra parts are ignored, and a non-numeric part
        // throws NumberFormatException when the Solar is built below.
        String[] dateParts = homeFragment.currentDate.split("-");
        if (dateParts == null || dateParts.length <= 2) {
            ToastUtil.show("请先选择查看日期");
            return;
        }
        // Passes the five stored birth fields to h0_2.G; element 0 becomes goldText and element 6
        // decides isLoaded, so the returned array must have at least seven elements.
        String[] birthInfo = h0_2.G(homeFragment.noteText, homeFragment.tipText, homeFragment.summaryText, homeFragment.detailText, homeFragment.defaultDays);
        String str = birthInfo[0];
        String str2 = birthInfo[6];
        homeFragment.goldText = str;
        if (TextUtils.isEmpty(str2) || !str2.contains("")) {
            homeFragment.isLoaded = false;
        } else {
            homeFragment.isLoaded = true;
        }
        if (!TextUtils.isEmpty(homeFragment.shareText) && homeFragment.shareText.equals("")) {
            homeFragment.shareText = "";
        }
        // The selected calendar day converted to its lunar form; its day stem and branch are
        // compared with the birth day stem, and its year, month and day pillars feed the scoring
        // chart.
        Solar solar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]));
        Lunar lunar = solar.getLunar();
        // Collects the query text sent to getWnlXs further down: shareText, a dash and the stem
        // ten-god, then a comma, then shareText, a dash and the branch ten-god.
        StringBuilder sb = new StringBuilder();
        EightChar eightChar = (EightChar) this.payload;
        // Pairs the birth day stem with the selected day's stem; tenGod below pairs the same birth
        // stem with the selected day's branch, and both are shown in tvShiSheng joined by a plus
        // sign.
        String stemTenGod = BaziAnalyzer.lookupPair(eightChar.getDayGan(), lunar.getDayGan());
        if (homeFragment.isLoaded) {
            sb.append(CommonHelpers.appendFourToString(new StringBuilder(""), homeFragment.shareText, "-", stemTenGod, ","));
        } else {
            sb.append(CommonHelpers.appendFourToString(new StringBuilder(""), homeFragment.shareText, "-", stemTenGod, ","));
        }
        String tenGod = BaziAnalyzer.getTenGod(eightChar.getDayGan(), lunar.getDayZhi());
        if (homeFragment.isLoaded) {
            sb.append("" + homeFragment.shareText + "-" + tenGod);
        } else {
            sb.append("" + homeFragment.shareText + "-" + tenGod);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated without attaching to bazi2Layout so that the old children can be removed first
        // and this view added afterwards with full-width, wrap-height parameters.
        View viewInflate = homeFragment.inflater.inflate(R.layout.view_persion_wnl, homeFragment.bazi2Layout, false);
        TextView headerText = viewInflate.findViewById(R.id.tv_header);
        TextView shareTextView = viewInflate.findViewById(R.id.tv_Share);
        headerText.setText(solar.toYmd() + "");
        TextView ganZhiText = viewInflate.findViewById(R.id.tvGanZhi);
        TextView shiShenText = viewInflate.findViewById(R.id.tvShiSheng);
        ProgressBar scoreBar0 = viewInflate.findViewById(R.id.bar_progress0);
        TextView scoreText0 = viewInflate.findViewById(R.id.tv_score0);
        TextView labelText0 = viewInflate.findViewById(R.id.tv_label0);
        ProgressBar scoreBar1 = viewInflate.findViewById(R.id.bar_progress1);
        TextView scoreText1 = viewInflate.findViewById(R.id.tv_score1);
        TextView labelText1 = viewInflate.findViewById(R.id.tv_label1);
        ProgressBar scoreBar2 = viewInflate.findViewById(R.id.bar_progress2);
        TextView scoreText2 = viewInflate.findViewById(R.id.tv_score2);
        TextView labelText2 = viewInflate.findViewById(R.id.tv_label2);
        ProgressBar scoreBar3 = viewInflate.findViewById(R.id.bar_progress3);
        TextView scoreText3 = viewInflate.findViewById(R.id.tv_score3);
        TextView labelText3 = viewInflate.findViewById(R.id.tv_label3);
        ProgressBar scoreBar4 = viewInflate.findViewById(R.id.bar_progress4);
        TextView scoreText4 = viewInflate.findViewById(R.id.tv_score4);
        TextView labelText4 = viewInflate.findViewById(R.id.tv_label4);
        ProgressBar scoreBar5 = viewInflate.findViewById(R.id.bar_progress5);
        TextView scoreText5 = viewInflate.findViewById(R.id.tv_score5);
        TextView labelText5 = viewInflate.findViewById(R.id.tv_label5);
        ProgressBar scoreBar6 = viewInflate.findViewById(R.id.bar_progress6);
        TextView scoreText6 = viewInflate.findViewById(R.id.tv_score6);
        TextView labelText6 = viewInflate.findViewById(R.id.tv_label6);
        TextView jiShenText = viewInflate.findViewById(R.id.tvJiShen);
        TextView shaShenText = viewInflate.findViewById(R.id.tvShaShen);
        LinearLayout contentLayout = viewInflate.findViewById(R.id.llContent);
        ViewGroup itemContainer = viewInflate.findViewById(R.id.llContent2);
        FrameLayout frameLayout = viewInflate.findViewById(R.id.flIsAllVip);
        // Kept on the fragment so other code can reach this overlay; its click goes to a
        // ClickDispatcher of kind 15 that holds this task.
        homeFragment.frameLayout = frameLayout;
        frameLayout.setOnClickListener(new ClickDispatcher(15, this));
        // Holds the eight birth characters in year, month, day, time order with stem before
        // branch, the form listDayStars expects.
        String[] pillars = new String[9];
        pillars[0] = eightChar.getYearGan();
        pillars[1] = eightChar.getYearZhi();
        pillars[2] = eightChar.getMonthGan();
        pillars[3] = eightChar.getMonthZhi();
        pillars[4] = eightChar.getDayGan();
        pillars[5] = eightChar.getDayZhi();
        pillars[6] = eightChar.getTimeGan();
        pillars[7] = eightChar.getTimeZhi();
        boolean z = !TextUtils.isEmpty(homeFragment.shareText) && homeFragment.shareText.equals("");
        String dayInGanZhi = lunar.getDayInGanZhi();
        String yearNaYin = eightChar.getYearNaYin();
        // Stars for the selected day, derived from its day pillar, the birth pillars and the birth
        // year's sound element; each star is then sorted into the auspicious or inauspicious list.
        ArrayList dayStars = AlmanacStars.listDayStars(dayInGanZhi, pillars, z, 3, yearNaYin);
        HashMap map = new HashMap();
        map.put("auspicious", new ArrayList());
        map.put("inauspicious", new ArrayList());
        Iterator it = dayStars.iterator();
        while (it.hasNext()) {
            String star = (String) it.next();
            // The auspicious set is checked first, so a star present in both sets goes only to
            // auspicious, and a star in neither set is dropped.
            if (AlmanacStars.auspiciousStars.contains(star)) {
                ((List) map.get("auspicious")).add(star);
            } else if (AlmanacStars.inauspiciousStars.contains(star)) {
                ((List) map.get("inauspicious")).add(star);
            }
        }
        List auspicious = (List) map.get("auspicious");
        List inauspicious = (List) map.get("inauspicious");
        // Each star is followed by one space, so two stars give "A B " with a trailing space, and
        // an empty list leaves the label blank; the same builder is passed to the dialog listener
        // with mode 0 here and mode 1 for the inauspicious stars.
        StringBuilder auspiciousText = new StringBuilder();
        for (String star : (List<String>) auspicious) {
            auspiciousText.append(star);
            auspiciousText.append(' ');
        }
        jiShenText.setText(auspiciousText.toString());
        jiShenText.setOnClickListener(new DialogClickListener3(this, auspiciousText, 0));
        StringBuilder inauspiciousText = new StringBuilder();
        for (String star : (List<String>) inauspicious) {
            inauspiciousText.append(star);
            inauspiciousText.append(' ');
        }
        shaShenText.setText(inauspiciousText.toString());
        shaShenText.setOnClickListener(new DialogClickListener3(this, inauspiciousText, 1));
        // The birth side of the scoring comparison takes all eight characters plus isLoaded and
        // goldText, while the selected-day side takes only year, month and day pillars with null
        // time slots; calculate returns the total, the per-category scores and the per-category
        // detail text.
        ChartInput birthChart = new ChartInput(ShareTextBuilder.ganOf(eightChar.getYearGan()), ShareTextBuilder.zhiOf(eightChar.getYearZhi()), ShareTextBuilder.ganOf(eightChar.getMonthGan()), ShareTextBuilder.zhiOf(eightChar.getMonthZhi()), ShareTextBuilder.ganOf(eightChar.getDayGan()), ShareTextBuilder.zhiOf(eightChar.getDayZhi()), ShareTextBuilder.ganOf(eightChar.getTimeGan()), ShareTextBuilder.zhiOf(eightChar.getTimeZhi()), homeFragment.isLoaded, homeFragment.goldText);
        ChartInput todayChart = new ChartInput(ShareTextBuilder.ganOf(lunar.getYearGan()), ShareTextBuilder.zhiOf(lunar.getYearZhi()), ShareTextBuilder.ganOf(lunar.getMonthGan()), ShareTextBuilder.zhiOf(lunar.getMonthZhi()), ShareTextBuilder.ganOf(lunar.getDayGan()), ShareTextBuilder.zhiOf(lunar.getDayZhi()), null, null, false, "");
        ChartScore chartScore = ShareTextBuilder.calculate(birthChart, todayChart);
        // Wraps the day stem and the day branch in separate font tags colored by h0_2.z and
        // h0_2.p, then renders the markup through AppUtils.fromHtml.
        StringBuilder sb6 = new StringBuilder();
        sb6.append("<font color= '");
        sb6.append(h0_2.z(lunar.getDayGan()));
        sb6.append("'>");
        sb6.append(lunar.getDayGan());
        sb6.append("</font>");
        sb6.append("<font color= '");
        sb6.append(h0_2.p(lunar.getDayZhi()));
        sb6.append("'>");
        sb6.append(lunar.getDayZhi());
        sb6.append("</font>");
        ganZhiText.setText(AppUtils.fromHtml(sb6.toString()));
        shiShenText.setText("" + stemTenGod + "+" + tenGod + "");
        // Row 0 always shows the total score; rows 1 to 6 are filled per category inside the loop
        // below.
        scoreBar0.setProgress(chartScore.total);
        CommonHelpers.appendIntAndShow(new StringBuilder(), chartScore.total, "", scoreText0);
        labelText0.setText("");
        // The detail view becomes the only child of llContent2; its button row receives one
        // selectable TextView per scoring category and tvDetailContent shows the selected
        // category's text.
        View viewItem = homeFragment.inflater.inflate(R.layout.view_persion_item, homeFragment.bazi2Layout, false);
        ViewGroup buttonsContainer = viewItem.findViewById(R.id.llButtonsContainer);
        TextView detailContentText = viewItem.findViewById(R.id.tvDetailContent);
        itemContainer.removeAllViews();
        itemContainer.addView(viewItem);
        buttonsContainer.removeAllViews();
        ArrayList options = new ArrayList();
        // On API 23 and later the selector is resolved through ResourcesCompat with the activity
        // theme, otherwise through the older Resources call; both need the fragment attached,
        // because getActivity() and getResources() are used.
        ColorStateList colorStateList = Build.VERSION.SDK_INT >= 23 ? androidx.core.content.res.ResourcesCompat.getColorStateList(homeFragment.getResources(), R.drawable.segment_btn_text_selector, homeFragment.getActivity().getTheme()) : homeFragment.getResources().getColorStateList(R.drawable.segment_btn_text_selector);
        // For each category in details, the matching score is unboxed from scores, so a key
        // present in details but missing from scores throws NullPointerException.
        Iterator entryIterator = chartScore.details.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            int score = chartScore.scores.get(key);
            TextView optionView = new TextView(homeFragment.getContext());
            optionView.setText(key);
            optionView.setPadding(50, 12, 50, 12);
            optionView.setSingleLine(true);
            optionView.setBackgroundResource(R.drawable.shape_yuan_btn_selector);
            if (colorStateList != null) {
                optionView.setTextColor(colorStateList);
            }
            // The listener gets the options list that this loop is still filling, so by the time a
            // click happens it holds every button.
            optionView.setOnClickListener(new ScoreOptionClickListener(options, optionView, score, value, detailContentText));
            buttonsContainer.addView(optionView);
            options.add(optionView);
            // Layout parameters are read after addView, when the parent has assigned LinearLayout
            // parameters; reading them earlier would return null, and the cast requires the button
            // container to be a LinearLayout.
            LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) optionView.getLayoutParams();
            optionParams.rightMargin = 16;
            optionView.setLayoutParams(optionParams);
            int index = -1;
            // Turns the category key into a row index from 0 to 5 by hash and exact match; a key
            // matching no case keeps index -1, which still gets a button but fills no progress
            // row.
            switch (key.hashCode()) {
                case 643311:
                    if (key.equals("")) {
                        index = 0;
                    }
                    break;
                case 662258:
                    if (key.equals("")) {
                        index = 1;
                    }
                    break;
                case 663243:
                    if (key.equals("")) {
                        index = 2;
                    }
                    break;
                case 795526:
                    if (key.equals("")) {
                        index = 3;
                    }
                    break;
                case 800453:
                    if (key.equals("")) {
                        index = 4;
                    }
                    break;
                case 1156846:
                    if (key.equals("")) {
                        index = 5;
                    }
                    break;
                default:
                    break;
            }
            // Each score category fills its own progress row.
            switch (index) {
                // The index does not follow row order: 0 fills row 4, 1 fills row 6, 2 fills row
                // 5, 3 fills row 2, 4 fills row 1 and 5 fills row 3, leaving row 0 for the total.
                case 0:
                    scoreBar4.setProgress(score);
                    scoreText4.setText("" + score);
                    labelText4.setText(key);
                    break;
                case 1:
                    scoreBar6.setProgress(score);
                    scoreText6.setText("" + score);
                    labelText6.setText(key);
                    break;
                case 2:
                    scoreBar5.setProgress(score);
                    scoreText5.setText("" + score);
                    labelText5.setText(key);
                    break;
                case 3:
                    scoreBar2.setProgress(score);
                    scoreText2.setText("" + score);
                    labelText2.setText(key);
                    break;
                case 4:
                    scoreBar1.setProgress(score);
                    scoreText1.setText("" + score);
                    labelText1.setText(key);
                    break;
                case 5:
                    scoreBar3.setProgress(score);
                    scoreText3.setText("" + score);
                    labelText3.setText(key);
                    break;
                default:
                    break;
            }
        }
        // Selects the first button and shows the first details entry as the score, a newline, then
        // the text; iterating the same unchanged map again yields the same first entry, so the
        // button and the text match.
        if (!options.isEmpty()) {
            for (TextView option : (ArrayList<TextView>) options) {
                option.setSelected(false);
            }
            ((TextView) options.get(0)).setSelected(true);
            Map.Entry next = (Map.Entry) chartScore.details.entrySet().iterator().next();
            String key2 = (String) next.getKey();
            String value2 = (String) next.getValue();
            detailContentText.setText("" + chartScore.scores.get(key2).intValue() + "\n" + value2);
        }
        // Cleared before the request so that WnljsCallback fills it from the response text,
        // together with the share label.
        contentLayout.removeAllViews();
        WnlApi api = WnlApi.getInstance();
        String string = sb.toString();
        WnljsCallback textCallback = new WnljsCallback(this, contentLayout, shareTextView);
        api.getWnlXs(string, textCallback);
        homeFragment.bazi2Layout.removeAllViews();
        homeFragment.bazi2Layout.addView(viewInflate, layoutParams);
        // Builds the result-page address stored in remarkText from the name, birth date as
        // year-month-day, selected day, birth time as hour:minute, and a last flag of 0 or 1
        // chosen by comparing shareText.
        String birthDate = homeFragment.noteText + "-" + homeFragment.tipText + "-" + homeFragment.summaryText;
        String selectDay = homeFragment.currentDate;
        String birthTime = homeFragment.detailText + ":" + homeFragment.defaultDays;
        String str8 = "".equals(homeFragment.shareText) ? "0" : "1";
        StringBuilder urlBuilder = new StringBuilder("https://h5.almanac.example/app/#/pagesOther/other/dayluckresult?name=");
        CommonHelpers.appendFour(urlBuilder, homeFragment.dateText, "&birthDay=", birthDate, "&selectDay=");
        CommonHelpers.appendFour(urlBuilder, selectDay, "&birthTime=", birthTime, "");
        homeFragment.remarkText = urlBuilder.append(str8).toString();
        // A user id of 0 means no stored user, so user info is fetched only for a nonzero id, with
        // the fragment handed to LoginCallback8.
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            WnlApi userApi = WnlApi.getInstance();
            LoginCallback8 userCallback = new LoginCallback8(homeFragment);
            userApi.getUserInfo(userId, userId, userCallback);
        }
        // Second view: compares the birth chart with a chart for the selected day's date at the
        // current hour and minute.
        homeFragment.baziLayout.removeAllViews();
        ViewGroup viewGroup = homeFragment.baziLayout;
        FragmentActivity fragmentActivity = homeFragment.activity;
        LayoutInflater layoutInflater = homeFragment.inflater;
        String name = homeFragment.dateText;
        String birthYear = homeFragment.noteText;
        String birthMonth = homeFragment.tipText;
        String birthDay = homeFragment.summaryText;
        String birthHour = homeFragment.detailText;
        String birthMinute = homeFragment.defaultDays;
        String year = "" + solar.getYear();
        String month = "" + solar.getMonth();
        String day = "" + solar.getDay();
        String hour = "" + AppUtils.currentHour();
        String minute = "" + AppUtils.currentMinute();
        // Inflated with a null parent, so root layout parameters from the XML are not applied; it
        // is added to baziLayout at the end with default parameters.
        View viewInflate2 = layoutInflater.inflate(R.layout.view_hehun, null);
        TableLayout tableLayout = viewInflate2.findViewById(R.id.tbl1);
        TableLayout pillarTable = viewInflate2.findViewById(R.id.tbl2);
        TableLayout tableLayout3 = viewInflate2.findViewById(R.id.tbl3);
        TableLayout starTable = viewInflate2.findViewById(R.id.tbl4);
        TableLayout tableLayout5 = viewInflate2.findViewById(R.id.tbl5);
        TextView birthTitle = viewInflate2.findViewById(R.id.tvSSBoy);
        TextView todayTitle = viewInflate2.findViewById(R.id.tvSSGril);
        LinearLayout birthGodLayout = viewInflate2.findViewById(R.id.llSsBoy);
        LinearLayout tenGodLayout = viewInflate2.findViewById(R.id.llSs);
        LinearLayout todayGodLayout = viewInflate2.findViewById(R.id.llSsGril);
        View view2 = viewInflate2.findViewById(R.id.flIsAllVip);
        // Visibility values 8 and 0 are GONE and VISIBLE: VIP users never see the overlay, and
        // other users get it together with a ClickHandler carrying code 18.
        if (TimeAndVipUtil.isVip()) {
            view2.setVisibility(8);
        } else {
            view2.setVisibility(0);
            view2.setOnClickListener(new ClickHandler(view2, fragmentActivity, 18));
        }
        // Every table and column is emptied first, so running this again replaces rows instead of
        // appending to them.
        tableLayout.removeAllViews();
        pillarTable.removeAllViews();
        tableLayout3.removeAllViews();
        starTable.removeAllViews();
        tableLayout5.removeAllViews();
        birthGodLayout.removeAllViews();
        todayGodLayout.removeAllViews();
        tenGodLayout.removeAllViews();
        String[] birthPillars = new String[8];
        // eightChar2 is the birth chart and eightChar3 the selected-day chart; toLunar is called
        // again with the same arguments below to read each side's zodiac animal by the
        // start-of-spring rule.
        EightChar eightChar2 = AppUtils.toLunar(birthYear, birthMonth, birthDay, birthHour, birthMinute).getEightChar();
        EightChar eightChar3 = AppUtils.toLunar(year, month, day, hour, minute).getEightChar();
        String yearShengXiaoByLiChun = AppUtils.toLunar(birthYear, birthMonth, birthDay, birthHour, birthMinute).getYearShengXiaoByLiChun();
        String todayShengXiao = AppUtils.toLunar(year, month, day, hour, minute).getYearShengXiaoByLiChun();
        // Each table opens with a header row, flagged by true in the last argument, carrying the
        // person's name.
        AppUtils.addCompareRow(fragmentActivity, tableLayout, "", name, "", "", "", "", "", true);
        // The relation string for each pair is computed once for the cell and again for its color,
        // so both always come from the same inputs.
        AppUtils.addCompareRow(fragmentActivity, tableLayout, "", yearShengXiaoByLiChun, todayShengXiao, com.bumptech.glide.ZodiacLookup.getZodiacRelation(yearShengXiaoByLiChun, todayShengXiao), "", "", AppUtils.relationColor(com.bumptech.glide.ZodiacLookup.getZodiacRelation(yearShengXiaoByLiChun, todayShengXiao)), false);
        AppUtils.addCompareRow(fragmentActivity, tableLayout, "", eightChar2.getDayGan(), eightChar3.getDayGan(), StemBranchRelation.stemRelation(eightChar2.getDayGan(), eightChar3.getDayGan()), h0_2.z(eightChar2.getDayGan()), h0_2.z(eightChar3.getDayGan()), AppUtils.relationColor(StemBranchRelation.stemRelation(eightChar2.getDayGan(), eightChar3.getDayGan())), false);
        AppUtils.addCompareRow(fragmentActivity, tableLayout, "", eightChar2.getDayZhi(), eightChar3.getDayZhi(), StemBranchRelation.branchRelation(eightChar2.getDayZhi(), eightChar3.getDayZhi()), h0_2.p(eightChar2.getDayZhi()), h0_2.p(eightChar3.getDayZhi()), AppUtils.relationColor(StemBranchRelation.branchRelation(eightChar2.getDayZhi(), eightChar3.getDayZhi())), false);
        AppUtils.addCompareRow(fragmentActivity, tableLayout, "", eightChar2.getTimeZhi(), eightChar3.getTimeZhi(), StemBranchRelation.branchRelation(eightChar2.getTimeZhi(), eightChar3.getTimeZhi()), h0_2.p(eightChar2.getTimeZhi()), h0_2.p(eightChar3.getTimeZhi()), AppUtils.relationColor(StemBranchRelation.branchRelation(eightChar2.getTimeZhi(), eightChar3.getTimeZhi())), false);
        AppUtils.addCompareRow(fragmentActivity, pillarTable, "", name, "", "", "", "", "", true);
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getYearGan(), eightChar3.getYearGan());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getYearZhi(), eightChar3.getYearZhi());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getMonthGan(), eightChar3.getMonthGan());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getMonthZhi(), eightChar3.getMonthZhi());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getDayGan(), eightChar3.getDayGan());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getDayZhi(), eightChar3.getDayZhi());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getTimeGan(), eightChar3.getTimeGan());
        AppUtils.addPairRow(fragmentActivity, pillarTable, "", eightChar2.getTimeZhi(), eightChar3.getTimeZhi());
        AppUtils.addCompareRow(fragmentActivity, tableLayout3, "", name, "", "", "", "", "", true);
        String yearNaYin1 = eightChar2.getYearNaYin();
        String yearNaYin2 = eightChar3.getYearNaYin();
        // Compares the sound elements of the year pillars and, below, of the day pillars; h0_2.u
        // gives each side its color.
        String strD = StemBranchRelation.pillarElementRelation(yearNaYin1, yearNaYin2);
        AppUtils.addCompareRow(fragmentActivity, tableLayout3, "", yearNaYin1, yearNaYin2, strD, h0_2.u(yearNaYin1), h0_2.u(yearNaYin2), AppUtils.relationColor(strD), false);
        String dayNaYin = eightChar2.getDayNaYin();
        String dayNaYin2 = eightChar3.getDayNaYin();
        String strD2 = StemBranchRelation.pillarElementRelation(dayNaYin, dayNaYin2);
        AppUtils.addCompareRow(fragmentActivity, tableLayout3, "", dayNaYin, dayNaYin2, strD2, h0_2.u(dayNaYin), h0_2.u(dayNaYin2), AppUtils.relationColor(strD2), false);
        birthPillars[0] = eightChar2.getYearGan();
        birthPillars[1] = eightChar2.getYearZhi();
        birthPillars[2] = eightChar2.getMonthGan();
        birthPillars[3] = eightChar2.getMonthZhi();
        birthPillars[4] = eightChar2.getDayGan();
        birthPillars[5] = eightChar2.getDayZhi();
        birthPillars[6] = eightChar2.getTimeGan();
        birthPillars[7] = eightChar2.getTimeZhi();
        String[] todayPillars = {eightChar3.getYearGan(), eightChar3.getYearZhi(), eightChar3.getMonthGan(), eightChar3.getMonthZhi(), eightChar3.getDayGan(), eightChar3.getDayZhi(), eightChar3.getTimeGan(), eightChar3.getTimeZhi()};
        // Night stars are keyed by the day stem plus branch; the birth side passes true and the
        // selected-day side false as the third argument.
        ArrayList birthStars = AlmanacStars.listNightStars(birthPillars[4] + birthPillars[5], birthPillars, true, eightChar2.getYearNaYin());
        ArrayList todayStars = AlmanacStars.listNightStars(todayPillars[4] + todayPillars[5], todayPillars, false, eightChar3.getYearNaYin());
        AppUtils.addCompareRow(fragmentActivity, starTable, "", name, "", "", "", "", "", true);
        // Joins the list by writing the first item and then a separator before each further item,
        // so an empty list yields an empty string and one item needs no separator.
        StringBuilder birthStarsBuilder = new StringBuilder();
        Iterator birthIterator = birthStars.iterator();
        if (birthIterator.hasNext()) {
            birthStarsBuilder.append((CharSequence) birthIterator.next());
            while (birthIterator.hasNext()) {
                birthStarsBuilder.append((CharSequence) "");
                birthStarsBuilder.append((CharSequence) birthIterator.next());
            }
        }
        String birthStarNames = birthStarsBuilder.toString();
        StringBuilder todayStarsBuilder = new StringBuilder();
        Iterator todayIterator = todayStars.iterator();
        if (todayIterator.hasNext()) {
            todayStarsBuilder.append((CharSequence) todayIterator.next());
            while (todayIterator.hasNext()) {
                todayStarsBuilder.append((CharSequence) "");
                todayStarsBuilder.append((CharSequence) todayIterator.next());
            }
        }
        String todayStarNames = todayStarsBuilder.toString();
        AppUtils.addCompareRow(fragmentActivity, starTable, "", CommonHelpers.concat(birthStarNames, ""), CommonHelpers.concat(todayStarNames, ""), "", "", "", "", false);
        String birthSummary = AppUtils.pillarSummary(birthPillars);
        String todaySummary = AppUtils.pillarSummary(todayPillars);
        // The dominant five-element value of each eight-character chart, shown in the last row of
        // table 5 in the color h0_2.B gives it.
        String strD3 = WuxingCalculator.getDominantElement(birthPillars[0], birthPillars[1], birthPillars[2], birthPillars[3], birthPillars[4], birthPillars[5], birthPillars[6], birthPillars[7]);
        String strD4 = WuxingCalculator.getDominantElement(todayPillars[0], todayPillars[1], todayPillars[2], todayPillars[3], todayPillars[4], todayPillars[5], todayPillars[6], todayPillars[7]);
        AppUtils.addCompareRow(fragmentActivity, tableLayout5, "", name, "", "", "", "", "", true);
        AppUtils.addCompareRow(fragmentActivity, tableLayout5, "", birthSummary, todaySummary, "", "", "", "", false);
        AppUtils.addCompareRow(fragmentActivity, tableLayout5, "", "<font color=\"" + h0_2.B(strD3) + "\">" + strD3 + " </font>", "<font color=\"" + h0_2.B(strD4) + "\">" + strD4 + " </font>", "", "", "", "", false);
        birthTitle.setText("" + name);
        todayTitle.setText("");
        // Both analyses must return maps under deityPercentages, deityCounts and
        // deityWuXingValues; a missing map would throw NullPointerException when the loop reads
        // from it.
        HashMap birthAnalysis = BaziAnalyzer.analyze(birthPillars[0] + birthPillars[1], birthPillars[2] + birthPillars[3], birthPillars[4] + birthPillars[5], birthPillars[6] + birthPillars[7], "");
        HashMap todayAnalysis = BaziAnalyzer.analyze(todayPillars[0] + todayPillars[1], todayPillars[2] + todayPillars[3], todayPillars[4] + todayPillars[5], todayPillars[6] + todayPillars[7], "");
        Map birthPercentages = (Map) birthAnalysis.get("deityPercentages");
        Map birthCounts = (Map) birthAnalysis.get("deityCounts");
        Map map4 = (Map) birthAnalysis.get("deityWuXingValues");
        Map todayPercentages = (Map) todayAnalysis.get("deityPercentages");
        Map todayCounts = (Map) todayAnalysis.get("deityCounts");
        Map map7 = (Map) todayAnalysis.get("deityWuXingValues");
        // Each ten-god name adds three aligned cells, the birth count and percentage on the left,
        // the name and its relation in the middle, the selected-day values on the right; a missing
        // count or percentage is shown as 0.
        for (String str16 : BaziAnalyzer.tenGodNames) {
            Integer birthCountValue = (Integer) birthCounts.get(str16);
            int birthCount = birthCountValue != null ? birthCountValue.intValue() : 0;
            Double birthPercentValue = (Double) birthPercentages.get(str16);
            double birthPercent = birthPercentValue != null ? birthPercentValue.doubleValue() : 0.0d;
            String strB = h0_2.B((String) map4.get(str16));
            AppUtils.addTextCell(fragmentActivity, birthGodLayout, String.format("", Integer.valueOf(birthCount), Double.valueOf(birthPercent)), strB, Gravity.START);
            AppUtils.addTextCell(fragmentActivity, tenGodLayout, TextFormatter.join(str16, "", BaziAnalyzer.tenGodRelations.get(str16), "\n"), "", Gravity.CENTER_HORIZONTAL);
            Integer todayCountValue = (Integer) todayCounts.get(str16);
            int todayCount = todayCountValue != null ? todayCountValue.intValue() : 0;
            Double todayPercentValue = (Double) todayPercentages.get(str16);
            double todayPercent = todayPercentValue != null ? todayPercentValue.doubleValue() : 0.0d;
            String strB2 = h0_2.B((String) map7.get(str16));
            AppUtils.addTextCell(fragmentActivity, todayGodLayout, String.format("", Integer.valueOf(todayCount), Double.valueOf(todayPercent)), strB2, Gravity.END);
        }
        // Attached only after every table is filled, so the comparison appears complete in
        // baziLayout.
        viewGroup.addView(viewInflate2);
    }

    /**
     * Reports to the wrapper's callback with code -1 for a null or blank body, -2 when Gson yields
     * null, and -3 with the exception message for any failure, including a body that is not a JSON
     * object.
     */
    private void parseJson() {
        CallbackWrapper callbackWrapper = (CallbackWrapper) this.target;
        ResultCallback resultCallback = (ResultCallback) callbackWrapper.callback;
        String json = (String) this.payload;
        if (json == null || json.toString().trim().equals("")) {
            resultCallback.onError(new ErrorInfo(-1, ""));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            // A null type returns the parsed JSONObject itself; otherwise the object is serialized
            // again and bound by Gson to that class.
            Class type = (Class) callbackWrapper.type;
            if (type == null) {
                resultCallback.onSuccess(jsonObject);
                return;
            }
            Object parsed = new Gson().fromJson(jsonObject.toString(), type);
            if (parsed != null) {
                resultCallback.onSuccess(parsed);
                return;
            } else {
                resultCallback.onError(new ErrorInfo(-2, ""));
                return;
            }
        } catch (Exception e) {
            resultCallback.onError(new ErrorInfo(-3, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Same blank-body rule as parseJson with code -1; the text is otherwise passed through
     * unchanged, and an exception thrown by onSuccess is reported to the same callback as -3.
     */
    private void deliverText() {
        ResultCallback resultCallback = ((HandlerCallback) this.target).callback;
        String text = (String) this.payload;
        if (text == null || text.toString().trim().equals("")) {
            resultCallback.onError(new ErrorInfo(-1, ""));
            return;
        }
        try {
            resultCallback.onSuccess(text.toString());
        } catch (Exception e) {
            resultCallback.onError(new ErrorInfo(-3, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Looks up the WorkSpec whose id is the payload string; an unknown id or a spec without
     * constraints is ignored.
     */
    private void cacheResult() {
        WorkSpec workRecord = ((ForegroundTracker) this.target).workManager.getWorkDatabase().workSpecDao().getWorkSpec((String) this.payload);
        if (workRecord == null || !workRecord.hasConstraints()) {
            return;
        }
        // The cache put, the pending add and the hand-off to the processor happen under the
        // tracker's lock, so another thread never sees the cache and the pending set out of step,
        // and the processor always receives the whole pending set.
        synchronized (((ForegroundTracker) this.target).lock) {
            ((ForegroundTracker) this.target).cache.put(h0_2.j(workRecord), workRecord);
            ((ForegroundTracker) this.target).pending.add(workRecord);
            ForegroundTracker tracker = (ForegroundTracker) this.target;
            tracker.processor.replace(tracker.pending);
        }
    }

    @Override
    public void run() {
        // Only used as the scan index in the kind 1 branch.
        int i = 0;
        switch (this.kind) {
            // Kind 0 delivers a finished ListenableFuture to a callback: an ExecutionException is
            // unwrapped to its cause, or passed whole when it has none, and any Error or
            // RuntimeException such as a CancellationException also goes to onFailure2.
            case 0: {
                FutureCallback futureCallback = (FutureCallback) this.target;
                Object result;
                try {
                    result = Futures.getDone((ListenableFuture) this.payload);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        futureCallback.onFailure2(e);
                        return;
                    } else {
                        futureCallback.onFailure2(cause);
                        return;
                    }
                } catch (Error | RuntimeException e) {
                    futureCallback.onFailure2(e);
                    return;
                }
                // Called outside the try block, so an exception thrown by onSuccess propagates
                // from run() and is not reported as a failure.
                futureCallback.onSuccess(result);
                return;
            }
            // Kind 1 acts on a held RecyclerView item only once animations are idle: it gives up
            // quietly if the list is detached, the x_2 entry has flag k set or the holder has no
            // adapter position, and it reposts itself while the item animator runs or any entry in
            // touchHelper.p has flag l unset.
            case 1: {
                a0_2 touchHelper = (a0_2) this.target;
                RecyclerView recyclerView = touchHelper.r;
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    x_2 animation = (x_2) this.payload;
                    if (!animation.k) {
                        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = animation.e;
                        if (viewHolder.getAbsoluteAdapterPosition() != -1) {
                            ItemAnimator itemAnimator = touchHelper.r.getItemAnimator();
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                ArrayList animations = touchHelper.p;
                                int size = animations.size();
                                while (true) {
                                    // Reaching the end of the list means every entry has flag l
                                    // set, so the call is made with the holder's layout position
                                    // and the task is not reposted.
                                    if (i >= size) {
                                        touchHelper.m.d.a(viewHolder.getLayoutPosition());
                                        return;
                                    }
                                    if (!((x_2) animations.get(i)).l) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // Still animating: try again on the next frame.
                            touchHelper.r.post(this);
                        }
                    }
                }
                return;
            }
            // The exception completes the payload future instead of escaping from run(), so the
            // executor thread keeps running.
            case 2:
                // The worker provides no foreground info, so the request always fails.
                try {
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th) {
                    ((SettableFuture) this.payload).setException(th);
                    return;
                }
            // Kind 3 starts the worker only if its result future p is still live: it waits for the
            // payload future, then sets p to follow startWork(); a failure in either step is
            // stored in p.
            case 3:
                if (((WorkerWrapper) this.target).p.isCancelled()) {
                    return;
                }
                try {
                    ((SettableFuture) this.payload).get();
                    Logger.get().debug(WorkerWrapper.r, "Starting work for " + ((WorkerWrapper) this.target).d.workerClassName);
                    WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                    workerWrapper.p.setFuture(workerWrapper.e.startWork());
                    return;
                } catch (Throwable th) {
                    ((WorkerWrapper) this.target).p.setException(th);
                    return;
                }
            // Kind 4 reads the worker's outcome: a non-null result is stored in g, a null result
            // is only logged, cancellation is logged at info level, and an interruption or
            // execution failure is logged as an error.
            case 4: {
                String workDescription = (String) this.payload;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                try {
                    Exception failure;
                    try {
                        androidx.work.ListenableWorker.Result result = workerWrapper.p.get();
                        if (result == null) {
                            Logger.get().error(WorkerWrapper.r, workerWrapper.d.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        Logger.get().debug(WorkerWrapper.r, workerWrapper.d.workerClassName + " returned a " + result + ".");
                        workerWrapper.g = result;
                        return;
                    } catch (CancellationException e) {
                        Logger logger = Logger.get();
                        String tag = WorkerWrapper.r;
                        String message = workDescription + " was cancelled";
                        {
                            logger.info(tag, message, e);
                        }
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    Logger.get().error(WorkerWrapper.r, workDescription + " failed because it threw an exception/error", failure);
                } finally {
                    // Runs in the finally block, so it follows every path above, including the
                    // early returns and a thrown exception.
                    workerWrapper.b();
                }
                return;
            }
            // Kind 5 logs the spec id and hands the WorkSpec to the scheduler's delegate.
            case 5:
                Logger.get().debug(Scheduler.TAG, "Scheduling work " + ((WorkSpec) this.payload).id);
                ((Scheduler) this.target).delegate.schedule((WorkSpec) this.payload);
                return;
            case 6:
                ((v_2) this.target).i((Integer[]) this.payload);
                return;
            // Kind 7 turns the download notification into a completed one: full determinate
            // progress of 100 out of 100, the done icon and text, and a content intent that opens
            // the payload Intent.
            case 7: {
                com.download.library.k_2 downloadNotifier = (com.download.library.k_2) this.target;
                com.download.library.k_2.a(downloadNotifier);
                downloadNotifier.d.getNotification().deleteIntent = null;
                // The request code is downloadNotifier.a times 10000, so a value of 3 gives 30000;
                // on API 23 and later the intent is also marked immutable, and FLAG_UPDATE_CURRENT
                // replaces the extras of an earlier intent with the same code.
                PendingIntent activity = PendingIntent.getActivity(downloadNotifier.e, downloadNotifier.a * 10000, (Intent) this.payload, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                downloadNotifier.d.notification.icon = downloadNotifier.h.getDownloadDoneIcon();
                downloadNotifier.d.setContentText(downloadNotifier.e.getString(e0_2.download_click_open));
                NotificationBuilder notificationBuilder = downloadNotifier.d;
                notificationBuilder.progressMax = 100;
                notificationBuilder.progress = 100;
                notificationBuilder.indeterminate = false;
                notificationBuilder.contentIntent = activity;
                downloadNotifier.h();
                return;
            }
            // Kind 8 reports error code 16390 to the listener with the message stored under that
            // code, along with the task's file URI and URL; a null listener means nothing happens.
            case 8: {
                com.download.library.DownloadListener downloadListener = (com.download.library.DownloadListener) this.payload;
                if (downloadListener != null) {
                    String message = (String) v_2.o.get(16390);
                    com.download.library.DownloadException downloadException = new com.download.library.DownloadException(16390, message);
                    com.download.library.DownloadTask downloadTask = (com.download.library.DownloadTask) this.target;
                    downloadListener.onResult(downloadException, downloadTask.getFileUri(), downloadTask.getUrl(), downloadTask);
                }
                return;
            }
            // Kind 9 runs the payload Runnable and calls a() in finally, so a() runs even when the
            // Runnable throws, and the exception still propagates afterwards.
            case 9: {
                com.download.library.h0_2 taskGuard = (com.download.library.h0_2) this.target;
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    taskGuard.a();
                }
                return;
            }
            // Kind 10 applies a location result to WeatherFragment: the label prefers the
            // district, then the city, then blank text.
            case 10: {
                WeatherHolder weatherHolder = (WeatherHolder) this.payload;
                String code = weatherHolder.code;
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                weatherFragment.cityName = weatherHolder.city;
                weatherFragment.districtName = weatherHolder.district;
                if (weatherFragment.addressView != null) {
                    if (!TextUtils.isEmpty(weatherFragment.districtName)) {
                        weatherFragment.addressView.setText(weatherFragment.districtName);
                    } else if (!TextUtils.isEmpty(weatherFragment.cityName)) {
                        weatherFragment.addressView.setText(weatherFragment.cityName);
                    } else {
                        weatherFragment.addressView.setText("");
                    }
                }
                TianQiBeanSeven weather = weatherHolder.weather;
                // Stored even when null, which clears any earlier app-wide value; a null value
                // leads to a fresh getWeather request routed back through CallbackRouter code 16.
                ApplicationWnl.instance.weatherData = weather;
                if (weather != null) {
                    WeatherFragment.bindWeather(weatherFragment, weather);
                    return;
                }
                WnlApi api = WnlApi.getInstance();
                CallbackRouter callbackRouter = new CallbackRouter(16, weatherFragment);
                api.getWeather(callbackRouter);
                return;
            }
            // Kind 11 does the same for WeatherFragment2 and also stores coordinates, which are
            // read back below for the coordinate-based request when the holder carries no weather.
            case 11: {
                WeatherDetailHolder weatherDetailHolder = (WeatherDetailHolder) this.payload;
                String code = weatherDetailHolder.code;
                WeatherFragment2 weatherFragment2 = (WeatherFragment2) this.target;
                weatherFragment2.cityName = weatherDetailHolder.city;
                weatherFragment2.districtName = weatherDetailHolder.district;
                weatherFragment2.longitude = weatherDetailHolder.longitude;
                weatherFragment2.latitude = weatherDetailHolder.latitude;
                if (weatherFragment2.locationView != null) {
                    if (!TextUtils.isEmpty(weatherFragment2.districtName)) {
                        weatherFragment2.locationView.setText(weatherFragment2.districtName);
                    } else if (!TextUtils.isEmpty(weatherFragment2.cityName)) {
                        weatherFragment2.locationView.setText(weatherFragment2.cityName);
                    } else {
                        weatherFragment2.locationView.setText("");
                    }
                }
                WeatherResponse weatherResponse = weatherDetailHolder.weather;
                ApplicationWnl.instance.dataStore = weatherResponse;
                if (weatherResponse != null) {
                    weatherFragment2.bindWeatherData(weatherResponse);
                    return;
                }
                String longitude = weatherFragment2.longitude;
                String latitude = weatherFragment2.latitude;
                WnlApi api = WnlApi.getInstance();
                com.galbetia.wnl.astrology.ui.DispatchCallback actionDispatcher = new com.galbetia.wnl.astrology.ui.DispatchCallback(2, weatherFragment2);
                api.getCaiyunWeather(longitude, latitude, actionDispatcher);
                return;
            }
            // Kind 12 sets up the home screen: a horizontal list with a fixed size, a cache of 10
            // item views and a shared view pool, then the ad and almanac fragments in the payload
            // transaction.
            case 12: {
                HomeYijiFragment homeYijiFragment = (HomeYijiFragment) this.target;
                FragmentActivity fragmentActivity = homeYijiFragment.activity;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                homeYijiFragment.listRecycler.setLayoutManager(linearLayoutManager);
                homeYijiFragment.listRecycler.setHasFixedSize(true);
                homeYijiFragment.listRecycler.setItemViewCacheSize(10);
                homeYijiFragment.listRecycler.setDrawingCacheEnabled(true);
                homeYijiFragment.listRecycler.setRecycledViewPool(homeYijiFragment.viewPool);
                homeYijiFragment.listRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                HuangliAdapter huangliAdapter = new HuangliAdapter(homeYijiFragment, homeYijiFragment.getActivity());
                homeYijiFragment.titleAdapter = huangliAdapter;
                homeYijiFragment.listRecycler.setAdapter(huangliAdapter);
                // The scroll bar is a third of the screen width, so a screen width of 1080 pixels
                // gives a 360-pixel bar.
                int barWidth = homeYijiFragment.screenWidth / 3;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(barWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                homeYijiFragment.recyclerScrollBar.setLayoutParams(layoutParams);
                homeYijiFragment.moreImage.setOnClickListener(homeYijiFragment);
                homeYijiFragment.recyclerScrollBar.scheduleAttach(homeYijiFragment.listRecycler);
                homeYijiFragment.loadHolidayAds();
                Fragment adModuleHomeFragment = new AdModuleHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", "");
                adModuleHomeFragment.setArguments(bundle);
                // The payload must be an uncommitted transaction; every replace is added before
                // the single commit at the end of this branch.
                androidx.fragment.app.FragmentTransaction fragmentTransaction = (androidx.fragment.app.FragmentTransaction) this.payload;
                fragmentTransaction.replace(R.id.homeadFragment, adModuleHomeFragment);
                fragmentTransaction.replace(R.id.llWnladFragment, AlmanacFragment.newInstance());
                AppSettings appSettings = AppSettings.instance;
                // The lunar and Taoist day fragments are added only when their settings equal 1,
                // each opened with today's date under selectTime.
                if (appSettings.getFoRiliSwitch() == 1) {
                    String today = AppUtils.todayString();
                    Fragment lunarDayFragment = new LunarDayFragment();
                    Bundle lunarDayArgs = new Bundle();
                    lunarDayArgs.putString("selectTime", today);
                    lunarDayFragment.setArguments(lunarDayArgs);
                    fragmentTransaction.replace(R.id.llFoRili, lunarDayFragment);
                }
                if (appSettings.getDaoRiliSwitch() == 1) {
                    String today = AppUtils.todayString();
                    Fragment taoistDayFragment = new TaoistDayFragment();
                    Bundle taoistDayArgs = new Bundle();
                    taoistDayArgs.putString("selectTime", today);
                    taoistDayFragment.setArguments(taoistDayArgs);
                    fragmentTransaction.replace(R.id.llDaoRili, taoistDayFragment);
                }
                fragmentTransaction.addToBackStack(null);
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, at the cost of this change being lost if that state is later restored.
                fragmentTransaction.commitAllowingStateLoss();
                return;
            }
            // Kind 13 redraws the home calendar for its current date, replaces the almanac
            // fragment, then rebinds the previous and next grids for maxYear minus 1 and plus 1,
            // both with 1 as the last argument.
            case 13: {
                TaskRunnable taskRunnable = (TaskRunnable) this.target;
                WnlHomeFragment wnlHomeFragment = (WnlHomeFragment) taskRunnable.arg;
                wnlHomeFragment.showDate(wnlHomeFragment.currentDate);
                AlmanacFragment almanacFragment = AlmanacFragment.newInstance();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = (androidx.fragment.app.FragmentTransaction) this.payload;
                fragmentTransaction.replace(R.id.llWnladFragment, almanacFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                WnlHomeFragment wnlHomeFragment2 = (WnlHomeFragment) taskRunnable.arg;
                wnlHomeFragment2.bindCalendarGrid(wnlHomeFragment2.gridPrev, wnlHomeFragment2.maxYear - 1, 1);
                wnlHomeFragment2.bindCalendarGrid(wnlHomeFragment2.gridNext, wnlHomeFragment2.maxYear + 1, 1);
                return;
            }
            case 14:
                showDayLuck();
                return;
            // Kind 15 follows the kind 10 pattern for WeatherFragment4, except that a missing
            // weather value makes the fragment load its own data.
            case 15: {
                WeatherHolder weatherHolder = (WeatherHolder) this.payload;
                String code = weatherHolder.code;
                WeatherFragment4 weatherFragment4 = (WeatherFragment4) this.target;
                weatherFragment4.cityName = weatherHolder.city;
                weatherFragment4.districtName = weatherHolder.district;
                if (weatherFragment4.locationView != null) {
                    if (!TextUtils.isEmpty(weatherFragment4.districtName)) {
                        weatherFragment4.locationView.setText(weatherFragment4.districtName);
                    } else if (!TextUtils.isEmpty(weatherFragment4.cityName)) {
                        weatherFragment4.locationView.setText(weatherFragment4.cityName);
                    } else {
                        weatherFragment4.locationView.setText("");
                    }
                }
                TianQiBeanSeven weather = weatherHolder.weather;
                ApplicationWnl.instance.weatherData = weather;
                if (weather != null) {
                    weatherFragment4.bindWeather(weather);
                    return;
                } else {
                    weatherFragment4.loadWeatherData();
                    return;
                }
            }
            // Kind 16 follows the kind 11 pattern for WeatherFragment3, sending the request back
            // through ActionDispatcher code 17.
            case 16: {
                WeatherDetailHolder weatherDetailHolder = (WeatherDetailHolder) this.payload;
                String code = weatherDetailHolder.code;
                WeatherFragment3 weatherFragment3 = (WeatherFragment3) this.target;
                weatherFragment3.cityName = weatherDetailHolder.city;
                weatherFragment3.districtName = weatherDetailHolder.district;
                weatherFragment3.longitude = weatherDetailHolder.longitude;
                weatherFragment3.latitude = weatherDetailHolder.latitude;
                if (weatherFragment3.locationView != null) {
                    if (!TextUtils.isEmpty(weatherFragment3.districtName)) {
                        weatherFragment3.locationView.setText(weatherFragment3.districtName);
                    } else if (!TextUtils.isEmpty(weatherFragment3.cityName)) {
                        weatherFragment3.locationView.setText(weatherFragment3.cityName);
                    } else {
                        weatherFragment3.locationView.setText("");
                    }
                }
                WeatherResponse weatherResponse = weatherDetailHolder.weather;
                ApplicationWnl.instance.dataStore = weatherResponse;
                if (weatherResponse != null) {
                    WeatherFragment3.updateWeather(weatherFragment3, weatherResponse);
                    return;
                } else {
                    WnlApi.getInstance().getCaiyunWeather(weatherFragment3.longitude, weatherFragment3.latitude, new ActionDispatcher(17, weatherFragment3));
                    return;
                }
            }
            // Kind 17 shows a loading dialog only while loadingCount is positive, building a new
            // one for the payload Activity when none exists or the current one is hidden; a count
            // of 0 leaves any dialog as it is.
            case 17: {
                TaskHandler taskHandler = (TaskHandler) this.target;
                if (taskHandler.loadingCount > 0) {
                    if (taskHandler.dialog == null || !((LoadingDialog) taskHandler.dialog).isShowing()) {
                        taskHandler.dialog = new app.ui4.LoadingDialog((Activity) this.payload, "").create();
                    }
                    if (!((LoadingDialog) taskHandler.dialog).isShowing()) {
                        ((LoadingDialog) taskHandler.dialog).show();
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 18 passes the payload to onResult and then cancels the task's registration, in
            // that order.
            case 18: {
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                backgroundTask.onResult(this.payload);
                backgroundTask.cancelRegistration();
                return;
            }
            // Kind 19 logs the payload Throwable under the ThreadUtils tag and cancels the
            // registration without calling onResult.
            case 19: {
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                Log.e("ThreadUtils", "onFail: ", (Throwable) this.payload);
                backgroundTask.cancelRegistration();
                return;
            }
            // Kind 20 requests user info for the stored id even when it is 0, loads the category
            // data from file if none is held, and then builds the birth chart from the fragment's
            // date fields.
            case 20: {
                int userId = AppSettings.instance.getUserId();
                ResultCateFragment resultCateFragment = (ResultCateFragment) this.target;
                WnlApi api = WnlApi.getInstance();
                LoginCallback4 loginCallback = new LoginCallback4(resultCateFragment);
                api.getUserInfo(userId, userId, loginCallback);
                if (resultCateFragment.cateBean == null) {
                    if (AppUtils.isActivityValid(resultCateFragment.activity)) {
                        ResultCateFragment.loadCateFromFile(resultCateFragment);
                    } else {
                        ResultCateFragment.loadCateFromFile(resultCateFragment);
                    }
                }
                // Only years is checked for emptiness; the other four fields are parsed too, so
                // any of them being empty or non-numeric throws NumberFormatException.
                if (TextUtils.isEmpty(resultCateFragment.years)) {
                    return;
                }
                int i4 = Integer.parseInt(resultCateFragment.years);
                int i5 = Integer.parseInt(resultCateFragment.months);
                int i6 = Integer.parseInt(resultCateFragment.days);
                int i7 = Integer.parseInt(resultCateFragment.hours);
                int i8 = Integer.parseInt(resultCateFragment.minutes);
                // A non-empty payload is passed with the local time to getTimesByGreenwich, which
                // returns year, month, day, hour and minute in that order at indices 0 to 4.
                if (!TextUtils.isEmpty((String) this.payload)) {
                    int[] adjusted = CareerAnalyzer.getTimesByGreenwich(i4, i5, i6, i7, i8, (String) this.payload);
                    i4 = adjusted[0];
                    i5 = adjusted[1];
                    i6 = adjusted[2];
                    i7 = adjusted[3];
                    i8 = adjusted[4];
                }
                UserApi.fetchSmingResult(resultCateFragment.activity, i4, i5, i6, i7, resultCateFragment.sex, 0);
                resultCateFragment.pendingText = h0_2.I(CommonHelpers.intConcat(i4, ""), CommonHelpers.intConcat(i5, ""), CommonHelpers.intConcat(i6, ""), CommonHelpers.intConcat(i7, ""), CommonHelpers.intConcat(i8, ""));
                resultCateFragment.wxTextView0.setText(AppUtils.fromHtml("" + resultCateFragment.pendingText));
                Lunar lunar = new Solar(i4, i5, i6, i7, i8, 0).getLunar();
                EightChar eightChar = lunar.getEightChar();
                // Each pillar is its stem plus branch, and two spaces separate the year, month,
                // day and time pillars.
                resultCateFragment.baziText = eightChar.getYearGan() + eightChar.getYearZhi() + "  " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "  " + eightChar.getDayGan() + eightChar.getDayZhi() + "  " + eightChar.getTimeGan() + eightChar.getTimeZhi();
                // Takes the first character of the day's element text; the label below is set only
                // when that text has more than one character.
                resultCateFragment.dayWuXing = eightChar.getDayWuXing().substring(0, 1);
                if (!TextUtils.isEmpty(eightChar.getDayWuXing()) && eightChar.getDayWuXing().length() > 1) {
                    resultCateFragment.wxTextView2.setText(AppUtils.fromHtml("" + lunar.getYearNaYin() + "" + resultCateFragment.dayWuXing));
                    return;
                }
                return;
            }
            // Kind 21 waits on the payload future for the camera provider, stores it and binds the
            // camera; any exception is printed and the camera stays unbound.
            case 21: {
                CameraHolder cameraHolder = (CameraHolder) this.target;
                try {
                    cameraHolder.cameraProvider = (ProcessCameraProvider) ((ChainedFuture) this.payload).get();
                    cameraHolder.bindCamera();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 22 marks the focus view with flag f, shows image b when focus succeeded or
            // image c when it failed, clears pending handler work and posts a FocusRunnable of
            // mode 0 or 1 after 1000 ms; any exception is ignored.
            case 22:
                try {
                    MeteringResult flashState = (MeteringResult) ((ListenableFuture) this.payload).get();
                    ((CameraHolder) ((FocusCallbackHolder) this.target).camera).focusView.f = true;
                    if (flashState.isFocusSuccessful()) {
                        FocusImageView focusView = ((CameraHolder) ((FocusCallbackHolder) this.target).camera).focusView;
                        if (focusView.f) {
                            focusView.setImageResource(focusView.b);
                        }
                        focusView.e.removeCallbacks(null, null);
                        focusView.e.postDelayed(new FocusRunnable(focusView, 0), 1000L);
                    } else {
                        FocusImageView focusView = ((CameraHolder) ((FocusCallbackHolder) this.target).camera).focusView;
                        if (focusView.f) {
                            focusView.setImageResource(focusView.c);
                        }
                        focusView.e.removeCallbacks(null, null);
                        focusView.e.postDelayed(new FocusRunnable(focusView, 1), 1000L);
                    }
                } catch (Exception ignored) {
                }
                return;
            // Kind 23 shows the target String as a short toast through the application context, so
            // the toast keeps no reference to an activity, then stores the text in h0_2.f.
            case 23: {
                MediaUtilHelper.getInstance();
                Context applicationContext = ((Context) this.payload).getApplicationContext();
                String message = (String) this.target;
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
                h0_2.f = message;
                return;
            }
            // Kinds 24 and 26 wrap an IOException with code -1, the same code used for a blank
            // body, for the CallbackWrapper and HandlerCallback paths that kinds 25 and 27 serve.
            case 24:
                ((ResultCallback) ((CallbackWrapper) this.target).callback).onError(new ErrorInfo(-1, (IOException) this.payload));
                return;
            case 25:
                parseJson();
                return;
            case 26:
                ((HandlerCallback) this.target).callback.onError(new ErrorInfo(-1, (IOException) this.payload));
                return;
            case 27:
                deliverText();
                return;
            case 28:
                cacheResult();
                return;
            // Runs one startup initializer after waiting on its latch, then counts down the latch
            // of every dependent registered for its class, so dependents start only after this one
            // finishes; the trace section is named after the initializer class and the thread
            // drops to background priority.
            default: {
                ThemeResolver themeResolver = (ThemeResolver) this.payload;
                String simpleName = themeResolver.getClass().getSimpleName();
                int priority = ThreadConfig.priority;
                Trace.beginSection(simpleName);
                AtomicInteger atomicInteger = IdCounter.counter;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                System.currentTimeMillis();
                try {
                    // If the wait is interrupted, the trace is printed and initialization still
                    // proceeds.
                    themeResolver.latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
                System.currentTimeMillis();
                // The index selects the work: 0 sets up blur, toast and refresh defaults, 1
                // registers the activity tracker, and any other value stores the resolver in
                // ColorUtil.helper.
                switch (themeResolver.index) {
                    case 0: {
                        Context context = themeResolver.app;
                        // Double-checked locking on BlurHelper.class makes sure only one
                        // BlurHelper is created even when threads race, and a null context throws
                        // NullPointerException before the RenderScript is created.
                        if (com.bumptech.glide.ZodiacLookup.blurHelper == null) {
                            if (BlurHelper.instance == null) {
                                synchronized (BlurHelper.class) {
                                    if (BlurHelper.instance == null) {
                                        BlurHelper blurHelper = new BlurHelper();
                                        if (context == null) {
                                            throw new NullPointerException("");
                                        }
                                        RenderScript script = RenderScript.create(context.getApplicationContext());
                                        ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                                        BlurHelper.instance = blurHelper;
                                    }
                                }
                            }
                            com.bumptech.glide.ZodiacLookup.blurHelper = BlurHelper.instance;
                        }
                        ApplicationWnl applicationWnl = themeResolver.app;
                        ToastStyle toastStyle = ToastUtil.style;
                        // Toast state is set up only if the application, holder or style is
                        // missing; an existing style is kept, otherwise DefaultToastStyle is used.
                        if (ToastUtil.application == null || ToastUtil.lifecycleHolder == null || toastStyle == null) {
                            ToastUtil.application = applicationWnl;
                            LifecycleTracker lifecycleTracker = LifecycleTracker.getInstance();
                            if (applicationWnl != null) {
                                applicationWnl.registerActivityLifecycleCallbacks(lifecycleTracker);
                            }
                            LifecycleHolder lifecycleHolder = new LifecycleHolder();
                            ToastUtil.lifecycleHolder = lifecycleHolder;
                            lifecycleHolder.application = ToastUtil.application;
                            ToastUtil.style = toastStyle == null ? new DefaultToastStyle() : toastStyle;
                        }
                        // Header and footer creators share the same PageTag code, 17, and this
                        // resolver.
                        SmartRefreshLayout.setDefaultRefreshFooterCreator(new androidx.camera.core.impl.PageTag(17, themeResolver));
                        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new androidx.camera.core.impl.PageTag(17, themeResolver));
                        break;
                    }
                    case 1: {
                        ActivityTracker activityTracker = ActivityTracker.getInstance();
                        // The application must be non-null here, because its lifecycle callbacks
                        // are registered without a check.
                        ApplicationWnl applicationWnl = themeResolver.app;
                        activityTracker.application = applicationWnl;
                        applicationWnl.registerActivityLifecycleCallbacks(activityTracker);
                        break;
                    }
                    default:
                        ColorUtil.helper = themeResolver;
                        break;
                }
                System.currentTimeMillis();
                IdCounter.counter.getAndIncrement();
                // Dependents are looked up by this initializer's class and released only after the
                // initialization above returns normally; an exception there leaves them waiting on
                // their latches.
                ArrayList dependents = ((TaskDispatcher) this.target).dependents.get(themeResolver.getClass());
                if (dependents != null && dependents.size() > 0) {
                    for (ThemeResolver dependent : (ArrayList<ThemeResolver>) dependents) {
                        dependent.latch.countDown();
                    }
                }
                // Closes the section opened at the start of this branch on the same thread, as
                // Trace requires.
                Trace.endSection();
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom form, the class name and its callback joined by a comma; every
     * other kind uses the default Object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return DispatchTask.class.getSimpleName() + "," + ((FutureCallback) this.target);
            default:
                return super.toString();
        }
    }

    /**
     * Stores the arguments in target, payload, kind order; the boolean takes no part in what run()
     * does.
     */
    public DispatchTask(Object target, Object payload, int kind, boolean z) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The Callback becomes the target and the String the payload, with the kind chosen by the
     * caller.
     */
    public DispatchTask(Callback callback, String str, ArrayList list, int kind) {
        this.kind = kind;
        this.target = callback;
        this.payload = str;
    }

    /**
     * Always creates a kind 1 task; the int argument takes no part in it.
     */
    public DispatchTask(a0_2 touchHelper, x_2 animation, int i) {
        this.kind = 1;
        this.target = touchHelper;
        this.payload = animation;
    }
}
