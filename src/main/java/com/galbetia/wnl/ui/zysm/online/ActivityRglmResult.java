/*
 * Shows a day-stem reading of a birth chart. onCreate binds the views and share rows, and copies
 * the birth date, name, sex, mode and longitude from the launching intent's extras into string
 * fields. onResume then reads the shared UserApi.userInfo: if a user is present, its stored
 * reading is rendered through showRglmResult; if the user is null, requestAnalysis starts a WnlApi
 * call instead. showRglmResult parses the strings, rebuilds the header panel, optionally adjusts
 * the time by longitude, derives the eight characters with the lunar library and fills the six
 * text views. The menu and the five share rows each start a ShareTask over contentLayout.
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

import app.api.WnlApi;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.wnl.model.resp.zysm.RglmML;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.BaziPanel;

import bazi.CareerAnalyzer;

import app.base.BaseActivity;

import app.net.callback.UserApi;

/**
 * 日干论命
 * 
 */
public class ActivityRglmResult extends BaseActivity {
	/**
	 * Raw birth fields from the extras. They stay strings until showRglmResult parses them into
	 * the int fields below.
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
	 * When empty or null, showRglmResult skips the longitude time adjustment. Otherwise the value
	 * goes unchanged to the header panel and to CareerAnalyzer.
	 */
	public String longitude = "";
	public LinearLayout contentLayout;
	public LinearLayout baseLayout;
	public TextView summaryText;
	public TextView loveText;
	public TextView careerText;
	public TextView personalityText;
	public TextView wealthText;
	public TextView healthText;
	public EightChar eightChar;
	public RglmML rglmData;
	/**
	 * 1 when sex is "男" and 0 otherwise. It is recomputed on every render and passed to the header
	 * panel.
	 */
	public int genderCode = 1;
	/**
	 * Read from the "danfu" extra, and Bundle.getInt yields 0 when that key is missing. It is
	 * forwarded both to the header panel and to the analysis request.
	 */
	public int danfuMode = 0;
	public LayoutInflater inflater ;
	
	public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout,
			moreLayout;
	
	public ReturnUserInfo userInfo;

	@Override
	public int getLayoutId() {
		return R.layout.rglmresult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setTitle("日干论命");
		inflater = LayoutInflater.from(this);
		contentLayout = findViewById(R.id.ll_content);
		baseLayout = findViewById(R.id.ll_base);
		
		summaryText = findViewById(R.id.mContent0);
		loveText = findViewById(R.id.mContent1);
		careerText = findViewById(R.id.mContent2);
		personalityText = findViewById(R.id.mContent3);
		wealthText = findViewById(R.id.mContent4);
		healthText = findViewById(R.id.mContent5);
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
		showLoadingDelayed( "大师分析中.." );
		// The birth fields as the intent gave them (the int fields are set only when a result is
		// shown). Minute and longitude are not sent.
		WnlApi.getInstance().getSmingResult(yearStr, monthStr, dayStr, hourStr, name, danfuMode, new MultiCallback(21,this));
	}
	
	
	/**
	 * 显示分析结果
	 */
	public void showRglmResult(RglmML xxxx) {
		try {
			rglmData = xxxx;
			// All five strings must parse as decimal ints. A null or non-numeric value throws, and
			// the catch below logs it and leaves the remaining views unfilled.
			year = Integer.parseInt(yearStr);
			month = Integer.parseInt(monthStr);
			day = Integer.parseInt(dayStr);
			hour = Integer.parseInt(hourStr);
			minute = Integer.parseInt(minuteStr);
			
		// Only "男" gives 1, and any other string gives 0. A null sex throws and is logged
		// below.
		if (sex.equals("男")) {
			genderCode = 1;
		} else {
			genderCode = 0;
		}
		// Clearing first means a repeat render from a later onResume replaces the header instead
		// of stacking a second copy under the first.
		baseLayout.removeAllViews();
		// The header is built from the entered time, before any longitude correction below is
		// applied.
		baseLayout.addView(BaziPanel.getInstance().buildHeadView(this, inflater, danfuMode, name, year, month, day,
				hour, minute, genderCode,longitude));
			
			// The correction runs after the header is built. So the header keeps the entered time
			// while the eight characters and the summary use the returned fields. result[0] to
			// result[4] replace year, month, day, hour and minute in that order.
			if (!TextUtils.isEmpty(longitude)) {
				// 时间矫正
				int[] result = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, longitude);
				year = result[0];
				month = result[1];
				day = result[2];
				hour = result[3];
				minute = result[4];
			}
			// Seconds are fixed at 0. With no longitude, an entry of 1990, 5, 12, 8, 30 becomes
			// new Solar(1990, 5, 12, 8, 30, 0), and its lunar date supplies the pillars.
			Solar clendar = new Solar(year, month, day, hour, minute, 0);
			eightChar = clendar.getLunar().getEightChar();
			// For day 12 with a 甲子 day pillar, the text begins "12日生：甲子". The day used is the
			// corrected one whenever a longitude was given.
			String sSummary = day + "日生：" + eightChar.getDayGan() + eightChar.getDayZhi()
					+ ",根据八字为您分析出您的爱情、事业、健康、财运、性格。";
			
			summaryText .setText(sSummary);
			// Each reading passes through AppUtils.formatText before display. A throw on any of
			// these lines is caught below and leaves the later views unset.
			loveText .setText(AppUtils.formatText(rglmData.getAqfx()));
			careerText .setText(AppUtils.formatText(rglmData.getSyfx()));
			personalityText .setText(AppUtils.formatText(rglmData.getXgfx()));
			wealthText .setText(AppUtils.formatText(rglmData.getCyfx()));
			healthText .setText(AppUtils.formatText(rglmData.getJkfx()));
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
			// A present user with no stored reading renders nothing and sends no request. Only a
			// null user reaches requestAnalysis.
			if (userInfo != null) {
				if (userInfo.getRglm() != null) {
					showRglmResult(userInfo.getRglm());
				}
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
		// The menu share and the rl_more row pass share text plus the content layout. The four
		// channel rows instead pass the layout and a channel label.
		case R.id.share:// 分享功能
			new ShareTask(this, "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html",
					contentLayout).execute("");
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
			// Each channel row gives ShareTask its own label, and every one of them shares the
			// same contentLayout.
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
