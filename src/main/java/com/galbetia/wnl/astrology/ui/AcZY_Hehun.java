/*
 * Collects a man's and a woman's name and birth moment for a marriage-compatibility analysis, then
 * starts AcHehunTab with both. Tapping either time field opens a TimeSelectDialog that is preset
 * from that side's stored values, or from the current time if none are stored, and whose listener
 * is a DispatchingCallback built with code 17 and this activity. The boy* and girl* fields are the
 * shared state between picking and submitting: an empty year means that side has no time yet.
 * selectedGender must be set before showTimePicker so the dialog gets the right side's leap flag.
 * Submit checks both names and years, turns lunar dates into solar ones, and sends every value as
 * a string extra.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseActivity;
import app.camera.CommonHelpers;
import app.dispatch2.DispatchingCallback;
import app.ui4.TimeSelectDialog;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;

import java.util.Calendar;

public class AcZY_Hehun extends BaseActivity {
    public ImageView heHunImage;
    public EditText boyNameInput;
    public EditText girlNameInput;
    public TextView boyTimeText;
    public TextView girlTimeText;
    public TextView boyArchiveText;
    public TextView girlArchiveText;
    public TintButton submitButton;
    
    /**
     * Side whose time field was tapped last: 0 for the man and 1 for the woman. showTimePicker
     * reads it to choose which leap-month flag to pass.
     */
    public int selectedGender;
    
    /**
     * The empty string marks "no birth time chosen". Submit and the time-field click test only the
     * year, and the click handler then parses all five strings, so once the year is set the others
     * must hold integer text.
     */
    public String boyYear = "";
    public String boyMonth = "";
    public String boyDay = "";
    public String boyHour = "";
    public String boyMinute = "";
    /**
     * Leap-month flag for a lunar date. It is passed both to lunarToSolar on submit and to the
     * picker so that it opens in the same state.
     */
    public boolean boyLeapMonth;
    /**
     * Value 1 marks the stored date as lunar, and submit converts it. Any other value is sent as
     * is.
     */
    public int boyCalendarType = 0;

    public String girlYear = "";
    public String girlMonth = "";
    public String girlDay = "";
    public String girlHour = "";
    public String girlMinute = "";
    public boolean girlLeapMonth;
    public int girlCalendarType = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_hehunactivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        heHunImage = findViewById(R.id.img_hehun);
        ImageView boyAvatar = findViewById(R.id.img_boy);
        boyNameInput = findViewById(R.id.et_boy);
        boyArchiveText = findViewById(R.id.tvDanganku1);
        boyTimeText = findViewById(R.id.tv_time_boy);
        girlNameInput = findViewById(R.id.et_gril);
        girlArchiveText = findViewById(R.id.tvDanganku2);
        girlTimeText = findViewById(R.id.tv_time_gril);
        submitButton = findViewById(R.id.submit);
        
        setTitle("合婚分析");
        
        int width = AppUtils.getScreenWidth(this);
        // Keeps the banner at the 1080:499 width-to-height ratio of the screen width, using
        // integer division. For example, a width of 720 gives 720*499/1080 = 332.
        int height = width * 499 / 1080;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        heHunImage.setLayoutParams(layoutParams);
        
        // Time fields and submit share the activity's onClick, which tells them apart by view id.
        boyTimeText.setOnClickListener(this);
        girlTimeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        
        // 0 = boy, 1 = girl
        boyArchiveText.setOnClickListener(new HehunClickListener(this, 0));
        // Archive links get their own listener, which is given the side index.
        girlArchiveText.setOnClickListener(new HehunClickListener(this, 1));
    }

    @Override
    public void onClick(View view) {
        Calendar c;
        Calendar newCalendar;
        
        switch (view.getId()) {
            case R.id.submit:
                // Only a truly empty name is rejected. A name made only of spaces passes.
                if (boyNameInput.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入男方姓名");
                    return;
                }
                // Checking the year is enough, because the picked time is stored as a whole set of
                // fields.
                if (boyYear.equals("")) {
                    ToastUtil.showToast("请输入男方出生时间");
                    return;
                }
                if (girlNameInput.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入女方姓名");
                    return;
                }
                if (girlYear.equals("")) {
                    ToastUtil.showToast("请输入女方出生时间");
                    return;
                }
                
                String mIntent_Year1, mIntent_Month1, mIntent_Day1, mIntent_Hour1, mIntent_Minute1;

                // Lunar input is converted to a solar date first
                if (boyCalendarType == 1) {
                    // If parsing or conversion throws, submit stops silently, with no toast and no
                    // navigation.
                    try {
                        c = ShareTextBuilder.lunarToSolar(
                            Integer.parseInt(boyYear),
                            Integer.parseInt(boyMonth),
                            Integer.parseInt(boyDay),
                            boyLeapMonth
                        );
                    } catch (Exception e) {
                        return;
                    }

                    mIntent_Year1 = CommonHelpers.appendCalendarValue(c, Calendar.YEAR, new StringBuilder(), "");
                    // The month goes through appendCalendarField with an extra 1, unlike year and
                    // day, because Calendar.MONTH counts from 0.
                    mIntent_Month1 = CommonHelpers.appendCalendarField(c, Calendar.MONTH, 1, new StringBuilder(), "");
                    mIntent_Day1 = CommonHelpers.appendCalendarValue(c, Calendar.DAY_OF_MONTH, new StringBuilder(), "");

                    // Only the date is converted. Hour and minute pass through unchanged.
                    mIntent_Hour1 = boyHour;
                    mIntent_Minute1 = boyMinute;
                } else {
                    mIntent_Year1 = boyYear;
                    mIntent_Month1 = boyMonth;
                    mIntent_Day1 = boyDay;
                    mIntent_Hour1 = boyHour;
                    mIntent_Minute1 = boyMinute;
                }

                String mIntent_Year2, mIntent_Month2, mIntent_Day2, mIntent_Hour2, mIntent_Minute2;

                // Same lunar-to-solar path as the man's side, with the woman's fields.
                if (girlCalendarType == 1) {
                    try {
                        newCalendar = ShareTextBuilder.lunarToSolar(
                            Integer.parseInt(girlYear),
                            Integer.parseInt(girlMonth),
                            Integer.parseInt(girlDay),
                            girlLeapMonth
                        );
                    } catch (Exception e) {
                        return;
                    }

                    mIntent_Year2 = CommonHelpers.appendCalendarValue(newCalendar, Calendar.YEAR, new StringBuilder(), "");
                    mIntent_Month2 = CommonHelpers.appendCalendarField(newCalendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    mIntent_Day2 = CommonHelpers.appendCalendarValue(newCalendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");

                    mIntent_Hour2 = girlHour;
                    mIntent_Minute2 = girlMinute;
                } else {
                    mIntent_Year2 = girlYear;
                    mIntent_Month2 = girlMonth;
                    mIntent_Day2 = girlDay;
                    mIntent_Hour2 = girlHour;
                    mIntent_Minute2 = girlMinute;
                }

                // Extras ending in 1 belong to the man and those ending in 2 to the woman. The
                // dates are always solar strings at this point.
                Intent intent = new Intent();
                intent.putExtra("year1", mIntent_Year1);
                intent.putExtra("month1", mIntent_Month1);
                intent.putExtra("day1", mIntent_Day1);
                intent.putExtra("hour1", mIntent_Hour1);
                intent.putExtra("minute1", mIntent_Minute1);
                intent.putExtra("mName1", boyNameInput.getText().toString());
                
                intent.putExtra("year2", mIntent_Year2);
                intent.putExtra("month2", mIntent_Month2);
                intent.putExtra("day2", mIntent_Day2);
                intent.putExtra("hour2", mIntent_Hour2);
                intent.putExtra("minute2", mIntent_Minute2);
                intent.putExtra("mName2", girlNameInput.getText().toString());
                
                intent.setClass(this, AcHehunTab.class);
                startActivity(intent);
                break;
                
            case R.id.tv_time_boy:
                selectedGender = 0;
                
                int year1, month1, day1, hour1, minute1;
                
                // A stored time reopens the picker at that value, in the side's saved calendar
                // type.
                if (!TextUtils.isEmpty(boyYear)) {
                    year1 = Integer.parseInt(boyYear);
                    month1 = Integer.parseInt(boyMonth);
                    day1 = Integer.parseInt(boyDay);
                    hour1 = Integer.parseInt(boyHour);
                    minute1 = Integer.parseInt(boyMinute);
                    
                    showTimePicker(year1, month1, day1, hour1, minute1, boyCalendarType);
                } else {
                    // With nothing stored, the picker starts at the current time. The month is
                    // shifted by 1 because Calendar.MONTH is zero-based, so March gives 2 and
                    // becomes 3.
                    c = Calendar.getInstance();
                    year1 = c.get(Calendar.YEAR);
                    month1 = c.get(Calendar.MONTH) + 1;
                    day1 = c.get(Calendar.DAY_OF_MONTH);
                    hour1 = c.get(Calendar.HOUR_OF_DAY);
                    minute1 = c.get(Calendar.MINUTE);
                    
                    showTimePicker(year1, month1, day1, hour1, minute1, boyCalendarType);
                }
                break;
                
            // Mirrors the man's branch, with side 1 and the girl* fields.
            case R.id.tv_time_gril:
                selectedGender = 1;
                
                int year2, month2, day2, hour2, minute2;
                
                if (!TextUtils.isEmpty(girlYear)) {
                    year2 = Integer.parseInt(girlYear);
                    month2 = Integer.parseInt(girlMonth);
                    day2 = Integer.parseInt(girlDay);
                    hour2 = Integer.parseInt(girlHour);
                    minute2 = Integer.parseInt(girlMinute);
                    
                    showTimePicker(year2, month2, day2, hour2, minute2, girlCalendarType);
                } else {
                    c = Calendar.getInstance();
                    year2 = c.get(Calendar.YEAR);
                    month2 = c.get(Calendar.MONTH) + 1;
                    day2 = c.get(Calendar.DAY_OF_MONTH);
                    hour2 = c.get(Calendar.HOUR_OF_DAY);
                    minute2 = c.get(Calendar.MINUTE);
                    
                    showTimePicker(year2, month2, day2, hour2, minute2, girlCalendarType);
                }
                break;
        }
    }

    /**
     * Callers set selectedGender before calling this. The picker is preset with the given values,
     * calendar type and that side's leap flag.
     */
    public final void showTimePicker(int year, int month, int day, int hour, int minute, int calendarType) {
        // The leap flag comes from selectedGender: 0 picks the man's flag and any other value
        // picks the woman's.
        TimeSelectDialog dialog = new TimeSelectDialog(this, year, month, day, hour, minute, calendarType, selectedGender == 0 ? boyLeapMonth : girlLeapMonth);
        dialog.listener = new DispatchingCallback(17, this);
        dialog.build().show();
    }
}
