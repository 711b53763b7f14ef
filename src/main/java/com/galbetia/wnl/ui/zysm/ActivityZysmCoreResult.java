/*
 * Shows a birth-chart reading built from birth date, time, name, sex and longitude passed in the
 * starting intent as strings. onCreate looks up the views, reads the extras, runs
 * BaZiCalculator.compute with the gender and then fills five text views with AppUtil texts. It
 * then puts a generated chart panel and a basic-info view into their containers. The share buttons
 * and the share menu item each start a ShareTask on llContent, so the views must be looked up
 * before any click can arrive.
 */
package com.galbetia.wnl.ui.zysm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bazi.BaZiCalculator;

import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;

import app.base.BaseActivity;

public class ActivityZysmCoreResult extends BaseActivity 
{
	/**
	 * Filled in order with the summary, detail, analysis, advice and trimmed comment texts from
	 * AppUtil.
	 */
	public TextView tvContent1,tvContent2,tvContent3,tvContent4,tvContent5;
	/**
	 * Kept as strings from the extras and parsed to int only when passed to the calculator and the
	 * chart panel.
	 */
	public String year,month,day,hour,minute;
	
	public RelativeLayout rlPyq,rlWeixin,rlQq,rlQzone,rlMore;
	public BaZiCalculator baziCalculator;
	public LinearLayout llContent,llBazi,llBase;
	public String name="",sex="",longitude="";
	public LayoutInflater inflater;
	/**
	 * Passed to BaziPanel: 1 when sex is "男", 0 otherwise; it stays 1 if the sex check throws
	 * before either branch runs.
	 */
	public int genderFlag=1;
	@Override
	public final int getLayoutId() 
	{
		return R.layout.coreresult;
	}
	
	;
	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle("周易论命");
		
		llContent=(LinearLayout)findViewById(R.id.ll_content);
		llBazi=(LinearLayout)findViewById(R.id.ll_bazi);
		llBase=(LinearLayout)findViewById(R.id.ll_base);
		
		tvContent1=(TextView)findViewById(R.id.mContent1);
		tvContent2=(TextView)findViewById(R.id.mContent2);
		tvContent3=(TextView)findViewById(R.id.mContent3);
		tvContent4=(TextView)findViewById(R.id.mContent4);
		tvContent5=(TextView)findViewById(R.id.mContent5);
		
		//自定义分享
		rlPyq=(RelativeLayout)findViewById(R.id.rl_pyq);
		rlWeixin=(RelativeLayout)findViewById(R.id.rl_weixin);
		rlQq=(RelativeLayout)findViewById(R.id.rl_qq);
		rlQzone=(RelativeLayout)findViewById(R.id.rl_qzone);
		rlMore=(RelativeLayout)findViewById(R.id.rl_more);
		
		rlPyq.setOnClickListener(this);
		rlWeixin.setOnClickListener(this);
		rlQq.setOnClickListener(this);
		rlQzone.setOnClickListener(this);
		rlMore.setOnClickListener(this);
		
		inflater=LayoutInflater.from(this);
		Bundle bundle=getIntent().getExtras();
		year=bundle.getString("syear");
		day=bundle.getString("sday");
		month=bundle.getString("smonth");
		hour=bundle.getString("shour");
		minute=bundle.getString("sminute");
		name=bundle.getString("mName");
		sex=bundle.getString("mSex");
		longitude=bundle.getString("lon");

		baziCalculator=new BaZiCalculator();
		try {
			// Any other value, including an empty string, takes the woman branch.
			if(sex.equals("男")){
				 genderFlag=1;
				baziCalculator.compute(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute),app.model.Gender.man);
			}else {
				genderFlag=0;
				baziCalculator.compute(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute),app.model.Gender.woman);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		// Any exception here ends the remaining steps without a message: if getFateDetail throws,
		// texts 3 to 5 and both generated views are never set.
		try {
			tvContent1.setText(AppUtil.getFateSummary(year, month, day, hour, minute));
			tvContent2.setText(AppUtil.getFateDetail(year, month, day, hour, minute));
			tvContent3.setText(AppUtil.getFateAnalysis(year, month, day, hour, minute));
			tvContent4.setText(AppUtil.getFateAdvice(year, month, day, hour, minute));
			tvContent5.setText(AppUtil.getFateComment(year, month, day, hour, minute).trim());
			AppUtil.getYunText(year, month, day, hour, minute);
			
			// Clearing first makes each container hold only the single view added below.
			llBazi.removeAllViews();
			llBase.removeAllViews();
			
			
			// The int values are parsed again here from the same strings, and genderFlag comes
			// from the branch taken above.
			llBazi.addView(BaziPanel.getInstance().createView
					(this,inflater,name,Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day),Integer.parseInt(hour),Integer.parseInt(minute),genderFlag,longitude));
			llBase.addView(AppUtil.createBaseInfoView(this, inflater, name, sex, year, month, day));
		} catch (Exception e) {
		}

		
	};

	@Override
	public void onClick(View v) {

		// The four preset targets pass the content view and a target label; the last case uses the
		// constructor that takes share text first and the view second.
		switch (v.getId()) 
		{
			case R.id.rl_pyq:
				new ShareTask(this, llContent, "朋友圈").execute("");
				break;
				
			case R.id.rl_weixin:
				new ShareTask(this, llContent, "微信好友").execute("");
				break;
				
			case R.id.rl_qq:
				new ShareTask(this, llContent, "QQ好友").execute("");
				break;
				
			case R.id.rl_qzone:
				new ShareTask(this, llContent, "QQ空间").execute("");
				break;
				
			case R.id.rl_more:
				// Same call as the share menu item, so both entry points share identical text.
				new ShareTask(this, "选好日子就上星河日历，星河日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", llContent).execute("");
				break;
	
			default:
				break;
		}
	};
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
			case R.id.share:
				new ShareTask(this, "选好日子就上星河日历，星河日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", llContent).execute("");
				break;
			// The home arrow closes the screen, and the item still falls through to the superclass
			// handler.
			case android.R.id.home:
				finish();
				break;
	    }
	    return super.onOptionsItemSelected(item);
	}
}
