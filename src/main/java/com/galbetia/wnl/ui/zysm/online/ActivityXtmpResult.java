/*
 * Shows a birth chart result screen from the birth date, time, name, sex and longitude passed in
 * the launching intent. onCreate reads those extras and adds the chart and header panels. It then
 * computes the eight characters and the major luck cycles with the lunar calendar library, builds
 * the pillar summary and one analysis string per cycle, and schedules a task 300 ms later.
 * fillLayouts turns those fields into views, so it depends on onCreate having set eightChar,
 * summary, daYunArray and daYunTexts. The share buttons and the share menu item start a ShareTask
 * on contentLayout.
 */
package com.galbetia.wnl.ui.zysm.online;

import app.camera.CommonHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.almanac2.ClickHandler;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuNianBean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.wnl.widget.MyGridView;

import app.almanac3.UiTaskRunner;



import bazi.CareerAnalyzer;
import bazi.EarthlyBranchTable;

import app.fortune.FortuneTables;

import app.bazi.BaziAnalyzer;

import adapter.Config;

import app.ui2.TextFormatter;

import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;
import com.nlf.calendar.eightchar.LiuNian;

import compat.ColorCompat;

import app.base.BaseActivity;

import java.util.ArrayList;

public class ActivityXtmpResult extends BaseActivity {

	public LinearLayout daYunContainer; // 大运分析内容容器
	public MyGridView daYunGrid;
	public Config adapter;
	public HorizontalScrollView daYunScroll;
	public LinearLayout summaryContainer; // 概述内容容器
	public LinearLayout tipsContainer; // Tips 提示容器
	public LinearLayout baziLayout;
	public LinearLayout baseLayout;
	public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout, moreLayout;
	public LinearLayout contentLayout;
	/**
	 * Major luck cycles from yun.getDaYun(), set in onCreate; daYunTexts is built to the same
	 * length.
	 */
	public DaYun[] daYunArray;
	public String personName = "";
	public String sex = "";
	public String longitude="";
	/**
	 * 1 when sex equals "男", otherwise 0, and passed to both chart panels.
	 */
	public int isMale=1;
	public int danFu=0;
	public LayoutInflater inflater = null;
	public EightChar eightChar;
	public Yun yun;
	/**
	 * First parsed from the extras, then overwritten by the longitude-resolved values when a
	 * longitude is given; fillLayouts uses the overwritten values.
	 */
	public int year,month,day,hour,minute;
	public String[] daYunTexts;
	public String summary;

	/**
	 * Rebuilds the summary, tips, luck cycle row, yearly grid and cycle analysis from the fields
	 * filled in onCreate. It clears the containers first, so a repeated call replaces the views
	 * rather than appending to them.
	 */
	public final void fillLayouts() {
		LinearLayout layoutLP, layoutOuter, layout;

		layoutLP = new LinearLayout(this);
		layoutLP.setOrientation(LinearLayout.VERTICAL);
		layoutOuter = new LinearLayout(this);
		layoutOuter.setOrientation(LinearLayout.HORIZONTAL);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);


		daYunContainer.removeAllViews();
		daYunScroll.removeAllViews();
		summaryContainer.removeAllViews();
		tipsContainer.removeAllViews();
		layoutLP.removeAllViews();
		layoutOuter.removeAllViews();

		// 处理概述信息
		if (summary != null) {
			TextView textView;
			LinearLayout.LayoutParams paramsTxt;
			String[] txtS = summary.split("\n");
			for (int i = 0; i < 4; i++) {
				paramsTxt = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				paramsTxt.weight = 1;
				String txt = txtS[i];
				textView = new TextView(this);
				textView.setGravity(Gravity.LEFT);
				textView.setLayoutParams(paramsTxt);
				textView.setText(txt);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
				textView.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
				textView.setOnClickListener(new ClickHandler(24, this, txt));
				layout.addView(textView);
			}
		}
		// Added even when summary is null, which leaves an empty column in the summary container.
		summaryContainer.addView(layout);

		// ——————————————处理 Tips——————————————
		TextView tipView = new TextView(this);
		tipView.setGravity(Gravity.LEFT);
		EarthlyBranchTable branchTable = new EarthlyBranchTable(year, month,
				day, hour);
		// branchNumber is 1-based, hence the minus one to index branchNames.
		String branchIndex = EarthlyBranchTable.branchNames[branchTable.branchNumber - 1];
		// Maps the table's year to a row from 1 to 12, since row 0 of both tables holds the
		// labels; e.g. 2024 gives (2020 % 12) + 1 = 4 + 1 = 5.
		int yearIndex = (branchTable.year - 4)%12+1;
		StringBuffer buffer = new StringBuffer();
		// Scans 14 columns of both tables in the year's row; each cell equal to the branch name
		// appends "犯" plus that column's label from row 0 and a newline.
		for (int i = 0; i < 14; i++) {
			if (branchIndex.equalsIgnoreCase(FortuneTables.starTable[yearIndex][i])) {
				String s = "犯"+FortuneTables.starTable[0][i];
				buffer.append(s);
				buffer.append("\n");
			}
			if (branchIndex.equalsIgnoreCase(FortuneTables.auxTable[yearIndex][i])) {
				String s1 = "犯"+FortuneTables.auxTable[0][i];
				buffer.append(s1);
				buffer.append("\n");
			}
		}
		String content = "";
		// Drops the trailing newline; with no matches the buffer is empty and the tip text stays
		// "".
		if(buffer.length()>1){
			content = buffer.substring(0, buffer.length() - 1);
		}
		tipView.setText(content);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
		tipView.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
		tipsContainer.addView(tipView);

		// ——————————————处理大运信息——————————————
		if (daYunArray != null) {
			for (int i = 0; i < daYunArray.length; i++) {
				TextView daYunView = new TextView(this);
				daYunView.setGravity(Gravity.CENTER_HORIZONTAL);
				daYunView.setPadding(AppUtils.dpToPx(this, 6), 0, AppUtils.dpToPx(this, 6),0);
				String txt = "";
				// The life stage uses the second character (the branch) of the cycle's ganZhi
				// against the day stem, so it is only computed when ganZhi is non-empty.
				if (!TextUtils.isEmpty(daYunArray[i].getGanZhi())) {
					txt = daYunArray[i].getStartYear() + "\n"
							+ daYunArray[i].getStartAge() + "岁" + "\n"
							+ daYunArray[i].getGanZhi() + "\n" + "\n"
							+ BaziAnalyzer.getLifeStage(eightChar.getDayGan(),
							daYunArray[i].getGanZhi().substring(1, 2))
							;
				} else {
					txt = daYunArray[i].getStartYear() + "\n"
							+ daYunArray[i].getStartAge() + "岁" + "\n"
							+ daYunArray[i].getGanZhi() + "\n" + "\n"
					;
				}
				daYunView.setText(txt);
				daYunView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
				daYunView.setTextColor(ColorCompat.getColor(this,R.color.txtcolor));

				layoutOuter.addView(daYunView);
			}

			/** 获取大运不同年的流年值，并组成列表 */
			ArrayList<LiuNianBean> beanList = new ArrayList<LiuNianBean>();
			for (int i = 0; i < daYunArray.length; i++) {
				LiuNian[] liunianinfo = daYunArray[i].getLiuNian();
				for (int j = 0; j < liunianinfo.length; j++) {
					LiuNian info = liunianinfo[j];
					LiuNianBean bean = new LiuNianBean();
					String ganZhi = info.getGanZhi();
					/**设置年*/
					bean.setNian(info.getYear()+"");
					/***设置岁*/
					bean.setSui(info.getAge()+"");
					if(!TextUtils.isEmpty(ganZhi)){
						/**设置八字*/
						bean.setBazi(info.getGanZhi()+"");
						/**设置十神1*/
						bean.setShiSheng(BaziAnalyzer.lookupPair(eightChar.getDayGan(), ganZhi.substring(0, 1)));
						/**设置十神2*/
						bean.setShiShengZhi(BaziAnalyzer.getTenGod(eightChar.getDayGan(), ganZhi.substring(1,2)));
						/**设置地势*/
						bean.setDishi(BaziAnalyzer.getLifeStage(eightChar.getDayGan(),ganZhi.substring(1, 2)));
					}
					beanList.add(bean);
				}
			}
			// Replaces the adapter's list wholesale, then notifies it so the grid redraws.
			adapter.list = beanList;
			adapter.notifyDataSetChanged();
		}
		daYunScroll.addView(layoutOuter);

		// ——————————————处理大运分析信息——————————————
		if (daYunTexts != null) {
			// Indexes daYunArray with the same i, which relies on onCreate sizing daYunTexts to
			// daYunArray.
			for (int i = 0; i < daYunTexts.length; i++) {

				LinearLayout lp = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				lp.setOrientation(LinearLayout.VERTICAL);
				lp.setGravity(Gravity.CENTER_HORIZONTAL);
				lp.setPadding(AppUtils.dpToPx(this, 6), 0, AppUtils.dpToPx(this, 6),0);
				params.weight = 1;
				lp.setLayoutParams(params);

				TextView dytv = new TextView(this);
				dytv.setGravity(Gravity.CENTER_HORIZONTAL);
				dytv.setText(daYunArray[i].getStartYear() + "\n"
						+ daYunArray[i].getStartAge() + "岁" + "\n"
						+ daYunArray[i].getGanZhi() + "\n");
				dytv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
				dytv.setTextColor(ColorCompat.getColor(this,R.color.txtcolor));
				lp.addView(dytv);

				// 按空格拆分后逐项显示
				String[] fs = daYunTexts[i].split(" ");
				LinearLayout ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.VERTICAL);
				if (fs != null && fs.length > 0) {
					for (int j = 0; j < fs.length; j++) {
						TextView textView = new TextView(this);
						textView.setGravity(Gravity.CENTER_HORIZONTAL);
						CommonHelpers.appendTwoAndShow(new StringBuilder(), fs[j], "", textView);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
						textView.setTextColor(ColorCompat.getColor(this,R.color.txtcolor));
						ll.addView(textView);
					}
				}
				lp.addView(ll);
				// The cycle index i is handed to the click handler for this column.
				lp.setOnClickListener(new naming.ClickHandler(i, 1, this));

				daYunContainer.addView(lp);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the "more" case shares this text; the four named targets pass a target label
		// instead.
		String content = "选好日子就上吉星日历，吉星日历有智慧更懂你！点击下载：http://www.almanac.example/download.html";
		switch (v.getId()) {
			case R.id.rl_pyq:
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

			case R.id.rl_more:
				new ShareTask(this, content, contentLayout).execute("");
				break;
			default:
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("先天命盘");
		baziLayout = findViewById(R.id.ll_bazi);
		baseLayout = findViewById(R.id.ll_base);

		contentLayout = findViewById(R.id.ll_content);

		daYunGrid = findViewById(R.id.gv_dayuns);
		// Created here with an empty state; fillLayouts later supplies its list.
		adapter = new Config(this, this);
		// GridView 等可滑动控件会自动获取焦点，这里取消其焦点
		daYunGrid.setAdapter(adapter);
		daYunGrid.setFocusable(false);
		daYunContainer = findViewById(R.id.mContent2);
		daYunScroll = findViewById(R.id.mContent4);
		summaryContainer = findViewById(R.id.mContent6);
		tipsContainer = findViewById(R.id.mContent7);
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

		inflater = LayoutInflater.from(this);

		Bundle bundle;
		Intent intent;
		intent = getIntent();
		// The extras are required: the five time strings must parse as integers, and mSex must be
		// non-null because equals is called on it.
		bundle = intent.getExtras();
		yearStr = bundle.getString("syear");
		dayStr = bundle.getString("sday");
		monthStr = bundle.getString("smonth");
		hourStr = bundle.getString("shour");
		minuteStr = bundle.getString("sminute");
		personName = bundle.getString("mName");
		sex = bundle.getString("mSex");
		danFu = bundle.getInt("danfu");
		longitude = bundle.getString("lon");
		// Any sex value other than "男" is treated as female.
		if(sex.equals("男")){
			isMale=1;
		}else{
			isMale=0;
		}
		year = Integer.parseInt(yearStr);
		month = Integer.parseInt(monthStr);
		day = Integer.parseInt(dayStr);
		hour = Integer.parseInt(hourStr);
		minute = Integer.parseInt(minuteStr);
		baziLayout.removeAllViews();
		// Both panels get the time as entered, before the longitude adjustment below.
		View baziView = BaziPanel.getInstance().createView(this, inflater, personName, year, month, day, hour, minute, isMale, longitude) ;
		baziLayout.addView(baziView);
		//加载命主信息
		baseLayout.removeAllViews();
		View baseView = BaziPanel.getInstance().buildHeadView(this, inflater, danFu, personName, year, month, day, hour, minute, isMale, longitude);
		baseLayout.addView(baseView);

		int[] yearInfo = null;
		if(!TextUtils.isEmpty(longitude)){
			/** 获取转换后的公历年月日时分 */
			yearInfo = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, longitude);
			year = yearInfo[0];
			month = yearInfo[1];
			day = yearInfo[2];
			hour = yearInfo[3];
			minute = yearInfo[4];
		}

		// Seconds are fixed at 0.
		Solar cal = new Solar(year, month, day, hour, minute,
				0);
		eightChar = cal.getLunar().getEightChar();

		if (sex.equals("男")) {
			// getYun takes 1 for male and 0 for female, matching isMale.
			yun = eightChar.getYun(1);
		} else {
			yun = eightChar.getYun(0);
		}
		int i;
		daYunArray = yun.getDaYun();

		// Index 0 is left empty so that the stems and branches sit at 1 to 8 in year, month, day
		// and time order, stem before branch.
		String arr[] = new String[] { "", eightChar.getYearGan(),
				eightChar.getYearZhi(), eightChar.getMonthGan(),
				eightChar.getMonthZhi(), eightChar.getDayGan(),
				eightChar.getDayZhi(), eightChar.getTimeGan(),
				eightChar.getTimeZhi()

		};

		// One analysis string per cycle; a cycle with an empty ganZhi gets "" so that fillLayouts
		// can still split it.
		daYunTexts = new String[daYunArray.length];
		if (sex.equals("男")) {
			summary = FortuneTables.buildPillarSummary(arr, 1);
			daYunArray = yun.getDaYun();
			for (i = 0; i < daYunArray.length; i++) {
				if (!TextUtils.isEmpty(daYunArray[i].getGanZhi())) {
					daYunTexts[i] = FortuneTables.buildSummary(
							daYunArray[i].getGanZhi(), arr, 1);
				} else {
					daYunTexts[i] = "";
				}
			}
		} else {
			// The female branch reuses the cycles already fetched above and passes 0 as the sex
			// flag.
			summary = FortuneTables.buildPillarSummary(arr, 0);
			for (i = 0; i < daYunArray.length; i++) {

				if (!TextUtils.isEmpty(daYunArray[i].getGanZhi())) {

					daYunTexts[i] = FortuneTables.buildSummary(
							daYunArray[i].getGanZhi(), arr, 0);
				} else {
					daYunTexts[i] = "";
				}
			}
		}
		// Posts the runner after 300 ms, once the fields above have been filled.
		TextFormatter.postDelayed(this, new UiTaskRunner(20, ActivityXtmpResult.this), 300L);


	}

	@Override
	public final int getLayoutId() {
		return R.layout.xtmpresult;
	}

	/**
	 * Raw extras as strings, kept only for parsing into the int fields.
	 */
	public String yearStr;
	public String dayStr;
	public String monthStr;
	public String hourStr;
	public String minuteStr;

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		String content = "选好日子就上吉星日历，吉星日历有智慧更懂你！点击下载：http://www.almanac.example/download.html";
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.share:
				// Same share as the "more" button: the text plus contentLayout.
				new ShareTask(this, content, contentLayout).execute("");
				break;
			case android.R.id.home:
				// The action bar home button closes the screen.
				finish();
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
