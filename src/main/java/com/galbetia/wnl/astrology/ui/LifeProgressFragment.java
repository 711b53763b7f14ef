/*
 * Shows how much of the current day, week, month and year has passed, and how much of an expected
 * lifespan has passed, as progress bars with percentage and fraction labels. Each time the
 * fragment becomes visible, onVisibleChanged takes one Joda time snapshot and fills the four
 * calendar bars in minutes. It then calls showTotalAge, which fills the life bar in hours from the
 * birth fields. setBirthDate fills those birth fields and daysSinceBirth from the logged-in user's
 * stored birthday, and it runs on visibility, after a login event, and whenever a birth string is
 * applied. Clicks toggle the settings panel, open pickers for the birth date and the expected age,
 * open an edit dialog for the motto, or open a help web page.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import app.base.LazyFragment;
import app.calendar.CalendarUtils;
import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import app.ui4.AgeChangedListener;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import bazi.ConvertActivity;
import theme.ColorUtil;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.ui4.ActionDialog;
import app.ui4.TimePickerDialog;
import app.wheel.dialog.NumberPickerDialog;
import app.wheel.format.NumberFormatter;
import app.wheel.picker.NumberWheelLayout;
import event.LoginHolder;

import java.text.DecimalFormat;
import java.util.Calendar;

public class LifeProgressFragment extends LazyFragment {

    public TextView dayPro, weekPro, monthPro, yearPro, lifePro, dayDes, weekDes
            , monthDes, yearDes, lifeDes, birthText, totalAgeText, lifeTitle1, lifeTitle2;
    public ImageView lifeSetImage;
    public LinearLayout setLayout;
    public ProgressBar dayBar, weekBar, monthBar, yearBar, lifeBar;
    public TintButton goWebButton;

    /**
     * These hold the time snapshot from the last visible refresh. daysSinceBirth stays 0 until
     * setBirthDate succeeds, and showTotalAge reads 0 as "no birth date set".
     */
    public int hour, minute, year, dayOfYear, dayOfMonth, dayOfWeek, daysSinceBirth;
    public DecimalFormat decimalFormat;
    public BaseRespBean baseResp;
    /**
     * 0 means solar and 1 means lunar. It is passed to TimePickerDialog so the picker opens in the
     * matching calendar.
     */
    public int lunarFlag = 0;
    public int loginState;

    /**
     * showTotalAge parses birthYear through birthMinute as integers, but only after a nonzero day
     * count, so the defaults are normally replaced by setBirthDate first.
     */
    public String birthInput, rawBirth = "", solarBirth = "", birthYear = "2022", birthMonth = "0", birthDay = "0",
            birthHour = "0", birthMinute = "0";
    public boolean lunarLeap;
    /**
     * The default is replaced by AppSettings' life total age each time the life bar or the age
     * label is refreshed.
     */
    public int age = 100;
    public boolean eyeIsopen = false;//默认显示用户信息隐藏
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Everything is recomputed only when the fragment becomes visible, so the bars show the
        // time of the last appearance and do not tick while shown.
        if (isVisible) {
            // All the fields come from one snapshot so the day, week, month and year bars agree
            // with each other.
            org.joda.time.LocalDateTime dt = org.joda.time.LocalDateTime.now();
            year = dt.getYear();
            dayOfYear = dt.getDayOfYear();
            dayOfMonth = dt.getDayOfMonth();
            dayOfWeek = dt.getDayOfWeek();
            hour = dt.getHourOfDay();
            minute = dt.getMinuteOfHour();

            // For example, 14:30 gives 870 of 1440 minutes, which shows "60.42%" and "14/24".
            int totalDayMinute = hour * 60 + minute; // 今日走过分钟数
            int totalDayMaxMinute = 24 * 60; // 一天分钟数
            dayBar.setMax(totalDayMaxMinute);
            dayBar.setProgress(totalDayMinute);
            dayPro.setText(decimalFormat.format((double) totalDayMinute / totalDayMaxMinute * 100) + "%");
            dayDes.setText(hour + "/24");

            // Joda numbers the weekdays with Monday as 1 and Sunday as 7, so the week starts on
            // Monday. For example, Wednesday at 14:30 gives 2*1440+870 = 3750 of 10080 minutes,
            // shown as "37.20%".
            int totalWeekMinute = (dayOfWeek - 1) * 24 * 60 + hour * 60 + minute;
            int totalWeekMaxMinute = 7 * 24 * 60;
            weekBar.setMax(totalWeekMaxMinute);
            weekBar.setProgress(totalWeekMinute);
            weekPro.setText(decimalFormat.format((double) totalWeekMinute / totalWeekMaxMinute * 100) + "%");
            weekDes.setText(dayOfWeek + "/" + 7);

            int month = dt.getMonthOfYear();
            int totalDayOfMonth = CalendarUtils.daysInMonth(year, month);
            int totalMonthMaxMinute = totalDayOfMonth * 24 * 60;
            // Full days already passed (dayOfMonth - 1) plus today's minutes. For example, the
            // 10th at 00:00 in a 31-day month gives 12960 of 44640 minutes, shown as "29.03%".
            int totalMonthMinute = (dayOfMonth - 1) * 24 * 60 + hour * 60 + minute;
            monthBar.setMax(totalMonthMaxMinute);
            monthBar.setProgress(totalMonthMinute);
            monthPro.setText(decimalFormat.format((double) totalMonthMinute / totalMonthMaxMinute * 100) + "%");
            monthDes.setText(dayOfMonth + "/" + totalDayOfMonth);

            // A leap year has 366*1440 = 527040 minutes at most, which fits easily in an int and
            // in the bar's max.
            int totalDayOfYear = new org.joda.time.LocalDate().year().isLeap() ? 366 : 365;
            int totalYearMaxMinute = totalDayOfYear * 24 * 60;
            int totalYearMinute = (dayOfYear - 1) * 24 * 60 + hour * 60 + minute;
            yearBar.setMax(totalYearMaxMinute);
            yearBar.setProgress(totalYearMinute);

            yearPro.setText(decimalFormat.format((double) totalYearMinute / totalYearMaxMinute * 100) + "%");
            yearDes.setText(dayOfYear + "/" + totalDayOfYear);

            // This uses the daysSinceBirth left by the last setBirthDate. If the user is logged
            // in, the setBirthDate call below recomputes it again.
            showTotalAge(daysSinceBirth);
            // The age is re-read here for the label because showTotalAge only refreshes it as a
            // field.
            age = AppSettings.config.getLifeTotalAge();
            CommonHelpers.appendIntAndShow(new StringBuilder(), age, "岁", totalAgeText);

            // Sets the icon and panel to match eyeIsopen, using the same pairing as the click
            // toggle in onClick.
            if (eyeIsopen) {
                lifeSetImage.setImageResource(R.drawable.bc_close_eye);
                setLayout.setVisibility(View.VISIBLE);
            } else {
                lifeSetImage.setImageResource(R.drawable.left_set);
                setLayout.setVisibility(View.GONE);
            }
            // A nonzero login id counts as logged in. Only then is the stored birthday parsed,
            // which also redraws the life bar.
            loginState = AppSettings.config.getLoginId();
            if (loginState != 0) {
                setBirthDate(AppSettings.config.getBirthday());
            }
            // The quoted default motto is used when no "LifeTitle" has been stored. Both title
            // views always show the same text.
            String lifeTitle = (String) (AppSettings.config.store).getPreference("今日不走，明天要跑", "LifeTitle");
            lifeTitle1.setText("“ " + lifeTitle + " ”");
            lifeTitle2.setText("“ " + lifeTitle + " ”");
        }

    }

    public final void setBirthDate(String s) {
        // Null or empty input changes nothing, not even the label.
        if (!TextUtils.isEmpty(s)) {
            birthText.setText(s);
            // A string without all three of the 年, 月 and 日 markers is displayed but not parsed, so
            // the earlier birth fields stay in place.
            if (s.contains("年") && s.contains("月") && s.contains("日")) {
                if (s.contains("公历")) {
                    lunarFlag = 0;
                    solarBirth = s.replace("公历", "");
                } else if (s.contains("农历")) {
                    lunarFlag = 1;
                    lunarLeap = s.contains("闰");
                    // The digits are split on "-" and indices 0 to 3 are read as year, month, day
                    // and hour, so at least four parts are expected.
                    String[] split = AppUtils.toDateDigits(s).split("-");
                    Calendar nasldb = null;
                    try {
                        nasldb = ConvertActivity.lunarToSolar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), lunarLeap);
                    } catch (Exception e) {
                        // On any parse or conversion failure the method returns. lunarFlag and
                        // lunarLeap are already updated, but solarBirth and the birth fields keep
                        // their earlier values.
                        return;
                    }
                    String year = CommonHelpers.appendCalendarField(nasldb, Calendar.YEAR, new StringBuilder(), "");
                    // Calendar.MONTH is zero-based, so an offset of 1 gives the usual month
                    // number.
                    String month = CommonHelpers.appendCalendarFieldOffset(nasldb, Calendar.MONTH, 1, new StringBuilder(), "");
                    String day = CommonHelpers.appendCalendarField(nasldb, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                    String hour = split[3];
                    // This builds a string like "1990年6月3日8时". The converted solar date is
                    // combined with the hour taken from the lunar input.
                    String monthStr = CommonHelpers.appendThree(new StringBuilder().append(year).append("年").append(month).append("月").append(day), "日", hour, "时");
                    solarBirth = monthStr;
                }
                // If the text has neither the 公历 nor the 农历 prefix, solarBirth keeps its previous
                // value, which starts as "".
                String[] strings = AppUtils.splitSolarDate(solarBirth);
                // Year, month, day and hour are all needed, so results with three or fewer parts
                // are ignored.
                if (strings.length > 3) {
                    birthYear = strings[0];
                    birthMonth = strings[1];
                    birthDay = strings[2];
                    birthHour = strings[3];
                    // The difference is counted in days from the birth date to today, and
                    // showTotalAge then uses it to draw the life bar.
                    daysSinceBirth = AppUtils.getDateDiff(birthYear + "-" + birthMonth + "-" + birthDay, AppUtils.getToday());
                    showTotalAge(daysSinceBirth);
                }
            }
        }
    }


    /**
     * 预测年龄
     */
    public final void showTotalAge(int days) {
        // When days is 0, only the prompt text changes, and the bar and percentage keep whatever
        // they showed before.
        age = AppSettings.config.getLifeTotalAge();
        if (days == 0) {
            lifeDes.setText("点击右上角设置出生日期");
        } else {
            // 出生时间
            org.joda.time.LocalDateTime beginDt = new org.joda.time.LocalDateTime(Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), Integer.parseInt(birthMinute));

            // 预计寿命终点 (a Feb 29 birth ends on Feb 28 of a common year)
            org.joda.time.LocalDateTime endDt = beginDt.plusYears(age);
            org.joda.time.LocalDateTime curDt = new org.joda.time.LocalDateTime();

            // With PeriodType.hours both spans come out as whole hours. For example, 100 years is
            // about 876,600 hours, which fits in an int. Once the current time passes the end, the
            // percentage text goes above 100% while the ProgressBar stays clamped at its max.
            org.joda.time.Period totalPeriod = new org.joda.time.Period(beginDt, endDt, org.joda.time.PeriodType.hours());
            org.joda.time.Period curPeriod = new org.joda.time.Period(beginDt, curDt, org.joda.time.PeriodType.hours());
            int total = totalPeriod.getHours();
            int cur = curPeriod.getHours();

            lifeBar.setMax(total);
            lifeBar.setProgress(cur);

            lifePro.setText(decimalFormat.format((double) cur / total * 100) + "%");
            lifeDes.setText(days + "/" + age);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_leftprogress;
    }

    @Override
    public final void initView() {
        dayPro = (TextView) findView(R.id.tvDayPro);
        weekPro = (TextView) findView(R.id.tvWeekPro);
        monthPro = (TextView) findView(R.id.tvMonthPro);
        yearPro = (TextView) findView(R.id.tvYearPro);
        lifePro = (TextView) findView(R.id.tvLifePro);
        dayDes = (TextView) findView(R.id.tvDayDes);
        weekDes = (TextView) findView(R.id.tvWeekDes);
        monthDes = (TextView) findView(R.id.tvMonthDes);
        yearDes = (TextView) findView(R.id.tvYearDes);
        lifeDes = (TextView) findView(R.id.tvLifeDes);
        lifeSetImage = (ImageView) findView(R.id.imgLifeSet);
        LinearLayout contentLayout = (LinearLayout) findView(R.id.llContent);
        setLayout = (LinearLayout) findView(R.id.llSet);
        birthText = (TextView) findView(R.id.tvBrith);
        totalAgeText = (TextView) findView(R.id.tvTotalAge);
        dayBar = (ProgressBar) findView(R.id.pbToday);
        weekBar = (ProgressBar) findView(R.id.pbWeek);
        monthBar = (ProgressBar) findView(R.id.pbMonth);
        yearBar = (ProgressBar) findView(R.id.pbYear);
        lifeBar = (ProgressBar) findView(R.id.pbLife);
        lifeTitle1 = (TextView) findView(R.id.tvLifeTitle1);
        lifeTitle2 = (TextView) findView(R.id.tvLifeTitle2);
        goWebButton = (TintButton) findView(R.id.btnGoWeb);
        // Routes taps on these five views to this fragment's onClick.
        TextFormatter.setClickListener(this, lifeSetImage, birthText, totalAgeText, lifeTitle2, goWebButton);
        // "0.00" always prints two decimals and keeps a leading zero, so 0.5 shows as "0.50".
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onClick(View v) {
        if (v == lifeSetImage) {
            // 左侧设置图标
            if (!eyeIsopen) {
                setLayout.setVisibility(View.VISIBLE);
                lifeSetImage.setImageResource(R.drawable.bc_close_eye);
                eyeIsopen = true;
            } else {
                setLayout.setVisibility(View.GONE);
                lifeSetImage.setImageResource(R.drawable.left_set);
                eyeIsopen = false;
            }
        } else if (v == birthText) {
            // 出生日期
            loginState = AppSettings.config.getLoginId();
            if (loginState != 0) {
                // The text comes from the label that setBirthDate filled, so it has the same 公历/农历
                // format.
                birthInput = birthText.getText().toString();
                // the shown birth is read into locals: the fields keep the solar birth the life bar runs from
                String birthYear, birthMonth, birthDay, birthHour;
                if(!birthInput.equals("")){
                    if (birthInput.contains("农历")) {
                        lunarFlag = 1;
                    } else {
                        lunarFlag = 0;
                    }
                    // Each part is cut between its markers. For example, "农历2020年4闰月10日8时" gives
                    // 2020, 4, 10 and 8. Without a 历 prefix, indexOf returns -1, so the cut starts
                    // at index 0.
                    birthYear = birthInput.substring(birthInput.indexOf("历") + 1, birthInput.indexOf("年"));
                    if (birthInput.contains("闰")) {
                        birthMonth = birthInput.substring(birthInput.indexOf("年") + 1, birthInput.indexOf("闰月"));
                    } else {
                        birthMonth = birthInput.substring(birthInput.indexOf("年") + 1, birthInput.indexOf("月"));
                    }
                    birthDay = birthInput.substring(birthInput.indexOf("月") + 1, birthInput.indexOf("日"));
                    birthHour = birthInput.substring(birthInput.indexOf("日") + 1, birthInput.indexOf("时"));
                }else{
                    // An empty label defaults the picker to the current solar date and hour.
                    lunarFlag = 0;

                    Calendar ca = Calendar.getInstance();
                    birthYear = CommonHelpers.appendCalendarField(ca, Calendar.YEAR, new StringBuilder(),"");
                    birthMonth = CommonHelpers.appendCalendarFieldOffset(ca, Calendar.MONTH, 1, new StringBuilder(),"");
                    birthDay = CommonHelpers.appendCalendarField(ca, Calendar.DAY_OF_MONTH, new StringBuilder(),"");
                    birthHour = CommonHelpers.appendCalendarField(ca, Calendar.HOUR_OF_DAY, new StringBuilder(),"");
                }
                // 是否为闰月

                if (birthInput.contains("闰")) {
                    TimePickerDialog mDialog = new TimePickerDialog(activity,Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), lunarFlag,true);
                    // The picked result comes back through an ActionDispatcher tagged 28 and this
                    // fragment.
                    mDialog.listener = new ActionDispatcher(28, this);
                    mDialog.build().show();
                }else{
                    TimePickerDialog mDialog = new TimePickerDialog(activity,Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), lunarFlag,false);
                    mDialog.listener = new ActionDispatcher(28, this);
                    mDialog.build().show();
                }

            } else {
                openActivity(AcLogin.class);
            }
        } else if (v == totalAgeText) {
            // 总年龄
            NumberPickerDialog picker = new NumberPickerDialog(activity, 1);
            picker.onNumberPickedListener = new app.almanac.ActionDispatcher(26, this);
            NumberFormatter f = new NumberFormatter();
            ((WheelView)((NumberWheelLayout) picker.wheelLayout).wheelView).setFormatter(f);
            ((NumberWheelLayout) picker.wheelLayout).populateIntItems(1, 150, 1);
            ((WheelView)((NumberWheelLayout) picker.wheelLayout).wheelView).setDefaultValue(age);
            // The header uses the theme's primary color, so the cancel, OK and title text are set
            // to white to stand out.
            picker.headerView.setBackgroundColor(ColorUtil.getColor(activity, R.color.theme_color_primary));
            picker.cancelView.setTextColor(Color.WHITE);
            picker.okView.setTextColor(Color.WHITE);
            picker.titleView.setText("预计寿命(岁)");
            picker.titleView.setTextColor(Color.WHITE);
            picker.applyStyle();
            picker.show();

        } else if (v == lifeTitle2) {
            // This reads the same motto key and default as onVisibleChanged, so the editor opens
            // with the text that is currently shown.
            String lifeTitle = (String) (AppSettings.config.store).getPreference("今日不走，明天要跑", "LifeTitle");
            String title = "格言";
            // The remark is always empty, so the remark view below always ends up hidden.
            String remark = "";
            ActionDialog mDialog = new ActionDialog(activity, 3);
            mDialog.setLayout(R.layout.dialog_edit);
            mDialog.setAnimStyle(R.style.IOSAnimStyle);
            mDialog.setGravity(Gravity.CENTER);
            // 初始化控件
            TextView tvTitle = (TextView) mDialog.findView(R.id.tvTitle);
            TextView tvRemark = (TextView) mDialog.findView(R.id.remark);
            mDialog.listView = (TextView) mDialog.findView(R.id.cancel);
            mDialog.listView.setOnClickListener(mDialog);
            mDialog.inputView = (EditText) mDialog.findView(R.id.content);
            mDialog.confirmView = (TextView) mDialog.findView(R.id.sure);
            //设置button事件
            ((TextView) mDialog.confirmView).setOnClickListener(mDialog);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) mDialog.context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // The dialog takes 90% of the screen width. For example, 1080 px gives 972 px.
            mDialog.setWidth(width * 9 / 10);

            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(lifeTitle)) {
                ((EditText) mDialog.inputView).setText(lifeTitle);
            }

            if (!TextUtils.isEmpty(remark)) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            // Closing the dialog is handled by a DialogCallback that holds this fragment.
            mDialog.closeView = new app.callbacks.DialogCallback(this);
            mDialog.build().show();
        } else if (v == goWebButton) {
            String rurl = "http://h5.calendar-app.example:8182/m/appwidget/appwidget-wnl.html";
            // Opens the help page about adding a home-screen widget, with its title.
            AdNavigator.openWebUrl(activity, rurl, "如何添加小组件");
        }
    }

    /**
     * 接收登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder mLoginHolder) {
        // Re-reads the login state on every login event. A zero id leaves the current birth
        // display as it is.
        loginState = AppSettings.config.getLoginId();

        if (loginState != 0) {
            setBirthDate(AppSettings.config.getBirthday());
        }
    }
}
