/*
 * Shows the result of a name analysis: the birth date and time and the name arrive as intent
 * extras, and the page fills a set of text views plus a per-character table from one NameML
 * result. onCreate binds every view, parses the date and time strings into ints and, when a
 * longitude is given, replaces them with corrected values from CareerAnalyzer. onResume renders
 * the result cached in UserApi.userInfo, or starts a request through WnlApi with a
 * LoadMoreListener built from code 21 and this activity. The share buttons and the share menu item
 * each run a ShareTask over contentLayout, the view that holds the result.
 */
package com.galbetia.wnl.ui.zysm.online;

import app.camera.CommonHelpers;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.WnlApi;

import app.base.BaseActivity;

import app.net.callback.UserApi;

import app.ui2.TextFormatter;

import bazi.CareerAnalyzer;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ChineseTextUtils;
import com.galbetia.almanac.util.ShareTask;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.model.resp.zysm.NameML;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;

/**
 * 姓名分析的结果展示页面
 */
public class ActivityXmcsResult extends BaseActivity {
    /**
     * Raw extras "syear", "smonth", "sday", "shour" and "sminute", kept as strings; onCreate
     * parses them into the int fields below.
     */
    public String yearText;
    public String monthText;
    public String dayText;
    public String hourText;
    public String minuteText;
    /**
     * Set from the "mName" extra in onCreate; each character becomes one row of the table built in
     * showNameResult.
     */
    public String personName = "";
    /**
     * Set from the "lon" extra; a null or empty value means the birth time is used without
     * correction.
     */
    public String longitude = "";
    /**
     * Parsed from the text fields, then overwritten by the longitude-corrected values when a
     * longitude is present, so requests use the corrected time.
     */
    public int birthYear, birthMonth, birthDay, birthHour, birthMinute;
    /**
     * Read from the "danfu" extra and passed unchanged to the analysis request.
     */
    public int timeMode = 0;

    /**
     * namesLayout is cleared and refilled on each render; namesInnerLayout is added back into it
     * as its first child each time.
     */
    public LinearLayout namesLayout, namesInnerLayout, contentLayout;

    public TextView xgyxText;
    public TextView jcyxText;
    public TextView rjyxText;
    public TextView cgyxText;
    public TextView tianGeText;
    public TextView renGeText;
    public TextView diGeText;
    public TextView zongGeText;
    public TextView waiGeText;

    public TextView tianGeAnalysisTitle;
    public TextView renGeAnalysisTitle;
    public TextView diGeAnalysisTitle;
    public TextView zongGeAnalysisTitle;
    public TextView waiGeAnalysisTitle;

    public TextView tianGeAnalysisMsg;
    public TextView renGeAnalysisMsg;
    public TextView diGeAnalysisMsg;
    public TextView zongGeAnalysisMsg;
    public TextView waiGeAnalysisMsg;

    public TextView tianGeAnalysisDetail;
    public TextView renGeAnalysisDetail;
    public TextView diGeAnalysisDetail;
    public TextView zongGeAnalysisDetail;
    public TextView waiGeAnalysisDetail;

    public TextView scpzTitle;
    public TextView scpzMsg;
    public TextView scpzDetail;

    public TextView renGeAsTitle;
    public TextView diGeAsTitle;
    public TextView zongGeAsTitle;
    public TextView waiGeAsTitle;

    public TextView renGeAsMsg;
    public TextView diGeAsMsg;
    public TextView zongGeAsMsg;
    public TextView waiGeAsMsg;

    /**
     * Share buttons, all routed to onClick.
     */
    public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout, moreLayout;

    /**
     * The result most recently rendered by showNameResult.
     */
    public NameML nameResult;
    /**
     * Snapshot of UserApi.userInfo taken in onResume; null makes onResume request a new analysis.
     */
    public ReturnUserInfo userInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.f_xmcs;
    }

    /**
     * Sends year, month, day and hour, each turned into a string with TextFormatter.appendAndBuild
     * on a fresh builder and an empty suffix; birthMinute is not part of the request. Because
     * onCreate runs first, the values sent are the longitude-corrected ones when a longitude was
     * given.
     */
    public final void requestNameAnalysis() {
        showLoadingDelayed("大师分析中...");
        WnlApi.getInstance().getSmingResult(TextFormatter.appendAndBuild(new StringBuilder(), birthYear, ""),
                TextFormatter.appendAndBuild(new StringBuilder(), birthMonth, ""),
                TextFormatter.appendAndBuild(new StringBuilder(), birthDay, ""),
                TextFormatter.appendAndBuild(new StringBuilder(), birthHour, ""),
                personName, timeMode, new LoadMoreListener(21, this));
    }

    /**
     * The four named targets build a ShareTask from the content view and a target label; "more"
     * uses the other constructor, which takes the promotional text before the view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pyq:
                new ShareTask(this, this.contentLayout, "朋友圈").execute(new String[]{""});
                break;
            case R.id.rl_weixin:
                new ShareTask(this, this.contentLayout, "微信好友").execute(new String[]{""});
                break;
            case R.id.rl_qq:
                new ShareTask(this, this.contentLayout, "QQ好友").execute(new String[]{""});
                break;
            case R.id.rl_qzone:
                new ShareTask(this, this.contentLayout, "QQ空间").execute(new String[]{""});
                break;
            case R.id.rl_more:
                (new ShareTask(this, "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://download.example/calendar.html", this.contentLayout)).execute(new String[]{""});
        }

    }

    /**
     * Views are bound before the extras are read, so the fields are ready before onResume can
     * render. Each time extra must be a decimal integer string, because a missing or non-numeric
     * value makes Integer.parseInt throw and stops onCreate.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle("姓名分析");
        this.contentLayout = this.findViewById(R.id.ll_content);
        this.namesLayout = this.findViewById(R.id.f_xmcs_lyt_names);
        this.namesInnerLayout = this.findViewById(R.id.f_xmcs_lyt_names_c);
        this.tianGeText = this.findViewById(R.id.f_xmcs_txt_tg);
        this.diGeText = this.findViewById(R.id.f_xmcs_txt_dg);
        this.renGeText = this.findViewById(R.id.f_xmcs_txt_rg);
        this.waiGeText = this.findViewById(R.id.f_xmcs_txt_wg);
        this.zongGeText = this.findViewById(R.id.f_xmcs_txt_zg);
        this.tianGeAnalysisTitle = this.findViewById(R.id.f_xmcs_txt_tgjx);
        this.tianGeAnalysisMsg = this.findViewById(R.id.f_xmcs_txt_tgjx_msg);
        this.tianGeAnalysisDetail = this.findViewById(R.id.f_xmcs_txt_tgjx_detail);
        this.renGeAnalysisTitle = this.findViewById(R.id.f_xmcs_txt_rgjx);
        this.renGeAnalysisMsg = this.findViewById(R.id.f_xmcs_txt_rgjx_msg);
        this.renGeAnalysisDetail = this.findViewById(R.id.f_xmcs_txt_rgjx_detail);
        this.diGeAnalysisTitle = this.findViewById(R.id.f_xmcs_txt_dgjx);
        this.diGeAnalysisMsg = this.findViewById(R.id.f_xmcs_txt_dgjx_msg);
        this.diGeAnalysisDetail = this.findViewById(R.id.f_xmcs_txt_dgjx_detail);
        this.zongGeAnalysisTitle = this.findViewById(R.id.f_xmcs_txt_zgjx);
        this.zongGeAnalysisMsg = this.findViewById(R.id.f_xmcs_txt_zgjx_msg);
        this.zongGeAnalysisDetail = this.findViewById(R.id.f_xmcs_txt_zgjx_detail);
        this.waiGeAnalysisTitle = this.findViewById(R.id.f_xmcs_txt_wgjx);
        this.waiGeAnalysisMsg = this.findViewById(R.id.f_xmcs_txt_wgjx_msg);
        this.waiGeAnalysisDetail = this.findViewById(R.id.f_xmcs_txt_wgjx_detail);
        this.scpzTitle = this.findViewById(R.id.f_xmcs_txt_scpz);
        this.scpzMsg = this.findViewById(R.id.f_xmcs_txt_scpz_msg);
        this.scpzDetail = this.findViewById(R.id.f_xmcs_txt_scpz_detail);
        this.jcyxText = this.findViewById(R.id.f_xmcs_txt_jcyx);
        this.cgyxText = this.findViewById(R.id.f_xmcs_txt_cgyx);
        this.rjyxText = this.findViewById(R.id.f_xmcs_txt_rjyx);
        this.xgyxText = this.findViewById(R.id.f_xmcs_txt_xgyx);
        this.renGeAsTitle = this.findViewById(R.id.f_xmcs_txt_rgas);
        this.diGeAsTitle = this.findViewById(R.id.f_xmcs_txt_dgas);
        this.zongGeAsTitle = this.findViewById(R.id.f_xmcs_txt_zgas);
        this.waiGeAsTitle = this.findViewById(R.id.f_xmcs_txt_wgas);
        this.renGeAsMsg = this.findViewById(R.id.f_xmcs_txt_rgas_msg);
        this.diGeAsMsg = this.findViewById(R.id.f_xmcs_txt_dgas_msg);
        this.zongGeAsMsg = this.findViewById(R.id.f_xmcs_txt_zgas_msg);
        this.waiGeAsMsg = this.findViewById(R.id.f_xmcs_txt_wgas_msg);
        pyqLayout = findViewById(R.id.rl_pyq);
        weixinLayout = findViewById(R.id.rl_weixin);
        qqLayout = findViewById(R.id.rl_qq);
        qzoneLayout = findViewById(R.id.rl_qzone);
        moreLayout = findViewById(R.id.rl_more);
        pyqLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // getExtras is dereferenced directly, so this page expects to be started with extras.
        Bundle bun = this.getIntent().getExtras();
        this.yearText = bun.getString("syear");
        this.dayText = bun.getString("sday");
        this.monthText = bun.getString("smonth");
        this.hourText = bun.getString("shour");
        this.minuteText = bun.getString("sminute");
        this.personName = bun.getString("mName");
        bun.getString("mSex");
        this.timeMode = bun.getInt("danfu");
        this.longitude = bun.getString("lon");
        this.birthYear = Integer.parseInt(this.yearText);
        this.birthMonth = Integer.parseInt(this.monthText);
        this.birthDay = Integer.parseInt(this.dayText);
        this.birthHour = Integer.parseInt(this.hourText);
        this.birthMinute = Integer.parseInt(this.minuteText);

        // The returned array is read by position as year, month, day, hour, minute, and all five
        // birth fields are replaced together. For example, a five-element result {y, m, d, h, min}
        // overwrites birthYear through birthMinute in that order.
        if (!TextUtils.isEmpty(this.longitude)) {
            int[] corrections = CareerAnalyzer.getTimesByGreenwich(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, this.longitude);
            this.birthYear = corrections[0];
            this.birthMonth = corrections[1];
            this.birthDay = corrections[2];
            this.birthHour = corrections[3];
            this.birthMinute = corrections[4];
        }
    }

    /**
     * Inflates R.menu.main, which supplies the share item handled below.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the page; share runs the same ShareTask as the "more" button. Both cases still
     * reach the superclass call.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.share:
                (new ShareTask(this, "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://download.example/calendar.html", this.contentLayout)).execute(new String[]{""});
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every return to the foreground, so a cached result is rendered again each time.
     * There are three cases: no user info starts a request, user info with a name result renders
     * it, and user info without one leaves the page as it is. Any exception thrown while rendering
     * or requesting is swallowed here.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            this.userInfo = UserApi.userInfo;
            if (this.userInfo != null) {
                if (this.userInfo.getXmcs() != null) {
                    this.showNameResult(this.userInfo.getXmcs());
                }
            } else {
                this.requestNameAnalysis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the whole page from one result and may run again on every resume. The stroke array
     * may be null or shorter than the name, in which case the missing counts show as blank rows.
     * The element array may be null or shorter, in which case its column just has fewer rows.
     */
    public final void showNameResult(NameML result) {
        this.nameResult = result;
        // The number of characters in the name sets the number of table rows; an empty name gives
        // empty columns.
        char[] nameChars = this.personName.toCharArray();
        int[] strokeCounts = this.nameResult.getKxbh();
        String[] elements = this.nameResult.getZywx();
        // Each summary line is the label, the value and the matching "_w" value in parentheses;
        // for example, getT_g returning 12 and getT_g_w returning X gives "天格:12(X)".
        this.tianGeText.setText("天格:" + this.nameResult.getT_g() + "(" + this.nameResult.getT_g_w() + ")");
        this.diGeText.setText("地格:" + this.nameResult.getD_g() + "(" + this.nameResult.getD_g_w() + ")");
        this.renGeText.setText("人格:" + this.nameResult.getR_g() + "(" + this.nameResult.getR_g_w() + ")");
        this.zongGeText.setText("总格:" + this.nameResult.getZ_g() + "(" + this.nameResult.getZ_g_w() + ")");
        this.waiGeText.setText("外格:" + this.nameResult.getW_g() + "(" + this.nameResult.getW_g_w() + ")");
        // Each of the five analysis blocks repeats the same pattern: a title with the value, a
        // message of the "_jx" value with its "_jx_jx" value in parentheses, and the "_xx" text
        // passed through AppUtils.formatText.
        this.tianGeAnalysisTitle.setText("天格为" + this.nameResult.getT_g() + "的解析");
        this.tianGeAnalysisMsg.setText(this.nameResult.getT_g_jx() + "(" + this.nameResult.getT_g_jx_jx() + ")");
        this.tianGeAnalysisDetail.setText(AppUtils.formatText(this.nameResult.getT_g_xx()));
        this.renGeAnalysisTitle.setText("人格为" + this.nameResult.getR_g() + "的解析");
        this.renGeAnalysisMsg.setText(this.nameResult.getR_g_jx() + "(" + this.nameResult.getR_g_jx_jx() + ")");
        this.renGeAnalysisDetail.setText(AppUtils.formatText(this.nameResult.getR_g_xx()));
        this.diGeAnalysisTitle.setText("地格为" + this.nameResult.getD_g() + "的解析");
        this.diGeAnalysisMsg.setText(this.nameResult.getD_g_jx() + "(" + this.nameResult.getD_g_jx_jx() + ")");
        this.diGeAnalysisDetail.setText(AppUtils.formatText(this.nameResult.getD_g_xx()));
        this.zongGeAnalysisTitle.setText("总格为" + this.nameResult.getZ_g() + "的解析");
        this.zongGeAnalysisMsg.setText(this.nameResult.getZ_g_jx() + "(" + this.nameResult.getZ_g_jx_jx() + ")");
        this.zongGeAnalysisDetail.setText(AppUtils.formatText(this.nameResult.getZ_g_xx()));
        this.waiGeAnalysisTitle.setText("外格为" + this.nameResult.getW_g() + "的解析");
        this.waiGeAnalysisMsg.setText(this.nameResult.getW_g_jx() + "(" + this.nameResult.getW_g_jx_jx() + ")");
        this.waiGeAnalysisDetail.setText(AppUtils.formatText(this.nameResult.getW_g_xx()));
        // The configuration string joins the three "_w" values in the order 天, 人, 地, so changing
        // the order changes the text shown.
        this.scpzTitle.setText("您的姓名的三才配置为：" + this.nameResult.getT_g_w() + this.nameResult.getR_g_w() + this.nameResult.getD_g_w() + "。它具有如下数理诱惑力，据此会对人产生一定的影响。");
        this.scpzMsg.setText(AppUtils.formatText(this.nameResult.getSC_yy()) + "(" + AppUtils.formatText(this.nameResult.getSC_jx()) + ")");
        this.scpzDetail.setText(AppUtils.formatText(this.nameResult.getSC_zl()));
        // Three of these four lines append an unformatted "_jx" value in parentheses; the fourth
        // shows only the formatted text.
        this.jcyxText.setText(AppUtils.formatText(this.nameResult.getSC_jcy()) + "(" + this.nameResult.getSC_jcy_jx() + ")");
        this.cgyxText.setText(AppUtils.formatText(this.nameResult.getSC_xgy()) + "(" + this.nameResult.getSC_xgy_jx() + ")");
        this.rjyxText.setText(AppUtils.formatText(this.nameResult.getSC_rjgx()) + "(" + this.nameResult.getSC_rjgx_jx() + ")");
        this.xgyxText.setText(AppUtils.formatText(this.nameResult.getSC_xg()));
        this.renGeAsTitle.setText("人格" + this.nameResult.getR_g() + "有以下数理暗示");
        this.diGeAsTitle.setText("地格" + this.nameResult.getD_g() + "有以下数理暗示");
        this.zongGeAsTitle.setText("总格" + this.nameResult.getZ_g() + "有以下数理暗示");
        this.waiGeAsTitle.setText("外格" + this.nameResult.getW_g() + "有以下数理暗示");
        this.renGeAsMsg.setText(AppUtils.formatText(this.nameResult.getR_g_as()));
        this.diGeAsMsg.setText(AppUtils.formatText(this.nameResult.getD_g_as()));
        this.zongGeAsMsg.setText(AppUtils.formatText(this.nameResult.getZ_g_as()));
        this.waiGeAsMsg.setText(AppUtils.formatText(this.nameResult.getW_g_as()));
        // Clearing first keeps repeated renders, one per resume, from stacking copies of the
        // table.
        this.namesLayout.removeAllViews();
        LinearLayout layout = new LinearLayout(this);
        // Weight 1 gives the five columns inside the horizontal row equal widths.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Five vertical columns are built with identical settings; the order in which they are
        // added to the row at the end fixes the column order on screen.
        LinearLayout charColumn = new LinearLayout(this);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        charColumn.setLayoutParams(layoutParams2);
        charColumn.setOrientation(LinearLayout.VERTICAL);
        charColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout translatedColumn = new LinearLayout(this);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        translatedColumn.setLayoutParams(layoutParams3);
        translatedColumn.setOrientation(LinearLayout.VERTICAL);
        translatedColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout pinyinColumn = new LinearLayout(this);
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        pinyinColumn.setLayoutParams(layoutParams4);
        pinyinColumn.setOrientation(LinearLayout.VERTICAL);
        pinyinColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout strokeColumn = new LinearLayout(this);
        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        strokeColumn.setLayoutParams(layoutParams5);
        strokeColumn.setOrientation(LinearLayout.VERTICAL);
        strokeColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout elementColumn = new LinearLayout(this);
        LayoutParams layoutParams6 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
        elementColumn.setLayoutParams(layoutParams6);
        elementColumn.setOrientation(LinearLayout.VERTICAL);
        elementColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        // One column per property, one row per character of the name
        for (int k = 0; k < nameChars.length; k++) {
            // Every cell in the table uses the same settings: 16 dp text, fully opaque gray
            // colour, full column width and centred text.
            TextView charText = new TextView(this);
            charText.setText("" + nameChars[k]);
            charText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            charText.setTextColor(0xff72706b);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            charText.setLayoutParams(params);
            charText.setGravity(Gravity.CENTER_HORIZONTAL);
            charColumn.addView(charText);

            TextView translateTxt = new TextView(this);
            // Each character is translated on its own through ChineseTextUtils.translateByTableA,
            // so the translated column has exactly one row per character.
            String ddc = ChineseTextUtils.translateByTableA("" + nameChars[k]).concat("");
            translateTxt.setText(ddc);
            translateTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            translateTxt.setTextColor(0xff72706b);
            android.widget.LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            translateTxt.setLayoutParams(params2);
            translateTxt.setGravity(Gravity.CENTER_HORIZONTAL);
            translatedColumn.addView(translateTxt);

            // Concatenating with "" gives a String whatever toPinyin returns; a null result would
            // show as the text "null".
            String s = "" + ChineseTextUtils.toPinyin("" + nameChars[k]);
            TextView yintStr = new TextView(this);
            yintStr.setText(s);
            yintStr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            yintStr.setTextColor(0xff72706b);
            android.widget.LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            yintStr.setLayoutParams(params3);
            yintStr.setGravity(Gravity.CENTER_HORIZONTAL);
            pinyinColumn.addView(yintStr);

            // The stroke cell is always added, left empty when no count exists for that index, so
            // this column always has one row per character; with a three-character name and two
            // counts, the third row is blank.
            TextView text = new TextView(this);
            if (strokeCounts != null && strokeCounts.length > k) {
                CommonHelpers.appendIntAndSetText(new StringBuilder(), strokeCounts[k], "", text);
            }
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            text.setTextColor(0xff72706b);
            android.widget.LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(params4);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            strokeColumn.addView(text);

            // The element cell is added only when a value exists. Because indices run upward, any
            // missing entries fall at the end: with three characters and two elements, the first
            // two rows still line up and the third is absent.
            TextView elementText = new TextView(this);
            if (elements != null && elements.length > k) {
                CommonHelpers.appendTwoAndSetText(new StringBuilder(), elements[k], "", elementText);
                elementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                elementText.setTextColor(0xff72706b);
                android.widget.LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                elementText.setLayoutParams(params5);
                elementText.setGravity(Gravity.CENTER_HORIZONTAL);
                elementColumn.addView(elementText);
            }
        }
        // The columns are added in the order character, translation, pinyin, stroke count,
        // element; each one takes an equal share of the row width.
        layout.addView(charColumn);
        layout.addView(translatedColumn);
        layout.addView(pinyinColumn);
        layout.addView(strokeColumn);
        layout.addView(elementColumn);

        // namesInnerLayout goes back in first so it sits above the generated table. addView needs
        // it to have no parent here, which the removeAllViews call above ensures when it was
        // already a child of namesLayout.
        this.namesLayout.addView(this.namesInnerLayout);
        this.namesLayout.addView(layout);
    }
}
