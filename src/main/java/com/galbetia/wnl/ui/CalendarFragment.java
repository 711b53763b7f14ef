/*
 * Shows a Zi Wei chart for one birth date and time. initView reads the birth fields from the
 * fragment arguments, builds the twelve palace boxes and wires their clicks. Each time the page
 * becomes visible, calculateChart turns the birth into a lunar date and loads a bundled page into
 * the WebView through HoroscopeWebViewClient. fillAstrolabe then reads astrolabeData to write the
 * header labels and every palace box and to build the four period lists, and fillPalaceView
 * redraws one box for the period level picked by the mode flags. showLimitTime reloads the page
 * for a chosen lunar date, and a BaziArgsEvent replaces the birth fields and recomputes;
 * fillPalaceView's default branch reads the astrolabe field, so fillAstrolabe must have run on the
 * current data first.
 */
package com.galbetia.wnl.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyFragment;
import app.ui2.TextFormatter;
import strings.StringHelper;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.IztroAll;
import com.galbetia.wnl.model.IztroAll.AstrolabeBean.PalacesBean;
import com.galbetia.wnl.model.IztroAll.AstrolabeBean.PalacesBean.AdjectiveStarsBean;
import com.galbetia.wnl.model.IztroAll.AstrolabeBean.PalacesBean.MajorStarsBean;
import com.galbetia.wnl.model.IztroAll.AstrolabeBean.PalacesBean.MinorStarsBean;
import com.galbetia.wnl.model.ZiweiGongBean;
import com.galbetia.wnl.astrology.ui.CalendarDayAdapter;
import com.galbetia.wnl.astrology.ui.CalendarItemClickListener2;
import com.galbetia.wnl.astrology.ui.CalendarItemClickListener3;
import com.galbetia.wnl.astrology.ui.ContentAdapter3;
import com.galbetia.wnl.astrology.ui.GenderRadioListener;
import com.galbetia.wnl.astrology.ui.HoroscopeWebViewClient;
import com.galbetia.wnl.astrology.ui.LiunianAdapter;
import com.galbetia.wnl.astrology.ui.MenuClickListener2;
import com.galbetia.wnl.astrology.ui.PalaceDecadalComparator;
import com.galbetia.almanac.util.AppUtils;
import event.BaziArgsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All chart state sits in public fields because the listener and adapter classes are built with
 * this fragment, and the static helpers showLimitTime and fillAstrolabe work only through those
 * fields.
 */
public class CalendarFragment extends LazyFragment {

    /**
     * The twelve box containers from fra_iztro. The palace at list position i (counting from 0) is
     * drawn in ziwei(i+1), which is why highlightPalace is called with index + 1 and its switch
     * runs from 1 to 12.
     */
    public LinearLayout ziwei1;
    public LinearLayout ziwei2;
    public LinearLayout ziwei3;
    public LinearLayout ziwei4;
    public LinearLayout ziwei5;
    public LinearLayout ziwei6;
    public LinearLayout ziwei7;

    public LinearLayout ziwei8;
    public LinearLayout ziwei9;
    public LinearLayout ziwei10;
    public LinearLayout ziwei11;
    public LinearLayout ziwei12;

    /**
     * One inflated ziwei2 layout per box. palaceItemN is added to ziweiN in initView and filled
     * from palace N-1 by fillAstrolabe and, for a period level, by fillPalaceView.
     */
    public View palaceItem1;
    public View palaceItem2;
    public View palaceItem3;
    public View palaceItem4;
    public View palaceItem5;
    public View palaceItem6;
    public View palaceItem7;

    public View palaceItem8;
    public View palaceItem9;
    public View palaceItem10;
    public View palaceItem11;
    public View palaceItem12;

    /**
     * Birth fields as decimal strings from the arguments or a BaziArgsEvent. calculateChart
     * overwrites an empty hour or minute with the current one, and birthYear, birthMonth and
     * birthDay are only used to build solarDate.
     */
    public String birthYear = "";
    public String birthMonth = "";
    public String birthDay = "";
    public String birthHour = "";
    public String birthMinute = "";
    public String personName = "";
    /**
     * calculateChart treats any value except the exact string 男, including null or empty, as
     * female when setting the radio buttons.
     */
    public String gender = "男";

    public LinearLayout contentLayout;
    /**
     * Period lists: rvDaxian shows the sorted palaces through decadalAdapter, and the yearly,
     * monthly and daily recyclers get fresh adapters each time fillAstrolabe runs.
     */
    public RecyclerView rvDaxian;
    public RecyclerView yearlyRecycler;
    public CalendarDayAdapter decadalAdapter;
    public LiunianAdapter yearlyAdapter;
    public LiunianAdapter monthlyAdapter;
    public ContentAdapter3 dailyAdapter;
    public RecyclerView monthlyRecycler;
    public RecyclerView dailyRecycler;

    public TextView tvName;
    public TextView tvTianming;
    public TextView tvGongli;
    public TextView tvNongli;
    public TextView tvBazi;
    public TextView tvTime;
    public TextView tvStar;

    public TextView tvMinggong;
    public TextView tvShenggong;
    public TextView tvMingzhu;
    public TextView tvShenzhu;
    public TextView tvLimitTime;

    /**
     * Shows the charted solar date and time, set by calculateChart; a tap on it is routed to
     * MenuClickListener2 with code 4.
     */
    public TextView tvSelectedTime;
    public TintRadioButton maleRadio;
    public TintRadioButton femaleRadio;
    public RadioGroup genderGroup;
    /**
     * Index i holds the view drawn in ziwei(i+1). The array of nulls created here is replaced in
     * initView, and fillAstrolabe indexes it by palace position, so an astrolabe with more than
     * twelve palaces would run past its end.
     */
    public View[] palaceItems = new View[12];

    /**
     * Lunar year, month and day of the birth after calculateChart runs; these starting values hold
     * only until the first calculation, and selectedMonth never carries the leap sign.
     */
    public int selectedYear = 2024;
    public int selectedMonth = 1;
    public int selectedDay = 1;
    /**
     * lunarYear is also the base of the ten-year list that fillAstrolabe stores on each palace.
     */
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;

    /**
     * Set from the birth hour through AppUtils.shichenIndexOf, or from the current hour when
     * initView finds no hour.
     */
    public int shichenIndex;//时辰
    public TintButton likeButton;
    public TintButton shareButton;
    public TintButton analysisButton;
    public WebView webView;
    public List palaceList = new ArrayList<>();
    /**
     * Set by fillAstrolabe from astrolabeData. The default branch of fillPalaceView reads this
     * field, while the rest of that method goes to astrolabeData directly.
     */
    public IztroAll.AstrolabeBean astrolabe;
    public IztroAll astrolabeData;
    public ArrayList itemList = new ArrayList<>();
    /** The months of the selected year (LunarMonth), shown by the monthly list. */
    public List monthsInYear;
    /** The days of the selected month, shown by the daily list. */
    public ArrayList dayList;
    /**
     * These flags choose the period shown. fillPalaceView and showLimitTime test them finest
     * first, so dailyMode outranks monthlyMode, then yearlyMode, then decadalMode.
     */
    public boolean decadalMode = false;
    public boolean yearlyMode = false;
    public boolean monthlyMode = false;
    public boolean dailyMode = false;
    /**
     * Birth date as zero-padded yyyy-MM-dd, so year 1990, month 5, day 7 gives 1990-05-07.
     * calculateChart splits it on the hyphen into three ints, so it has to keep exactly that
     * shape.
     */
    public String solarDate;
    public ZiweiGongBean gongBean;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_iztro;
    }

    @Override
    public final void initView() {
        Bundle arguments = getArguments();
        // Without arguments the birth fields keep their defaults and solarDate stays null, so
        // calculateChart later charts the current date and time. With arguments, a missing key
        // sets its field to null instead of keeping the default, since Bundle.getString returns
        // null for it.
        if (arguments != null) {
            birthYear = arguments.getString("years");
            birthMonth = arguments.getString("months");
            birthDay = arguments.getString("days");
            birthHour = arguments.getString("hours");
            birthMinute = arguments.getString("minutes");
            personName = arguments.getString("mName");
            gender = arguments.getString("mSex");
            String lon = arguments.getString("lon");
            String lat = arguments.getString("lat");
            // The chart is for this birth, as onEventMainThread sets it for a switched record.
            if (!TextUtils.isEmpty(birthYear)) {
                // With birthYear present, birthMonth and birthDay must also parse as ints, or
                // Integer.parseInt throws NumberFormatException and initView stops here.
                solarDate = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                // Example: an empty birthHour at 14:20 gives the index for hour 14, while
                // birthHour 7 gives the index for hour 7 whatever the clock says.
                shichenIndex = AppUtils.shichenIndexOf(TextUtils.isEmpty(birthHour) ? AppUtils.currentHour() : Integer.parseInt(birthHour));
            }
        }
        LinearLayout flAdView = (LinearLayout) findViewById2(R.id.flAdView);
        webView = (WebView) findViewById2(R.id.webView);
        TextView tvContent = (TextView) findViewById2(R.id.tvContent);
        ziwei4 = (LinearLayout) findViewById2(R.id.ziwei4);

        ziwei5 = (LinearLayout) findViewById2(R.id.ziwei5);
        ziwei6 = (LinearLayout) findViewById2(R.id.ziwei6);
        ziwei7 = (LinearLayout) findViewById2(R.id.ziwei7);
        ziwei3 = (LinearLayout) findViewById2(R.id.ziwei3);
        tvName = (TextView) findViewById2(R.id.tv_name);
        tvTianming = (TextView) findViewById2(R.id.tv_tianming);
        tvGongli = (TextView) findViewById2(R.id.tv_gongli);
        tvNongli = (TextView) findViewById2(R.id.tv_nongli);
        tvBazi = (TextView) findViewById2(R.id.tv_bazi);
        ziwei8 = (LinearLayout) findViewById2(R.id.ziwei8);
        ziwei2 = (LinearLayout) findViewById2(R.id.ziwei2);
        tvMinggong = (TextView) findViewById2(R.id.tv_minggong);
        tvShenggong = (TextView) findViewById2(R.id.tv_shenggong);
        tvMingzhu = (TextView) findViewById2(R.id.tv_mingzhu);
        tvShenzhu = (TextView) findViewById2(R.id.tv_shenzhu);
        ziwei9 = (LinearLayout) findViewById2(R.id.ziwei9);
        ziwei1 = (LinearLayout) findViewById2(R.id.ziwei1);
        ziwei12 = (LinearLayout) findViewById2(R.id.ziwei12);
        ziwei11 = (LinearLayout) findViewById2(R.id.ziwei11);
        ziwei10 = (LinearLayout) findViewById2(R.id.ziwei10);
        tvTime = (TextView) findViewById2(R.id.tvTime);
        tvStar = (TextView) findViewById2(R.id.tvStar);

        rvDaxian = (RecyclerView) findViewById2(R.id.rvDaxian);
        yearlyRecycler = (RecyclerView) findViewById2(R.id.rvLiuNian);
        monthlyRecycler = (RecyclerView) findViewById2(R.id.rvLiuYue);
        tvLimitTime = (TextView) findViewById2(R.id.tv_yunxian);
        dailyRecycler = (RecyclerView) findViewById2(R.id.rvLiuRi);

        maleRadio = (TintRadioButton) findViewById2(R.id.radioBoy);
        femaleRadio = (TintRadioButton) findViewById2(R.id.radioGril);
        analysisButton = (TintButton) findViewById2(R.id.btnXtJs);
        tvSelectedTime = (TextView) findViewById2(R.id.tvSelect2);
        genderGroup = (RadioGroup) findViewById2(R.id.rgGender);
        likeButton = (TintButton) findViewById2(R.id.btnZan);
        LinearLayout llBottom = (LinearLayout) findViewById2(R.id.llBottom);
        shareButton = (TintButton) findViewById2(R.id.btnShare);
        contentLayout = (LinearLayout) findViewById2(R.id.llContent);

        WebSettings webSetting = webView.getSettings();
        // JavaScript is switched on so the scripts in the bundled callJavaScript.html page, loaded
        // by calculateChart and showLimitTime, can run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //生成宫位view
        palaceItem1 = inflater.inflate(R.layout.ziwei2, null, false);
        // Each inflate uses a null parent and attachToRoot false, so every box gets its own
        // separate view tree, with its own TextViews, that joins the screen only through the
        // addView calls below.
        palaceItem2 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem3 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem4 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem5 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem6 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem7 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem8 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem9 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem10 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem11 = inflater.inflate(R.layout.ziwei2, null, false);
        palaceItem12 = inflater.inflate(R.layout.ziwei2, null, false);
        // The array order matches palaceItem1 to palaceItem12, keeping the rule that
        // palaceItems[i] is the view inside ziwei(i+1).
        palaceItems = new View[]{
                palaceItem1,
                palaceItem2,
                palaceItem3,
                palaceItem4,
                palaceItem5,
                palaceItem6,
                palaceItem7,
                palaceItem8,
                palaceItem9,
                palaceItem10,
                palaceItem11,
                palaceItem12
        };


        //        天盘宫位
        ziwei1.addView(palaceItem1);
        // Every box gets a MenuClickListener2 with its own code: ziwei1 to ziwei9 use 7 to 15,
        // ziwei10 to ziwei12 use 0 to 2, and the analysis button, time label, like button and
        // share button below take 3 to 6, so the sixteen codes 0 to 15 are all distinct.
        ziwei1.setOnClickListener(new MenuClickListener2(this, 7));

        ziwei2.addView(palaceItem2);
        ziwei2.setOnClickListener(new MenuClickListener2(this, 8));

        ziwei3.addView(palaceItem3);
        ziwei3.setOnClickListener(new MenuClickListener2(this, 9));

        ziwei4.addView(palaceItem4);
        ziwei4.setOnClickListener(new MenuClickListener2(this, 10));

        ziwei5.addView(palaceItem5);
        ziwei5.setOnClickListener(new MenuClickListener2(this, 11));

        ziwei6.addView(palaceItem6);
        ziwei6.setOnClickListener(new MenuClickListener2(this, 12));

        ziwei7.addView(palaceItem7);
        ziwei7.setOnClickListener(new MenuClickListener2(this, 13));

        ziwei8.addView(palaceItem8);
        ziwei8.setOnClickListener(new MenuClickListener2(this, 14));

        ziwei9.addView(palaceItem9);
        ziwei9.setOnClickListener(new MenuClickListener2(this, 15));

        ziwei10.addView(palaceItem10);
        ziwei10.setOnClickListener(new MenuClickListener2(this, 0));

        ziwei11.addView(palaceItem11);
        ziwei11.setOnClickListener(new MenuClickListener2(this, 1));

        ziwei12.addView(palaceItem12);
        ziwei12.setOnClickListener(new MenuClickListener2(this, 2));
        analysisButton.setOnClickListener(new MenuClickListener2(this, 3));
        tvSelectedTime.setOnClickListener(new MenuClickListener2(this, 4));
        genderGroup.setOnCheckedChangeListener(new GenderRadioListener(0, this));
        likeButton.setOnClickListener(new MenuClickListener2(this, 5));
        shareButton.setOnClickListener(new MenuClickListener2(this, 6));
        // The palace-star readings (wnldb/wnlzw.txt1) that 先天命盘解析 lists, into gongBean.
        new com.galbetia.wnl.astrology.ui.ZiweiChartTask(2, this).execute("");
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            TextFormatter.postDelayed(this, () -> calculateChart(), 300L);
        }
    }

    /**
     * Resets all twelve boxes to ziwei_n, then for an index from 1 to 12 colors that box ziwei_1,
     * the boxes 4 and 8 steps on (wrapping past 12) ziwei_2, and the box 6 steps on ziwei_3.
     * Example: index 3 colors ziwei3, then ziwei7 and ziwei11, then ziwei9. Any other index, such
     * as -1, leaves every box plain, and because of the reset only the last call's pattern stays
     * on screen.
     */
    public final void highlightPalace(int index) {
        //把宫位背景置为普通
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei1);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei2);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei3);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei4);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei5);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei6);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei7);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei8);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei9);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei10);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei11);
        CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_n, ziwei12);
        switch (index) {
            case 1:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei1);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei5);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei9);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei7);
                break;
            case 2:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei2);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei6);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei10);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei8);
                break;
            case 3:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei3);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei7);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei11);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei9);
                break;
            case 4:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei4);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei8);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei12);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei10);
                break;
            case 5:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei5);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei9);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei1);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei11);
                break;
            case 6:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei6);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei10);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei2);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei12);
                break;
            case 7:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei7);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei11);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei3);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei1);
                break;
            case 8:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei8);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei12);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei4);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei2);
                break;
            case 9:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei9);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei1);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei5);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei3);
                break;
            case 10:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei10);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei2);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei6);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei4);
                break;
            case 11:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei11);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei3);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei7);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei5);
                break;
            case 12:
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_1, ziwei12);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei4);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_2, ziwei8);
                CommonHelpers.setBackgroundColorRes(this, R.color.ziwei_3, ziwei6);
                break;
        }

    }

    /**
     * fill view with data
     */
    public final void fillPalaceView(int index, View view) {
        // index picks the palace from astrolabeData and the matching entry of each period's
        // getPalaceNames list, so every such list needs more than index entries. The star texts
        // are first drawn from the birth chart alone, and a set mode flag then redraws them with
        // period tags.
        TextView tvXian = view.findViewById(R.id.tvXian);
        TextView tvNian = view.findViewById(R.id.tvNian);
        TextView tvYue = view.findViewById(R.id.tvYue);
        TextView tvRi = view.findViewById(R.id.tvRi);
        TextView tvstars1 = view.findViewById(R.id.tvstars1);
        TextView tvstars2 = view.findViewById(R.id.tvstars2);
        TextView tvmajorStars = view.findViewById(R.id.tvmajorStars);
        TextView tvminorStars = view.findViewById(R.id.tvminorStars);

        // The palace comes from astrolabeData here; the final else branch reads the astrolabe
        // field instead.
        PalacesBean book = astrolabeData.getAstrolabe().getPalaces().get(index);
        //设置主星
        if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
            StringBuffer majorText = new StringBuffer();
            for (MajorStarsBean majorStar : book.getMajorStars()) {
                String mutagen = majorStar.getMutagen();
                if (!TextUtils.isEmpty(mutagen)) {
                    if (mutagen.equals("禄")) {
                        majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#458839>" + mutagen + "</font><br>");

                    } else if (mutagen.equals("权")) {
                        majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#463890>" + mutagen + "</font><br>");
                    } else if (mutagen.equals("科")) {
                        majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#4977cf>" + mutagen + "</font><br>");//蓝 #4977cf
                    } else if (mutagen.equals("忌")) {
                        majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#ca4e4e>" + mutagen + "</font><br>");//红 #ca4e4e
                    }
                } else {
                    majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br>");
                }
            }
            CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);

        }
        // Minor stars carry no birth mutagen, so each one is just its name and brightness on one
        // line.
        if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
            StringBuffer minorText = new StringBuffer();
            for (MinorStarsBean minorStar : book.getMinorStars()) {
                minorText.append(minorStar.getName() + minorStar.getBrightness() + "<br>");
            }
            CommonHelpers.setTextFromBuffer(minorText, tvminorStars);
        }

        // The flags are tested finest first: dailyMode, then monthlyMode, yearlyMode and decadalMode, and
        // the first one set picks the branch. Each branch fills the labels for its own level and
        // all coarser levels and blanks the finer ones.
        if (dailyMode) {
            //大限地支
            List<String> daxianZhis = astrolabeData.getDecadal().getPalaceNames();
            // Palace name lists for all four levels; each label gets a one-character prefix, 限, 年,
            // 月 or 日, in front of the name at this index.
            List<String> liuNianZhis = astrolabeData.getYearly().getPalaceNames();
            List<String> liuyueZhis = astrolabeData.getMonthly().getPalaceNames();
            List<String> liuri = astrolabeData.getDaily().getPalaceNames();
            tvXian.setText("限" + daxianZhis.get(index));
            tvNian.setText("年" + liuNianZhis.get(index));
            tvYue.setText("月" + liuyueZhis.get(index));
            tvRi.setText("日" + liuri.get(index));

            // Only a box whose daily name contains 命宫 calls highlightPalace, and since that call
            // resets all boxes first, filling the twelve boxes in turn leaves the pattern of the
            // last match.
            if (liuri.get(index).contains("命宫")) {
                //限宫
                highlightPalace(index + 1);
            }
            //四化
            List<String> daxuanSihua = astrolabeData.getDecadal().getMutagen();
            // Each getMutagen list is read as four star names in the order 禄, 权, 科, 忌; a null list
            // or one of any other size is skipped below.
            List<String> liunianSihua = astrolabeData.getYearly().getMutagen();
            List<String> liuyueSihua = astrolabeData.getMonthly().getMutagen();
            List<String> liuriSihua = astrolabeData.getDaily().getMutagen();

            // Per major star: name and brightness, then the birth mutagen on a new line or a bare
            // br break, then at most one tag for each level in decadal, yearly, monthly, daily
            // order. Example: 太阳 with brightness 旺, no birth mutagen, and a name containing the
            // decadal list's second entry becomes 太阳旺, a break, then 权 in #463890, and the strip
            // below plus one added break end the line.
            StringBuffer majorText = new StringBuffer();
            if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
                for (MajorStarsBean majorStar : book.getMajorStars()) {
                    String name = majorStar.getName();
                    String information = CommonHelpers.newBuilder(name)
                            .append("" + majorStar.getBrightness())
                            .toString();
                    String mutagen = majorStar.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#458839>", mutagen, "</font>");//绿  #458839
                        } else if (mutagen.equals("权")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#463890>", mutagen, "</font>");

                        } else if (mutagen.equals("科")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#4977cf>", mutagen, "</font>");//蓝 #4977cf
                        } else if (mutagen.equals("忌")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#ca4e4e>", mutagen, "</font>");//红 #ca4e4e
                        }
                    } else {
                        information = StringHelper.concatStrings(information, "<br>");

                    }
                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        // The test is name.contains(entry), so an entry matches any star name that
                        // includes it, and the else-if chain lets each level add at most one tag
                        // per star, checked in 禄, 权, 科, 忌 order.
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流月
                    if (liuyueSihua != null && liuyueSihua.size() == 4) {
                        if (name.contains(liuyueSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuyueSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuyueSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuyueSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流日
                    if (liuriSihua != null && liuriSihua.size() == 4) {
                        if (name.contains(liuriSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuriSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuriSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuriSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    // Removes any run of trailing br, br/ or br space slash breaks before exactly
                    // one is added, so a star with no tags, which ends in one break already, still
                    // ends with one break and not two.
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    majorText.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);
            }
            // Minor stars start as name, brightness and a break, so their period tags sit on the
            // line below the name; a minor star with no tag is cut back to name and brightness by
            // the strip and then given a single break.
            if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (MinorStarsBean minorStar : book.getMinorStars()) {
                    String name = minorStar.getName();
                    String information = CommonHelpers.newBuilder(name)

                            .append("" + minorStar.getBrightness())
                            .append("<br>")
                            .toString();

                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流月
                    if (liuyueSihua != null && liuyueSihua.size() == 4) {
                        if (name.contains(liuyueSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuyueSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuyueSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuyueSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流日
                    if (liuriSihua != null && liuriSihua.size() == 4) {
                        if (name.contains(liuriSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuriSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuriSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuriSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    stringBuffer.append(s + "<br>");

                }
                CommonHelpers.setTextFromBuffer(stringBuffer, tvminorStars);
            }

        } else if (monthlyMode) {
            //大限地支
            List<String> daxianZhis = astrolabeData.getDecadal().getPalaceNames();
            // Monthly level: the same rendering as the daily branch without the daily level, so
            // tvRi is blanked and only decadal, yearly and monthly tags are added.
            List<String> liuNianZhis = astrolabeData.getYearly().getPalaceNames();
            List<String> liuyueZhis = astrolabeData.getMonthly().getPalaceNames();
            tvXian.setText("限" + daxianZhis.get(index));
            tvNian.setText("年" + liuNianZhis.get(index));
            tvYue.setText("月" + liuyueZhis.get(index));
            tvRi.setText("");
            // At this level the highlight follows the monthly palace names.
            if (liuyueZhis.get(index).contains("命宫")) {
                //限宫
                highlightPalace(index + 1);
            }
            List<String> daxuanSihua = astrolabeData.getDecadal().getMutagen();
            List<String> liunianSihua = astrolabeData.getYearly().getMutagen();
            List<String> liuyueSihua = astrolabeData.getMonthly().getMutagen();
            StringBuffer majorText = new StringBuffer();
            if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
                for (MajorStarsBean majorStar : book.getMajorStars()) {
                    String name = majorStar.getName();
                    String information = CommonHelpers.newBuilder(name)
                            .append("" + majorStar.getBrightness())
                            .toString();

                    String mutagen = majorStar.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#458839>", mutagen, "</font>");//绿  #458839
                        } else if (mutagen.equals("权")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#463890>", mutagen, "</font>");

                        } else if (mutagen.equals("科")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#4977cf>", mutagen, "</font>");//蓝 #4977cf
                        } else if (mutagen.equals("忌")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#ca4e4e>", mutagen, "</font>");//红 #ca4e4e
                        }
                    } else {
                        information = StringHelper.concatStrings(information, "<br>");

                    }
                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流月
                    if (liuyueSihua != null && liuyueSihua.size() == 4) {
                        if (name.contains(liuyueSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuyueSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuyueSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuyueSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    // As in the daily branch, trailing breaks are stripped and one is added,
                    // giving each star exactly one line ending.
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    majorText.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);

            }
            if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (MinorStarsBean minorStar : book.getMinorStars()) {
                    String name = minorStar.getName();
                    String information = CommonHelpers.newBuilder(name)

                            .append("" + minorStar.getBrightness())
                            .append("<br>")
                            .toString();

                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    //流月
                    if (liuyueSihua != null && liuyueSihua.size() == 4) {
                        if (name.contains(liuyueSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liuyueSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liuyueSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liuyueSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }

                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    stringBuffer.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(stringBuffer, tvminorStars);

            }
        } else if (yearlyMode) {
            //大限地支
            List<String> daxianZhis = astrolabeData.getDecadal().getPalaceNames();
            // Yearly level: the decadal and yearly labels are filled, tvYue and tvRi are blanked,
            // and only decadal and yearly tags are added to the stars.
            List<String> liuNianZhis = astrolabeData.getYearly().getPalaceNames();
            // getStars holds one list per palace, read at the same index as the palace names.
            List<IztroAll.YearlyBean.StarsBeanX> stars = astrolabeData.getYearly().getStars().get(index);
            // tvstars2 is made visible and cleared before the names are added, so a null or empty
            // list leaves it blank; the names are joined by spaces with a trailing space.
            tvstars2.setVisibility(View.VISIBLE);
            tvstars2.setText("");
            if (stars != null && stars.size() > 0) {
                StringBuffer starNames = new StringBuffer();
                for (IztroAll.YearlyBean.StarsBeanX star : stars) {
                    starNames.append(star.getName() + " ");

                }
                tvstars2.setText(starNames.toString());
            }
            tvXian.setText("限" + daxianZhis.get(index));
            tvNian.setText("年" + liuNianZhis.get(index));
            tvYue.setText("");
            tvRi.setText("");
            tvYue.setText("");
            // At this level the highlight follows the yearly palace names.
            if (liuNianZhis.get(index).contains("命宫")) {
                //限宫
                highlightPalace(index + 1);
            }

            List<String> daxuanSihua = astrolabeData.getDecadal().getMutagen();
            List<String> liunianSihua = astrolabeData.getYearly().getMutagen();

            StringBuffer majorText = new StringBuffer();
            if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
                for (MajorStarsBean majorStar : book.getMajorStars()) {
                    String name = majorStar.getName();
                    String information = CommonHelpers.newBuilder(name)
                            .append("" + majorStar.getBrightness())
                            .toString();

                    String mutagen = majorStar.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#458839>", mutagen, "</font>");//绿  #458839
                        } else if (mutagen.equals("权")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#463890>", mutagen, "</font>");

                        } else if (mutagen.equals("科")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#4977cf>", mutagen, "</font>");//蓝 #4977cf
                        } else if (mutagen.equals("忌")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#ca4e4e>", mutagen, "</font>");//红 #ca4e4e
                        }
                    } else {
                        information = StringHelper.concatStrings(information, "<br>");

                    }
                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    // The same trailing-break strip as in the finer levels, so the yearly text
                    // ends each star with one break.
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    majorText.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);
            }

            if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (MinorStarsBean minorStar : book.getMinorStars()) {
                    String name = minorStar.getName();
                    String information = CommonHelpers.newBuilder(name)

                            .append("" + minorStar.getBrightness())
                            .append("<br>")
                            .toString();

                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    //流年
                    if (liunianSihua != null && liunianSihua.size() == 4) {
                        if (name.contains(liunianSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(liunianSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(liunianSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(liunianSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    stringBuffer.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(stringBuffer, tvminorStars);

            }

        } else if (decadalMode) {
            //大限地支
            List<String> daxianZhis = astrolabeData.getDecadal().getPalaceNames();
            // Decadal level: tvstars2 is hidden, and this palace's decadal star names go to
            // tvstars1 instead, which is cleared first so an empty list leaves it blank.
            List<IztroAll.DecadalBean.StarsBean> stars = astrolabeData.getDecadal().getStars().get(index);
            tvstars2.setVisibility(View.GONE);
            tvstars1.setText("");
            if (stars != null && stars.size() > 0) {
                StringBuffer starNames = new StringBuffer();
                for (IztroAll.DecadalBean.StarsBean star : stars) {
                    starNames.append(star.getName() + " ");

                }
                tvstars1.setText(starNames.toString());
            }
            // Only the decadal label is filled; the year, month and day labels are blanked, and
            // only decadal tags are added below.
            tvXian.setText("限" + daxianZhis.get(index));
            tvNian.setText("");
            tvYue.setText("");
            tvRi.setText("");
            if (daxianZhis.get(index).contains("命宫")) {
//                限宫
                highlightPalace(index + 1);
            }

            // A single mutagen list at this level, so each star can get at most one period tag.
            List<String> daxuanSihua = astrolabeData.getDecadal().getMutagen();

            StringBuffer majorText = new StringBuffer();
            if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
                for (MajorStarsBean majorStar : book.getMajorStars()) {
                    String name = majorStar.getName();
                    String information = CommonHelpers.newBuilder(name)
                            .append("" + majorStar.getBrightness())
                            .toString();
                    String mutagen = majorStar.getMutagen();
                    if (!TextUtils.isEmpty(mutagen)) {
                        if (mutagen.equals("禄")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#458839>", mutagen, "</font>");//绿  #458839
                        } else if (mutagen.equals("权")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#463890>", mutagen, "</font>");

                        } else if (mutagen.equals("科")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#4977cf>", mutagen, "</font>");//蓝 #4977cf
                        } else if (mutagen.equals("忌")) {
                            information = TextFormatter.concatFour(information,
                                    "<br><font  color=#ca4e4e>", mutagen, "</font>");//红 #ca4e4e
                        }
                    } else {
                        information = StringHelper.concatStrings(information, "<br>");

                    }
                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    majorText.append(s + "<br>");
                }
                CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);
            }

            if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (MinorStarsBean minorStar : book.getMinorStars()) {
                    String name = minorStar.getName();
                    String information = CommonHelpers.newBuilder(name)

                            .append("" + minorStar.getBrightness())
                            .append("<br>")
                            .toString();

                    //大限
                    if (daxuanSihua != null && daxuanSihua.size() == 4) {
                        if (name.contains(daxuanSihua.get(0))) {
                            information = StringHelper.concatStrings(information, "<font  color=#458839>" + "禄" + "</font>");//绿  #458839
                        } else if (name.contains(daxuanSihua.get(1))) {
                            information = StringHelper.concatStrings(information, "<font  color=#463890>" + "权" + "</font>");

                        } else if (name.contains(daxuanSihua.get(2))) {
                            information = StringHelper.concatStrings(information, "<font  color=#4977cf>" + "科" + "</font>");//蓝 #4977cf
                        } else if (name.contains(daxuanSihua.get(3))) {
                            information = StringHelper.concatStrings(information, "<font  color=#ca4e4e>" + "忌" + "</font>");//红 #ca4e4e
                        }
                    }
                    String s = information.replaceAll("(?:<br\\s*\\/?>)+$", "");
                    stringBuffer.append(s + "<br>");


                }
                CommonHelpers.setTextFromBuffer(stringBuffer, tvminorStars);
            }

        } else {
            // No mode flag set: the four labels are blanked and the birth rendering from the top
            // of the method is left as drawn.
            tvXian.setText("");
            tvNian.setText("");
            tvYue.setText("");
            tvRi.setText("");

            // -1 matches no case in highlightPalace, so this call only resets the boxes; the loop
            // then highlights around the palace named exactly 命宫, using its own index field plus
            // one, and needs the astrolabe field that fillAstrolabe sets.
            highlightPalace(-1);
            List<PalacesBean> palaces = astrolabe.getPalaces();
            for (PalacesBean palace : palaces) {
                if (palace.getName().equals("命宫")) {
                    highlightPalace(palace.getIndex() + 1);
                }
            }
        }

        // The new text can change the box's height, so the item is asked to be measured and laid
        // out again.
        view.requestLayout();


    }

    /**
     * Builds a Solar from solarDate and the birth hour and minute, stores the lunar date in the
     * lunar and selected fields, shows the solar time, and reloads the chart page with the solar
     * date of that lunar date and mode 0.
     */
    public final void calculateChart() {

        // Empty fields fall back to the current date, hour and minute. solarDate is the birth's
        // date from initView or onEventMainThread, so only a page given no birth charts today.
        if (TextUtils.isEmpty(solarDate)) {
            solarDate = AppUtils.currentSolarDate();
        }
        if (TextUtils.isEmpty(birthHour)) {
            // Example: an empty birthHour at 09:41 becomes 9. The filled values stay in the
            // fields, so later recalculations reuse them until new arguments or an event replace
            // them.
            birthHour = "" + AppUtils.currentHour();
        }
        if (TextUtils.isEmpty(birthMinute)) {
            birthMinute = "" + AppUtils.currentMinute();
        }

        // Only the exact string 男 checks the male button; null, empty or any other text checks the
        // female one.
        if (TextUtils.isEmpty(gender) || !gender.equals("男")) {
            maleRadio.setChecked(false);
            femaleRadio.setChecked(true);
        } else {
            maleRadio.setChecked(true);
            femaleRadio.setChecked(false);
        }
        String[] split = solarDate.split("-");
        // Seconds are always 0. birthHour and birthMinute must parse as ints, and solarDate must
        // have three numeric parts split by hyphens, or parseInt throws.
        Solar solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(birthHour), Integer.parseInt(birthMinute), 0);

        Lunar lunar = solar.getLunar();
        lunarYear = lunar.getYear();
        // lunar-java reports a leap month as a negative number. abs keeps only the month number,
        // so selectedMonth loses the leap flag and refers to the ordinary month with that number.
        lunarMonth = Math.abs(lunar.getMonth());
        lunarDay = lunar.getDay();
        // toYmdHms gives yyyy-MM-dd HH:mm:ss, for example 1990-05-07 09:41:00.
        tvSelectedTime.setText(solar.toYmdHms());
        selectedYear = lunarYear;
        selectedMonth = lunarMonth;
        selectedDay = lunarDay;
        String date = "";
        // lunar2 is built with the signed lunar.getMonth() and not selectedMonth, so a leap month
        // stays a leap month and date is the solar day of the birth's lunar date. Example:
        // solarDate 2024-02-10 is lunar year 2024, month 1, day 1, and date becomes 2024-02-10.
        if (selectedYear != 0 && selectedMonth != 0 && selectedDay != 0) {
            Lunar lunar2 = new Lunar(selectedYear, lunar.getMonth(), selectedDay);
            date = lunar2.getSolar().toYmd();
        }

        // The page is loaded again on every calculation, and HoroscopeWebViewClient gets the
        // fragment, date and mode 0, where showLimitTime passes 1; an empty date is passed on as
        // it is.
        webView.loadUrl("file:///android_asset/wnlzw/callJavaScript.html");
        webView.setWebViewClient(new HoroscopeWebViewClient(this, date, 0));
    }


    /**
     * Writes the period date to tvLimitTime and reloads the chart page with mode 1. The three ints
     * are a lunar year, month and day (a 30 in a 29-day month reads as its 29th). If any is 0, date stays empty and tvLimitTime is left as it
     * was, but the page still reloads. Example: 2024, 1, 1 with dailyMode set gives 运限时间, 2024-02-10
     * and 二〇二四年正月初一 on three lines.
     */
    public static void showLimitTime(CalendarFragment calendarFragment, int liunianzhinyin, int liuyuezhinyin, int liuriZhiYin) {
        String date = "";
        if (liunianzhinyin != 0 && liuyuezhinyin != 0 && liuriZhiYin != 0) {
            Lunar lunar = new Lunar(liunianzhinyin, liuyuezhinyin, Math.min(liuriZhiYin, LunarMonth.fromYm(liunianzhinyin, liuyuezhinyin).getDayCount()));
            // date is the solar equivalent as yyyy-MM-dd and is what the reloaded page receives
            // with mode 1.
            date = lunar.getSolar().toYmd();
            // The flags are tested finest first, as in fillPalaceView. With only monthlyMode set,
            // 2024, 1, 1 gives 运限时间 and 二〇二四年正月 on two lines, and with only yearlyMode set it
            // gives 运限时间 and 二〇二四年. decadalMode alone, or no flag, blanks the label.
            if (calendarFragment.dailyMode) {
                calendarFragment.tvLimitTime.setText("运限时间" + "\n" + lunar.getSolar().toYmd() + "\n" + lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            } else if (calendarFragment.monthlyMode) {
                calendarFragment.tvLimitTime.setText("运限时间" + "\n" + lunar.getYearInChinese() + "年" + lunar.getMonthInChinese() + "月");
            } else if (calendarFragment.yearlyMode) {
                calendarFragment.tvLimitTime.setText("运限时间" + "\n" + lunar.getYearInChinese() + "年");
            } else {
                calendarFragment.tvLimitTime.setText("");
            }

        }
        calendarFragment.webView.loadUrl("file:///android_asset/wnlzw/callJavaScript.html");
        calendarFragment.webView.setWebViewClient(new HoroscopeWebViewClient(calendarFragment, date, 1));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver the event on the main thread, which the view updates
     * inside calculateChart require.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        // Replaces every birth field from the event and recomputes at once. Like initView, this
        // path also sets solarDate, so the event's date is the one charted.
        birthYear = event.year;
        birthMonth = event.month;
        birthDay = event.day;
        birthHour = event.hour;
        birthMinute = event.minute;
        personName = event.name;
        gender = event.sex;
        // Example: year 1988, month 3, day 9 gives 1988-03-09. These three fields and event.hour
        // must parse as ints, since there is no fallback to the current hour here as there is in
        // initView.
        solarDate = String.format("%04d-%02d-%02d", Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
        shichenIndex = AppUtils.shichenIndexOf(Integer.parseInt(birthHour));
        calculateChart();
    }

    /**
     * Returns early if astrolabeData or its astrolabe is null, leaving the screen as it was.
     * Otherwise it sets the astrolabe field, writes the header labels, fills every palace box,
     * highlights the 命宫 box and rebuilds the four period lists.
     */
    public static void fillAstrolabe(CalendarFragment c) {
        if (c.astrolabeData == null) {
            return;
        }
        c.astrolabe = c.astrolabeData.getAstrolabe();
        if (c.astrolabe == null) {
            return;
        }
        // The name comes from the arguments or the event, not from the astrolabe; every other
        // header label is a fixed Chinese prefix plus an astrolabe value.
        c.tvName.setText(c.personName);
        c.tvTianming.setText("五行局：" + c.astrolabe.getFiveElementsClass());
        c.tvGongli.setText("公历：" + c.astrolabe.getSolarDate());
        c.tvNongli.setText("农历：" + c.astrolabe.getLunarDate());
        c.tvBazi.setText("四柱：" + c.astrolabe.getChineseDate());
        c.tvTime.setText("时辰：" + c.astrolabe.getTime() + "(" + c.astrolabe.getTimeRange() + ")");
        c.tvMinggong.setText("命宫：在" + c.astrolabe.getEarthlyBranchOfSoulPalace());
        c.tvShenggong.setText("身宫：在" + c.astrolabe.getEarthlyBranchOfBodyPalace());
        c.tvMingzhu.setText("命主：" + c.astrolabe.getSoul());
        c.tvShenzhu.setText("身主：" + c.astrolabe.getBody());
        c.tvStar.setText("生肖：属" + c.astrolabe.getZodiac() + "  "
                + "星座：" + c.astrolabe.getSign()
        );

        if (c.astrolabe.getPalaces() != null && c.astrolabe.getPalaces().size() > 0) {
            // Palace i goes to palaceItems[i], the view inside ziwei(i+1), so the astrolabe must
            // have at most twelve palaces.
            for (int i = 0; i < c.astrolabe.getPalaces().size(); i++) {
                View palaceItem = c.palaceItems[i];
                PalacesBean book = c.astrolabe.getPalaces().get(i);
                TextView tvmajorStars = palaceItem.findViewById(R.id.tvmajorStars);
                TextView tvminorStars = palaceItem.findViewById(R.id.tvminorStars);
                TextView tvadjectiveStars = palaceItem.findViewById(R.id.tvadjectiveStars);
                TextView tvchangsheng12 = palaceItem.findViewById(R.id.tvchangsheng12boshi12);
                TextView tvname = palaceItem.findViewById(R.id.tvname);
                TextView tvjiangqian12 = palaceItem.findViewById(R.id.tvjiangqian12suiqian12);
                TextView tvheavenlyStemearthlyBranch = palaceItem.findViewById(R.id.tvheavenlyStemearthlyBranch);
                TextView tvrange = palaceItem.findViewById(R.id.tvrange);
                TextView tvages = palaceItem.findViewById(R.id.tvages);
                // A null or empty list leaves its TextView empty. The same views are reused on
                // every fill, so each is cleared first (a palace with no major star is common).
                tvmajorStars.setText("");
                tvminorStars.setText("");
                tvadjectiveStars.setText("");
                // Major and minor stars use the same HTML form as the birth rendering at the top
                // of fillPalaceView, with the birth mutagen only and no period tags.
                if (book.getMajorStars() != null && book.getMajorStars().size() > 0) {
                    StringBuffer majorText = new StringBuffer();
                    for (MajorStarsBean majorStar : book.getMajorStars()) {
                        String mutagen = majorStar.getMutagen();
                        if (!TextUtils.isEmpty(mutagen)) {
                            if (mutagen.equals("禄")) {
                                majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#458839>" + mutagen + "</font><br>");

                            } else if (mutagen.equals("权")) {
                                majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#463890>" + mutagen + "</font><br>");
                            } else if (mutagen.equals("科")) {
                                majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#4977cf>" + mutagen + "</font><br>");//蓝 #4977cf
                            } else if (mutagen.equals("忌")) {
                                majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br><font  color=#ca4e4e>" + mutagen + "</font><br>");//红 #ca4e4e
                            }
                        } else {
                            majorText.append(majorStar.getName() + majorStar.getBrightness() + "<br>");
                        }
                    }
                    CommonHelpers.setTextFromBuffer(majorText, tvmajorStars);

                }
                if (book.getMinorStars() != null && book.getMinorStars().size() > 0) {
                    StringBuffer minorText = new StringBuffer();
                    for (MinorStarsBean minorStar : book.getMinorStars()) {
                        minorText.append(minorStar.getName() + minorStar.getBrightness() + "<br>");
                    }
                    CommonHelpers.setTextFromBuffer(minorText, tvminorStars);
                }
                // Adjective stars are plain text with a newline after each name, so unlike the
                // other two lists they are set without HTML.
                if (book.getAdjectiveStars() != null && book.getAdjectiveStars().size() > 0) {
                    StringBuffer adjectiveText = new StringBuffer();
                    for (AdjectiveStarsBean adjectiveStar : book.getAdjectiveStars()) {
                        adjectiveText.append(adjectiveStar.getName() + "\n");
                    }
                    tvadjectiveStars.setText(adjectiveText.toString());
                }


                tvname.setText(book.getName());
                // Two values per TextView, one on each line; tvjiangqian12 below follows the same
                // pattern.
                tvchangsheng12.setText(book.getChangsheng12() + "\n" + book.getBoshi12());
                // range needs at least two entries, and only the first two are read, as the start
                // and end of the age span.
                if (book.getDecadal() != null && book.getDecadal().getRange() != null && book.getDecadal().getRange().size() > 1) {
                    int start = book.getDecadal().getRange().get(0);
                    int end = book.getDecadal().getRange().get(1);
                    tvrange.setText(start + " - " + end);

                    ArrayList<Integer> liunians = new ArrayList<>();
                    // Builds ten years, from lunarYear + start - 1 to lunarYear + start + 8, and
                    // stores them on the palace bean. Example: lunarYear 1990 and start 6 give
                    // 1995 to 2004.
                    for (int offset = -1; offset < 9; offset++) {

                        liunians.add(c.lunarYear + start + offset);

                    }
                    book.setLiunians(liunians);
                }
                // Ages are joined with a space after each, so 5, 17 and 29 show as 5 17 29 with a
                // trailing space.
                if (book.getAges() != null && book.getAges().size() > 0) {
                    StringBuffer agesText = new StringBuffer();
                    for (Integer age : book.getAges()) {
                        agesText.append(age + " ");
                    }
                    tvages.setText(agesText.toString());
                }

                // Stem and branch are joined with no separator.
                tvheavenlyStemearthlyBranch.setText(book.getHeavenlyStem() + book.getEarthlyBranch());
                tvjiangqian12.setText(book.getJiangqian12() + "\n" + book.getSuiqian12());
                palaceItem.requestLayout();
            }

            if (c.astrolabe != null && c.astrolabe.getPalaces() != null && c.astrolabe.getPalaces().size() > 0) {
                List<PalacesBean> copyList = c.astrolabe.getPalaces();

                for (PalacesBean palace : c.astrolabe.getPalaces()) {
                    // Uses an exact 命宫 match and stops at the first one; the box number is the
                    // palace's own index field plus one, not its position in the list.
                    if (palace.getName().equals("命宫")) {
                        c.highlightPalace(palace.getIndex() + 1);
                        break;
                    }
                }
                // The sorted list feeds both the decadal adapter and CalendarItemClickListener2,
                // so the rows and the click handler see the same order.
                Collections.sort(copyList, new PalaceDecadalComparator());

                // Each of the four lists gets its own horizontal LinearLayoutManager, since a
                // layout manager can belong to only one RecyclerView.
                LinearLayoutManager layoutManager = new LinearLayoutManager(c.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                c.rvDaxian.setLayoutManager(layoutManager);
                // Adapters and listeners are rebuilt on every call, replacing those from the
                // previous chart. Only the decadal list is given items here; the yearly, monthly
                // and daily adapters start without any.
                c.decadalAdapter = new CalendarDayAdapter(c, c.getContext());
                c.decadalAdapter.setOnItemListener(new CalendarItemClickListener2(c, copyList));
                c.rvDaxian.setAdapter(c.decadalAdapter);
                c.decadalAdapter.setItems(copyList);

                LinearLayoutManager layoutManager2 = new LinearLayoutManager(c.getContext());
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                c.yearlyRecycler.setLayoutManager(layoutManager2);
                // LiunianAdapter gets 0 for the yearly list and 1 for the monthly one, matching
                // the codes 0 and 1 given to CalendarItemClickListener3; the daily list uses
                // ContentAdapter3 with code 2.
                c.yearlyAdapter = new LiunianAdapter(c, c.getContext(), 0);
                c.yearlyAdapter.setOnItemListener(new CalendarItemClickListener3(c, 0));
                c.yearlyRecycler.setAdapter(c.yearlyAdapter);

                LinearLayoutManager layoutManager3 = new LinearLayoutManager(c.getContext());
                layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
                c.monthlyRecycler.setLayoutManager(layoutManager3);
                c.monthlyAdapter = new LiunianAdapter(c, c.getContext(), 1);
                c.monthlyAdapter.setOnItemListener(new CalendarItemClickListener3(c, 1));
                c.monthlyRecycler.setAdapter(c.monthlyAdapter);

                LinearLayoutManager layoutManager4 = new LinearLayoutManager(c.getContext());
                layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                c.dailyRecycler.setLayoutManager(layoutManager4);
                c.dailyAdapter = new ContentAdapter3(c, c.getContext());
                c.dailyAdapter.setOnItemListener(new CalendarItemClickListener3(c, 2));
                c.dailyRecycler.setAdapter(c.dailyAdapter);

            }

        }
    }
}
