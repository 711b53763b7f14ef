/*
 * Shows a birth-chart reading. onCreate binds fourteen content views, three labels and the share
 * rows, and copies birth data from the intent extras. onResume reads the shared UserApi.userInfo
 * and renders its stored reading through showScbzResult; when the user is null, it calls
 * requestAnalysis to start a WnlApi request instead. showScbzResult parses the strings, rebuilds
 * the chart and header panels from the entered time, adjusts the time by longitude, runs
 * BaZiCalculator and derives the eight characters. It then fills the views from the U_base1
 * reading. Share actions come from the menu or the five rows, and each runs a ShareTask over
 * contentLayout.
 */
package com.galbetia.wnl.ui.zysm.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import app.api.WnlApi;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.wnl.model.resp.zysm.U_base1;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.BaziPanel;

import bazi.BaZiCalculator;
import bazi.CareerAnalyzer;
import app.model.Gender;

import app.base.BaseActivity;

import app.net.callback.UserApi;

/**
 * 生辰八字
 * 
 */
public class ActivityScbzResult extends BaseActivity {
	
	/**
	 * Raw birth fields from the extras. showScbzResult parses them into the int fields below on
	 * every render.
	 */
	public String yearStr;
	public String dayStr;
	public String monthStr;
	public String hourStr;
	public String minuteStr;
	public String name ="";
	public String sex ="";
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	/**
	 * When empty or null, no longitude correction is applied. The value is also handed unchanged
	 * to both panels.
	 */
	public String longitude = "";
	public LinearLayout contentLayout;
	public LinearLayout baziLayout;
	public LinearLayout baseLayout;
	public TextView dayMasterText;
	public TextView dayPillarText;
	public TextView zodiacText;
	public TextView personalityText;
	public TextView growthText;
	public TextView overallText;
	public TextView wuxingKeText;
	public TextView wuxingHuaText;
	public TextView wuxingShengText;
	public TextView wuxingHuoText;
	public TextView fortuneText;
	public TextView monthMlText;
	public TextView monthLabel;
	public TextView dayMlText;
	public TextView dayLabel;
	public TextView hourMlText;
	public TextView timeLabel;
	/**
	 * A new calculator is created on each render and run with the corrected time and the chosen
	 * Gender.
	 */
	public BaZiCalculator daYunCalculator;
	public EightChar eightChar;
	public U_base1 scbzData;
	/**
	 * 1 for "男" and 0 for any other sex string. It is passed to both panels.
	 */
	public int genderCode = 1;
	/**
	 * Read from the "danfu" extra, defaulting to 0 when absent. It goes to the header panel and to
	 * the analysis request.
	 */
	public int danfuMode = 0;
	public LayoutInflater inflater ;
	
	public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout,
	moreLayout;
	
	public ReturnUserInfo userInfo;

	@Override
	public int getLayoutId() {
		return R.layout.scbzresult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle("生辰八字");
		contentLayout = findViewById(R.id.ll_content);
		baziLayout = findViewById(R.id.ll_bazi);
		baseLayout = findViewById(R.id.ll_base);
		
		dayMasterText = findViewById(R.id.mContent1);
		dayPillarText = findViewById(R.id.mContent2);
		zodiacText = findViewById(R.id.mContent3);
		personalityText = findViewById(R.id.mContent4);
		growthText = findViewById(R.id.mContent5);
		overallText = findViewById(R.id.mContent6);
		wuxingKeText = findViewById(R.id.mContent7);
		wuxingHuaText = findViewById(R.id.mContent8);
		wuxingShengText = findViewById(R.id.mContent9);
		wuxingHuoText = findViewById(R.id.mContent10);
		fortuneText = findViewById(R.id.mContent11);
		monthMlText = findViewById(R.id.mContent12);
		dayMlText = findViewById(R.id.mContent122);
		hourMlText = findViewById(R.id.mContent1222);
		
		monthLabel = findViewById(R.id.monthMl);
		dayLabel = findViewById(R.id.dayMl);
		timeLabel = findViewById(R.id.timeMl);
		
		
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
		
		inflater= LayoutInflater.from(this);
		Bundle extras = getIntent().getExtras();// 根据Intent对象获得Bundle对象
		yearStr = extras.getString("syear");
		dayStr = extras.getString("sday");
		monthStr = extras.getString("smonth");
		hourStr = extras.getString("shour");
		minuteStr = extras.getString("sminute");
		name = extras.getString("mName");
		sex = extras.getString("mSex");
		danfuMode = extras.getInt("danfu");
		longitude = extras.getString("lon");
	}//onCreat
	
	
	/**
	 * 请求分析
	 */
	public void requestAnalysis() {
		showLoadingDelayed( "大师分析中..." );
		// The birth fields as the intent gave them (the int fields are set only when a result is
		// shown). Minute and longitude are not sent.
		WnlApi.getInstance().getSmingResult(yearStr, monthStr, dayStr, hourStr, name, danfuMode, new DispatchCallback(23,this));
	}
	
	/**
	 * 显示分析结果
	 */
	public void showScbzResult(U_base1 xxxx) {
		try {
			year = Integer.parseInt(yearStr);
			month = Integer.parseInt(monthStr);
			day = Integer.parseInt(dayStr);
			hour = Integer.parseInt(hourStr);
			minute = Integer.parseInt(minuteStr);
			// "男" gives 1, and any other string, such as "女", gives 0. A null sex throws here, and
			// the outer catch logs it before any view is filled.
			if (sex.equals("男")) {
				genderCode = 1;
			} else {
				genderCode = 0;
			}
			// Both containers are emptied before adding. A second render from onResume therefore
			// replaces the panels rather than appending duplicates.
			baziLayout.removeAllViews();
			baseLayout.removeAllViews();
			// Both panels receive the entered, uncorrected time. Only the pillars, the calculator
			// and the labels further down use the longitude-adjusted fields.
			baziLayout.addView(BaziPanel.getInstance().createView(this, inflater, name,year, month, day, hour, minute, genderCode,longitude));
			baseLayout.addView(BaziPanel.getInstance().buildHeadView(this, inflater, danfuMode, name, year, month, day,
					hour, minute, genderCode, longitude));
			
			// 经度时间矫正
			if (!TextUtils.isEmpty(longitude)) {
				// result[0] to result[4] replace year, month, day, hour and minute in that order.
				// Everything below this block sees only the adjusted values.
				int[] result = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, longitude);
				year = result[0];
				month = result[1];
				day = result[2];
				hour = result[3];
				minute = result[4];
			}

			daYunCalculator = new BaZiCalculator();
			// This has its own try, so a failure in compute is logged and the remaining views
			// still fill.
			try {
				if (sex.equals("男")) {
					daYunCalculator.compute(year, month, day, hour, minute, Gender.man);
					// Sets genderCode to the same value already chosen above from the same sex
					// test.
					genderCode = 1;
				} else {
					daYunCalculator.compute(year, month, day, hour, minute, Gender.woman);
					genderCode = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Seconds are fixed at 0. For example, corrected fields 1990, 5, 12, 8, 30 give new
			// Solar(1990, 5, 12, 8, 30, 0).
			Solar clendar = new Solar(year, month, day, hour, minute, 0);
			eightChar = clendar.getLunar().getEightChar();

			// Assigned only after the panels, the calculator and the pillars succeed. A throw
			// earlier leaves scbzData holding whatever a previous call set.
			scbzData = xxxx;
			
			// Takes the corrected year, month and day. Its result is inserted into the day-master
			// text between "生于" and "季".
			String sJie = h0_2.s(year, month, day);
			// Only the first character is used below. For a day five-element string such as "木火",
			// sztmp[0] is '木'.
			char[] sztmp = eightChar.getDayWuXing().toCharArray();
			
			// Built as "日主天干", then that character, then "生于", the value from above, "季", and
			// finally the formatted getSjrs text.
			dayMasterText.setText("日主天干" + sztmp[0] + "生于"+sJie+"季"+ AppUtils.formatText(scbzData.getSjrs()));
			// Joins the day pillar and the month pillar. For example, 甲子 and 丙寅 produce "甲子生于丙寅月,"
			// followed by the formatted getQtbj text.
			dayPillarText.setText(eightChar.getDayGan()+eightChar.getDayZhi() +"生于"+eightChar.getMonthGan()+eightChar.getMonthZhi()+"月"+","
			+ AppUtils.formatText(scbzData.getQtbj()));
			zodiacText.setText(AppUtils.formatText(scbzData.getSxgx()));
			personalityText.setText(AppUtils.formatText(scbzData.getRgxx()));
			growthText.setText(AppUtils.formatText(scbzData.getRgcz()));
			overallText.setText(AppUtils.formatText(scbzData.getRgzfx()));
			
			wuxingKeText.setText(AppUtils.formatText(scbzData.getWX_sk()));
			wuxingHuaText.setText(AppUtils.formatText(scbzData.getWX_wh()));
			wuxingShengText.setText(AppUtils.formatText(scbzData.getWX_sz()));
			wuxingHuoText.setText(AppUtils.formatText(scbzData.getWX_hw()));
			
			// These labels use the corrected fields. Month 5, day 12 and hour 8 show "5月生：",
			// "12日生：" and "8时生：".
			monthLabel.setText(month+"月生：");
			dayLabel.setText(day+"日生：");
			timeLabel.setText(hour+"时生：");
			
			monthMlText.setText(AppUtils.formatText(scbzData.getML_month()));
			dayMlText.setText(AppUtils.formatText(scbzData.getML_day()));
			hourMlText.setText(AppUtils.formatText(scbzData.getML_hour()));
			
			fortuneText.setText(AppUtils.formatText(scbzData.getSmtf()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			ReturnUserInfo user = UserApi.userInfo;
			userInfo = user;
			if (userInfo != null) {
				// A present user with no stored reading shows nothing and sends no request. Only a
				// null user triggers requestAnalysis.
				if (userInfo.getScbz() != null)
					showScbzResult(userInfo.getScbz());
			} else {
				requestAnalysis();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// The menu share and rl_more send share text with the content layout, while the four
		// channel rows send a channel label instead.
		case R.id.share:// 分享功能
			new ShareTask(this, "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", contentLayout).execute("");
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_more:
			new ShareTask(this, "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", contentLayout).execute("");
			break;
		case R.id.rl_pyq:
			// Each channel row passes its own label to ShareTask, and all of them capture the same
			// contentLayout.
			new ShareTask(this, contentLayout, "朋友圈").execute("");
			break;
		case R.id.rl_weixin:
			new ShareTask(this, contentLayout, "微信好友").execute("");
			break;
		case R.id.rl_qq:
			new ShareTask(this, contentLayout, "QQ好友").execute("");
			break;
		case R.id.rl_qzone:
			new ShareTask(this, contentLayout, "QQ空间").execute("");
			break;
		}
	}
}
