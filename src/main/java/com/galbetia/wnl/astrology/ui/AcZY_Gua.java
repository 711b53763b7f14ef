/*
 * Builds a personal trigram reading from a birth date and time passed in the intent. After two
 * BaziPanel views are filled from the raw date, the time is optionally shifted by longitude,
 * turned into a lunar year, and passed with the gender to h0_2.M for a trigram name. That name
 * picks one drawable and two fixed sets of four direction entries, favourable and unfavourable,
 * each shown as a view_gua row.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import bazi.CareerAnalyzer;
import app.model.Gender;
import androidx.transition.h0_2;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.wnl.R;

import java.util.ArrayList;

public class AcZY_Gua extends BaseActivity {
	public LinearLayout baziLayout,baseLayout,jiLayout,xiongLayout;
	public LayoutInflater inflater;
	public ImageView guaImage;
	public String guaName, yearStr, monthStr, dayStr, hourStr, minuteStr,
			longitude = "", personName = "", sex = "";
	/**
	 * genderCode is 1 when the "mSex" extra equals "男" and 0 otherwise; danfu only feeds
	 * buildHeadView.
	 */
	public int genderCode = 1, danfu;
	public int year, month, day, hour, minute;
	@Override
	public final int getLayoutId()
	{
		return R.layout.ac_minggua;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TintLinearLayout toolbarContainerView = findViewById(R.id.ll_toolbar);
		baseLayout =(LinearLayout) findViewById(R.id.ll_base);
		baziLayout = findViewById(R.id.ll_bazi);
		guaImage = findViewById(R.id.img_gua);
		jiLayout = findViewById(R.id.ll_ji);
		xiongLayout = findViewById(R.id.ll_xiong);
		inflater = LayoutInflater.from(this);
		setTitle("命卦分析");
		Bundle extras = getIntent().getExtras();
		yearStr = extras.getString("syear");
		dayStr = extras.getString("sday");
		monthStr = extras.getString("smonth");
		hourStr = extras.getString("shour");
		minuteStr = extras.getString("sminute");
		personName = extras.getString("mName");
		sex = extras.getString("mSex");
		danfu = extras.getInt("danfu");
		longitude = extras.getString("lon");
		// Integer.parseInt requires each date extra to hold a plain integer.
		year = Integer.parseInt(yearStr);
		month = Integer.parseInt(monthStr);
		day = Integer.parseInt(dayStr);
		hour = Integer.parseInt(hourStr);
		minute = Integer.parseInt(minuteStr);
		if (sex.equals("男")) {
			genderCode = 1;
		} else {
			genderCode = 0;
		}
		// These panels get the date exactly as passed in, before the longitude shift below.
		baziLayout.removeAllViews();
		baseLayout.removeAllViews();
		baziLayout.addView(BaziPanel.getInstance().createView(this, inflater,
				personName, year, month, day, hour, minute, genderCode,
				longitude));
		baseLayout.addView(BaziPanel.getInstance().buildHeadView(this, inflater,danfu,
				personName, 
				year, month, day, hour, minute, genderCode,
				longitude));
		// With a longitude, the fields take the getTimesByGreenwich results in order year, month,
		// day, hour, minute; otherwise the input time stays.
		if (!TextUtils.isEmpty(longitude)) {
			int[] resolveDateField = CareerAnalyzer.getTimesByGreenwich(
					year, month, day, hour, minute, longitude);
			year = resolveDateField[0];
			month = resolveDateField[1];
			day = resolveDateField[2];
			hour = resolveDateField[3];
			minute = resolveDateField[4];
		}
		// The lunar year lags the solar year before the lunar new year: 15 January 2000 gives
		// 1999.
		year = new Solar(year, month, day, hour, minute, 0)
				.getLunar().getYear();
		try {
			if (sex.equals("男")) {
				genderCode = 1;
				// If this throws, the activity closes and none of the views below are built.
				guaName = h0_2.M(year + "", Gender.man);
			} else {
				genderCode = 0;
				guaName = h0_2.M(year + "", Gender.woman);
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}
		// Half the screen wide at a 348:384 ratio; multiplying first keeps precision, e.g. width
		// 1080 gives w 540 and h 540*348/384 = 489.
		int screenWidth = AppUtils.getScreenWidth(this);
		int w=screenWidth/2;
		int h=w*348/384;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w,h);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
		guaImage.setLayoutParams(layoutParams);
		// "兑" has no case below, so it keeps this default drawable, as does any unmatched name.
		int res = R.drawable.gua_dui;
		switch (guaName) {
		 case "乾":
             res = R.drawable.gua_qian;
             break;
         case "坎":
         	res = R.drawable.gua_kan;
            break;
         case "艮":
         	res = R.drawable.gua_gen;
             break;
         case "震":
         	res = R.drawable.gua_zhen;
             break;
         case "巽":
         	res = R.drawable.gua_xun;
             break;
         case "离":
         	res = R.drawable.gua_li;
             break;
         case "坤":
         	res = R.drawable.gua_kun;
             break;
	}
		guaImage.setBackgroundResource(res);
		// Entries are "name|direction|rating"; an unmatched name leaves the list empty and adds no
		// rows.
		ArrayList<String> list = new ArrayList<String>();
		switch (guaName) {
		case "乾":
			UiHelper.addFour(list, "生气|西方|最大吉", "天医|东北|大吉", "延年|西南|中吉", "伏位|西北|半吉半凶");
			break;
		case "兑":
			UiHelper.addFour(list, "生气|西北|最大吉", "天医|西南|大吉", "延年|东北|中吉", "伏位|西方|半吉半凶");
			break;
		case "坎":
			UiHelper.addFour(list, "生气|东南|最大吉", "天医|东方|大吉", "延年|南方|中吉", "伏位|北方|半吉半凶");
			break;
		case "坤":
			UiHelper.addFour(list, "生气|东北|最大吉", "天医|西方|大吉", "延年|西北|中吉", "伏位|西南|半吉半凶");
			break;
		case "巽":
			UiHelper.addFour(list, "生气|北方|最大吉", "天医|南方|大吉", "延年|东方|中吉", "伏位|东南|半吉半凶");
			break;
		case "离":
			UiHelper.addFour(list, "生气|东方|最大吉", "天医|东南|大吉", "延年|北方|中吉", "伏位|南方|半吉半凶");
			break;
		case "艮":
			UiHelper.addFour(list, "生气|西南|最大吉", "天医|西北|大吉", "延年|西方|中吉", "伏位|东北|半吉半凶");
			break;
		case "震":
			UiHelper.addFour(list, "生气|南方|最大吉", "天医|北方|大吉", "延年|东南|中吉", "伏位|东方|半吉半凶");
			break;
		}
		for (String string : list) {
			// split takes a regex, so the pipe is escaped; "生气|西方|最大吉" gives ["生气","西方","最大吉"].
			String[] split = string.split("\\|");
			View view=inflater.inflate(R.layout.view_gua, null);
			TextView fangwei=(TextView) view.findViewById(R.id.tv_fangwei);
			TextView jixiong=(TextView) view.findViewById(R.id.tv_jixiong);
			TextView gua=(TextView) view.findViewById(R.id.tv_gua);
			TextView des1=(TextView) view.findViewById(R.id.tv_des1);
			TextView des2=(TextView) view.findViewById(R.id.tv_des2);
			fangwei.setText(split[1]);
			jixiong.setText(split[2]);
			gua.setText(split[0]);	
			// Both description texts are looked up by the first part, the row's name.
			des1.setText(h0_2.h(split[0]));
			des2.setText(h0_2.i(split[0]));
			jiLayout.addView(view);
		}
		// Same format as above, for the four unfavourable positions.
		ArrayList<String> list2 = new ArrayList<String>();
		switch (guaName) {
		case "乾":
			UiHelper.addFour(list2, "绝命|南方|最大凶", "五鬼|东方|大凶", "六杀|北方|中凶", "祸害|东南|小凶");
			break;
		case "兑":
			UiHelper.addFour(list2, "绝命|东方|最大凶", "五鬼|南方|大凶", "六杀|东南|中凶", "祸害|北方|小凶");
			break;
		case "坎":
			UiHelper.addFour(list2, "绝命|西南|最大凶", "五鬼|东北|大凶", "六杀|西北|中凶", "祸害|西方|小凶");
			break;
		case "坤":
			UiHelper.addFour(list2, "绝命|北方|最大凶", "五鬼|东南|大凶", "六杀|南方|中凶", "祸害|东方|小凶");
			break;
		case "巽":
			UiHelper.addFour(list2, "绝命|东北|最大凶", "五鬼|西南|大凶", "六杀|西方|中凶", "祸害|西北|小凶");
			break;
		case "离":
			UiHelper.addFour(list2, "绝命|西北|最大凶", "五鬼|西方|大凶", "六杀|西南|中凶", "祸害|东北|小凶");
			break;
		case "艮":
			UiHelper.addFour(list2, "绝命|东南|最大凶", "五鬼|北方|大凶", "六杀|东方|中凶", "祸害|南方|小凶");
			break;
		case "震":
			UiHelper.addFour(list2, "绝命|西方|最大凶", "五鬼|西北|大凶", "六杀|东北|中凶", "祸害|西南|小凶");
			break;
		}
		// Same rendering as the favourable loop, but rows go into xiongLayout.
		for (String string : list2) {
			String[] split = string.split("\\|");
			View view=inflater.inflate(R.layout.view_gua, null);
			TextView fangwei=(TextView) view.findViewById(R.id.tv_fangwei);
			TextView jixiong=(TextView) view.findViewById(R.id.tv_jixiong);
			TextView gua=(TextView) view.findViewById(R.id.tv_gua);
			TextView des1=(TextView) view.findViewById(R.id.tv_des1);
			TextView des2=(TextView) view.findViewById(R.id.tv_des2);
			fangwei.setText(split[1]);
			jixiong.setText(split[2]);
			gua.setText(split[0]);	
			des1.setText(h0_2.h(split[0]));
			des2.setText(h0_2.i(split[0]));
			xiongLayout.addView(view);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        
	        case android.R.id.home:
	            finish();
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// No view id has a case, so clicks reaching here do nothing.
		switch (v.getId()) {
		
		}
	}
}
