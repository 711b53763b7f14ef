/*
 * Shows two lists of star descriptions for one year and lets the user share the screen. onCreate
 * splits a star string from the intent, looks the parts up through FortuneTables in a favourable
 * and an unfavourable table, and copies each resulting map into one adapter's title and content
 * lists. Both list headings are built from the year. Every share button and the share menu item
 * start a ShareTask over contentLayout; only the label or message passed differs.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.camera.CommonHelpers;
import app.fortune.FortuneTables;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.MyListView;

import java.util.ArrayList;
import java.util.Set;

public class AcXingshenDetail2 extends BaseActivity
{

	/**
	 * Root view handed to every ShareTask, so it decides which part of the screen is shared.
	 */
	public LinearLayout contentLayout;
	public RelativeLayout pyqLayout, weixinLayout, qqLayout, qzoneLayout,
			moreLayout;
	public MyListView listView,listView2;
	public TitleContentAdapter starAdapter;
	public JixingAdapter secondStarAdapter;
	/**
	 * Raw "shengsha" extra; onCreate splits it on single spaces, so "A B" gives the two parts A
	 * and B.
	 */
	public String dataString;
	public TextView titleView,titleView2;
	/**
	 * Replaced by the "nian" extra in onCreate before the headings use it.
	 */
	public String yearString="";
	@Override
	public final int getLayoutId()
	{
		return R.layout.ac_xsdetail2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		dataString = getIntent().getStringExtra("shengsha");
		yearString = getIntent().getStringExtra("nian");
		contentLayout = findViewById(R.id.ll_content);
		pyqLayout = findViewById(R.id.rl_pyq);
		weixinLayout = findViewById(R.id.rl_weixin);
		qqLayout = findViewById(R.id.rl_qq);
		qzoneLayout = findViewById(R.id.rl_qzone);
		moreLayout = findViewById(R.id.rl_more);
		listView = findViewById(R.id.lv_xs);
		listView2 = findViewById(R.id.lv_xs2);
		titleView = findViewById(R.id.tv_title);
		titleView2 = findViewById(R.id.tv_title2);
		// The lists and inflater are set on the adapter directly, so they exist before any rows
		// are requested.
		starAdapter = new TitleContentAdapter();
		starAdapter.titles = new ArrayList<String>();
		starAdapter.contents = new ArrayList<String>();
		starAdapter.inflater = LayoutInflater.from(this);
		listView.setAdapter(starAdapter);
		secondStarAdapter = new JixingAdapter();
		secondStarAdapter.titles = new ArrayList<String>();
		secondStarAdapter.contents = new ArrayList<String>();
		secondStarAdapter.activity = this;
		secondStarAdapter.inflater = LayoutInflater.from(this);
		listView2.setAdapter(secondStarAdapter);
		pyqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		setTitle("流年大运分析");
		String[] split = dataString.split(" ");
		ArrayMap<String, String> map = FortuneTables
				.selectStarDescriptions(split);
		ArrayMap<String, String> map2 = FortuneTables
				.selectEvilStarDescriptions(split);
		starAdapter.itemMap = map;
		Set<String> keySet = map.keySet();
		// Titles and contents are appended in the same loop, so index i of both lists comes from
		// the same map entry; the order follows ArrayMap iteration, which is by key hash rather
		// than insertion.
		for (String string : keySet)
		{
			String string2 = map.get(string);
			starAdapter.titles.add(string);
			starAdapter.contents.add(string2);
		}
		// Needed because the lists were filled after setAdapter.
		starAdapter.notifyDataSetChanged();
		secondStarAdapter.itemMap = map2;
		Set<String> keySet2 = map2.keySet();
		for (String string : keySet2)
		{
			String string2 = map2.get(string);
			secondStarAdapter.titles.add(string);
			secondStarAdapter.contents.add(string2);
		}
		secondStarAdapter.notifyDataSetChanged();
		// Each heading gets its own StringBuilder, the year and a suffix marking favourable or
		// unfavourable stars.
		CommonHelpers.appendTwoAndShow(new StringBuilder(), yearString, "年有利星神", titleView);
		CommonHelpers.appendTwoAndShow(new StringBuilder(), yearString, "年不利星神", titleView2);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_more:
				// This button and the share menu item pass a fixed message; the other four pass a
				// target label instead.
				new ShareTask(
						this,
						"选好日子就上晴川日历，晴川日历有智慧更懂你！点击下载：http://www.calendar.example/download.html",
						contentLayout).execute("");
				break;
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
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		 getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        
	        // Home finishes the activity and share repeats the rl_more share; both still return
	        // the superclass result.
	        case android.R.id.home:
	            finish();
	            break;
	        case R.id.share:
	        		new ShareTask(
						this,
						"选好日子就上晴川日历，晴川日历有智慧更懂你！点击下载：http://www.calendar.example/download.html",
						contentLayout).execute("");
	        		    		break;
	    }
	    return super.onOptionsItemSelected(item);
	}

}
