/*
 * Android screen that shows a ten-gods reading for a birth chart whose details arrive as intent
 * extras. onCreate parses the date strings, name, sex, the danfu value and the longitude. It
 * builds the chart and base-info panels, then, when a longitude is present, shifts the date and
 * time through CareerAnalyzer.adjustByLongitude. It then computes the EightChar and the
 * BaZiCalculator fields from the shifted values. onResume reads both fields in renderTenGods to
 * fill five containers: an intro and one section per pillar. The share buttons and the share menu
 * item each hand contentLayout to a ShareTask.
 */
package com.galbetia.wnl.ui.zysm.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.ShareTask;

import bazi.BaZiCalculator;
import bazi.CareerAnalyzer;
import app.model.Gender;

import app.ui2.TextFormatter;

import compat.ColorCompat;

import app.bazi.BaziAnalyzer;

import app.base.BaseActivity;

/**
 * onClick overrides a BaseActivity method, and passing this to setOnClickListener in onCreate
 * needs the class to act as a View.OnClickListener.
 */
public class ActivitySsjsResult extends BaseActivity {
	
	public LinearLayout contentLayout,baziLayout,baseInfoLayout;
	public LinearLayout tenGodLayout0;
	public LinearLayout yearPillarLayout;
	public LinearLayout monthPillarLayout;
	public LinearLayout dayPillarLayout;
	public LinearLayout hourPillarLayout;
	public TextView dayMasterText;
	public RelativeLayout pyqLayout,weixinLayout,qqLayout,qzoneLayout,moreLayout;
	public LayoutInflater layoutInflater;
	/**
	 * The birth strings hold the raw extras until onCreate parses them. The "" defaults are
	 * overwritten by Bundle.getString, which returns null for a missing key, so sex.equals later
	 * throws if "mSex" is absent.
	 */
	public String name="", sex = "", birthYear, birthMonth, birthDay, birthHour,birthMinute, longitude = "";
	/**
	 * year through minute first hold the parsed extras and are then replaced by the
	 * longitude-adjusted values. isMale is 1 only when sex equals "男", otherwise 0.
	 */
	public int year, month, day, hour,minute,isMale=1,danfu=0;
	public BaZiCalculator baziCalculator;
	public EightChar eightChar;
	@Override
	public void onClick(View view) {
		// Each of the four social buttons passes contentLayout with a target label. rl_more uses
		// the other ShareTask constructor, with a text first and the view last. Any other id falls
		// through and does nothing.
		switch (view.getId()) {
		case R.id.rl_pyq:
			new ShareTask(this, contentLayout,"朋友圈").execute("");
			break;
		case R.id.rl_weixin:
			new ShareTask(this, contentLayout,"微信好友").execute("");
			break;
		case R.id.rl_qq:
			new ShareTask(this, contentLayout,"QQ好友").execute("");
			break;
		case R.id.rl_qzone:
			new ShareTask(this, contentLayout,"QQ空间").execute("");
			break;
		case R.id.rl_more:
			new ShareTask(this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/download.html",contentLayout).execute("");
			break;
		}
	}


	/**
	 * Needs eightChar and baziCalculator already set by onCreate, so it runs from onResume and not
	 * earlier.
	 */
	public final void renderTenGods() {
		// Index 0 to 3 is year, month, day, hour. Only charAt(0) of each entry is read below,
		// which picks the stem character. That includes the hour entry, built by TextFormatter.
		String[] tgText = {eightChar.getYearGan()+ eightChar.getYearZhi(),
						   eightChar.getMonthGan()+eightChar.getMonthZhi(),
					       eightChar.getDayGan()  + eightChar.getDayZhi(),
						   TextFormatter.formatTimePillar(eightChar,new StringBuilder().append(eightChar.getTimeGan()))};
		// Each entry's first character is shown next to the matching stem, for example in the 日主天干
		// title.
		String[] wxText = {eightChar.getYearWuXing(), eightChar.getMonthWuXing(),eightChar.getDayWuXing(), eightChar.getTimeWuXing()};

		// Clearing first keeps repeated onResume calls from stacking duplicate sections.
		tenGodLayout0.removeAllViews();
		yearPillarLayout.removeAllViews();
		monthPillarLayout.removeAllViews();
		dayPillarLayout.removeAllViews();
		hourPillarLayout.removeAllViews();
		dayMasterText.setText("日主天干："+tgText[2].charAt(0)+wxText[2].charAt(0));

		// ── Chapter 1: TenGod intro ────────────────────────────────────
		TextView tv0 = new TextView(this);
		tv0.setGravity(Gravity.LEFT);
		tv0.setText("    十神，根据天干地支、阴阳五行等理论推测人的吉凶祸福等事的中国传统命理学。八字论命， "+
				"以干支阴阳五行的生克制化、刑冲合害为基础，从日柱的日干与其他各干支的关系而定出：比肩、"+
				"劫财、食神、伤官、偏财、正财、七杀、正官、偏印、正印十个专有名词，称为“十神”。其天干是阳干"+
				"见阴干，阴干见阳干为正，阳干见阳干，阴干见阴干为偏。与日干五行相同者为比肩劫财，劫财为正，"+
				"比肩为偏。十神侧重人事分析，五行侧重个人禀气分量轻重，两者相辅相成。");
		tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv0.setLineSpacing(0, 1.2f);
		tv0.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
		tv0.setTextIsSelectable(true);
		tenGodLayout0.addView(tv0);

		// ── Chapter 2: Year Pillar ─────────────────────────────────────
		{
			// The year, month, day and hour blocks share one pattern and differ only in field
			// names and labels, so a change to one usually belongs in all four. The HTML built in
			// intp is rendered by AppUtils.fromHtml.
			StringBuffer intp = new StringBuffer();
			intp.append("<font color=\"#d04040\">年天干：</font>" + tgText[0].charAt(0) + wxText[0].charAt(0)+"    "+baziCalculator.yearStemTenGod);
			intp.append("<br>"); intp.append(BaziAnalyzer.describe(baziCalculator.yearStemTenGod, "年干"));
			intp.append("<br><br>").append("<font color=\"#d04040\">年藏干：</font>");
			String[] hiddens = baziCalculator.yearHidden;
			String[] hiddenGods = baziCalculator.yearHiddenGods;
			// Null hidden stems are skipped. The ten god at the same index is appended with each
			// stem, so hiddenGods must be at least as long as hiddens.
			for (int i = 0; i < hiddens.length; i++) {
				if (hiddens[i] != null) intp.append(hiddens[i] + hiddenGods[i] + "  ");
			}
			// When the first hidden ten god is null, the describe text and the red heading are
			// left out. The interpretation line below still runs, and its key then ends in the
			// text "null".
			if (hiddenGods[0] != null) {
				intp.append("<br>"); intp.append(BaziAnalyzer.describe(hiddenGods[0], "年支"));
				intp.append("<br><br>").append("<font color=\"#d04040\">"+baziCalculator.yearStemTenGod+"坐" + hiddenGods[0] + "</font>");
			}
			// The lookup key joins the stem's ten god, "坐" and the first hidden ten god, for
			// example 正财 with 七杀 gives "正财坐七杀".
			intp.append("<br>").append(BaziAnalyzer.getInterpretation(baziCalculator.yearStemTenGod+"坐" + hiddenGods[0]));
			TextView tv = new TextView(this); tv.setGravity(Gravity.LEFT);
			tv.setText(AppUtils.fromHtml(intp.toString()));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
			tv.setTextIsSelectable(true); yearPillarLayout.addView(tv);
		}

		// ── Chapter 3: Month Pillar ────────────────────────────────────
		{
			StringBuffer intp = new StringBuffer();
			intp.append("<font color=\"#d04040\">月天干：</font>" + tgText[1].charAt(0) + wxText[1].charAt(0)+"    "+baziCalculator.monthStemTenGod);
			intp.append("<br>"); intp.append(BaziAnalyzer.describe(baziCalculator.monthStemTenGod, "月干"));
			intp.append("<br><br>").append("<font color=\"#d04040\">月藏干：</font>");
			String[] hiddens = baziCalculator.monthHidden;
			String[] hiddenGods = baziCalculator.monthHiddenGods;
			for (int i = 0; i < hiddens.length; i++) {
				if (hiddens[i] != null) intp.append(hiddens[i] + hiddenGods[i] + "  ");
			}
			if (hiddenGods[0] != null) {
				intp.append("<br>"); intp.append(BaziAnalyzer.describe(hiddenGods[0], "月支"));
				intp.append("<br><br>").append("<font color=\"#d04040\">"+baziCalculator.monthStemTenGod+"坐" + hiddenGods[0] + "</font>");
			}
			intp.append("<br>").append(BaziAnalyzer.getInterpretation(baziCalculator.monthStemTenGod+"坐" + hiddenGods[0]));
			TextView tv = new TextView(this); tv.setGravity(Gravity.LEFT);
			tv.setText(AppUtils.fromHtml(intp.toString()));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
			tv.setTextIsSelectable(true); monthPillarLayout.addView(tv);
		}

		// ── Chapter 4: Day Pillar ──────────────────────────────────────
		{
			StringBuffer intp = new StringBuffer();
			intp.append("<font color=\"#d04040\">日天干：</font>" + tgText[2].charAt(0) + wxText[2].charAt(0)+"    "+baziCalculator.dayStemTenGod);
			// The day stem is described under the label "日主", where the other pillars use a "干"
			// label.
			intp.append("<br>"); intp.append(BaziAnalyzer.describe(baziCalculator.dayStemTenGod, "日主"));
			intp.append("<br><br>").append("<font color=\"#d04040\">日藏干：</font>");
			String[] hiddens = baziCalculator.dayHidden;
			String[] hiddenGods = baziCalculator.dayHiddenGods;
			for (int i = 0; i < hiddens.length; i++) {
				if (hiddens[i] != null) intp.append(hiddens[i] + hiddenGods[i] + "  ");
			}
			if (hiddenGods[0] != null) {
				intp.append("<br>"); intp.append(BaziAnalyzer.describe(hiddenGods[0], "日支"));
				intp.append("<br><br>").append("<font color=\"#d04040\">"+baziCalculator.dayStemTenGod+"坐" + hiddenGods[0] + "</font>");
			}
			intp.append("<br>").append(BaziAnalyzer.getInterpretation(baziCalculator.dayStemTenGod+"坐" + hiddenGods[0]));
			TextView tv = new TextView(this); tv.setGravity(Gravity.LEFT);
			tv.setText(AppUtils.fromHtml(intp.toString()));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
			tv.setTextIsSelectable(true); dayPillarLayout.addView(tv);
		}

		// ── Chapter 5: Hour Pillar ─────────────────────────────────────
		{
			StringBuffer intp = new StringBuffer();
			// The hour stem and its element come from tgText[3] and wxText[3], built from the time
			// pillar.
			intp.append("<font color=\"#d04040\">时天干：</font>" + tgText[3].charAt(0) + wxText[3].charAt(0)+"    "+baziCalculator.hourStemTenGod);
			intp.append("<br>"); intp.append(BaziAnalyzer.describe(baziCalculator.hourStemTenGod, "时干"));
			intp.append("<br><br>").append("<font color=\"#d04040\">时藏干：</font>");
			String[] hiddens = baziCalculator.hourHidden;
			String[] hiddenGods = baziCalculator.hourHiddenGods;
			for (int i = 0; i < hiddens.length; i++) {
				if (hiddens[i] != null) intp.append(hiddens[i] + hiddenGods[i] + "  ");
			}
			if (hiddenGods[0] != null) {
				intp.append("<br>"); intp.append(BaziAnalyzer.describe(hiddenGods[0], "时支"));
				intp.append("<br><br>").append("<font color=\"#d04040\">"+baziCalculator.hourStemTenGod+"坐" + hiddenGods[0] + "</font>");
			}
			intp.append("<br>").append(BaziAnalyzer.getInterpretation(baziCalculator.hourStemTenGod+"坐" + hiddenGods[0]));
			TextView tv = new TextView(this); tv.setGravity(Gravity.LEFT);
			tv.setText(AppUtils.fromHtml(intp.toString()));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			tv.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
			tv.setTextIsSelectable(true); hourPillarLayout.addView(tv);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("十神解说");
		// Every view looked up here must exist in the layout from getLayoutId, or the calls below
		// fail on null.
		contentLayout = findViewById(R.id.ll_content);
		dayMasterText = findViewById(R.id.tv_rztg_title);
		baziLayout=(LinearLayout) findViewById(R.id.ll_bazi);
		baseInfoLayout=(LinearLayout) findViewById(R.id.ll_base);
		tenGodLayout0 = findViewById(R.id.mContent00);
		yearPillarLayout = findViewById(R.id.mContent01);
		monthPillarLayout = findViewById(R.id.mContent02);
		dayPillarLayout = findViewById(R.id.mContent03);
		hourPillarLayout = findViewById(R.id.mContent04);

		pyqLayout=(RelativeLayout) findViewById(R.id.rl_pyq);
		weixinLayout=(RelativeLayout) findViewById(R.id.rl_weixin);
		qqLayout=(RelativeLayout) findViewById(R.id.rl_qq);
		qzoneLayout=(RelativeLayout) findViewById(R.id.rl_qzone);
		moreLayout=(RelativeLayout) findViewById(R.id.rl_more);


		// All five buttons route to onClick, which tells them apart by view id.
		pyqLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

		layoutInflater = LayoutInflater.from(this);
		// getExtras returns null when the intent carries no extras, and the reads below would then
		// throw.
		Bundle bundle = getIntent().getExtras();
		// 得到传过来的bundle
		birthYear= bundle.getString("syear");
		birthDay = bundle.getString("sday");
		birthMonth= bundle.getString("smonth");
		birthHour= bundle.getString("shour");
		birthMinute=bundle.getString("sminute");

		name = bundle.getString("mName");
		sex = bundle.getString("mSex");
		danfu=bundle.getInt("danfu");
		longitude = bundle.getString("lon");

		// parseInt throws NumberFormatException on null or non-numeric text. onCreate has no guard
		// here, so bad extras stop the activity.
		year =Integer.parseInt(birthYear);
		month =Integer.parseInt(birthMonth);
		day =Integer.parseInt(birthDay);
		hour = Integer.parseInt(birthHour);
		minute = Integer.parseInt(birthMinute);

		if(sex.equals("男")){
			isMale=1;
		}else{
			isMale=0;
		}

		// Both panels are built from the values before the longitude shift below, while the
		// ten-god data uses the shifted values.
		baziLayout.removeAllViews();
		baseInfoLayout.removeAllViews();
		baziLayout.addView(BaziPanel.getInstance().createBaziView(this,layoutInflater,name,year,month,day,hour,minute,isMale, longitude));
		baseInfoLayout.addView(BaziPanel.getInstance().createBaseInfoView(this,layoutInflater,danfu,name,year,month,day,hour,minute,isMale, longitude));

		// The shift runs only for a non-empty longitude. The returned array is read in the order
		// year, month, day, hour, minute.
		if (!TextUtils.isEmpty(longitude)){
			int[] dateFixed = CareerAnalyzer.adjustByLongitude(year, month, day, hour, minute,
					longitude);
			year = dateFixed[0];
			month = dateFixed[1];
			day = dateFixed[2];
			hour = dateFixed[3];
			minute = dateFixed[4];
		}

		// Seconds are fixed at 0. The pillars come from converting Solar to Lunar to EightChar.
		eightChar = new Solar(year,month,day,hour,minute,0).getLunar().getEightChar();

		 /*计算八字和五行*/
		baziCalculator = new BaZiCalculator();
		// A failed compute is only logged. The activity still opens, and when renderTenGods then
		// throws in onResume, that exception is logged and the pillar sections stay empty.
		try {
			// isMale is set again with the same rule as above, together with the Gender passed to
			// compute.
			if(sex.equals("男")){
				baziCalculator.compute(year, month, day, hour, minute,Gender.man);
				isMale=1;
			}else{
				baziCalculator.compute(year, month, day, hour, minute,Gender.woman);
				isMale=0;
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home item closes the screen. The share item sends the same text and view as the
		// rl_more button.
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			case R.id.share:
				new ShareTask(ActivitySsjsResult.this, "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/download.html",contentLayout).execute("");
				break;
		}
		// The superclass result is returned for every item, handled or not.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public final void onResume() {
		super.onResume();
		// Any exception from rendering is logged, and the failure shows up on screen as
		// missing sections.
		try {renderTenGods();}catch (Exception e){e.printStackTrace();}

	}

	@Override
	public final int getLayoutId() {
		// Layout resource for this screen, which must contain every id looked up in onCreate.
		return R.layout.ssjsresult;
	}
}
