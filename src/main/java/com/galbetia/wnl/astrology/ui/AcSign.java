/*
 * Shows the current month's sign-in calendar, lets the user sign in for the day, and links to the
 * point shop, the ranking screen and ad placements. onCreate binds the views, gives the calendar
 * adapter today's year, month and day, and starts several asynchronous requests: user info, the
 * sign-day count and two ad lists. The ad placement keys depend on
 * TimeAndVipUtil.shouldShowWarning(). Each response arrives through a callback object built with
 * this activity. refreshCalendar is static and takes the activity as a parameter, so a callback
 * can rebuild the grid from a fetched sign list. sign, loadSignList and the sign-day request all
 * post JSON through HttpClient, and sign and loadSignList shape it as {serviceid,
 * dataList:[{...}]}.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespSign;
import com.galbetia.wnl.widget.MyGridView;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.base.OnAdapterPositionListener;
import app.almanac.ActionDispatcher;
import app.almanac.ClickDispatcher;
import app.api.WnlApi;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.main.Dispatcher;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.net.callback.SuccessListener;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import net.jalvovia.HttpClient;
import settings.AppSettings;
import sign.SignCalendarAdapter;

public class AcSign extends BaseActivity implements OnAdapterPositionListener, SuccessListener {
	/**
	 * Day of the month. refreshCalendar only resets and re-marks days whose date is at or before
	 * this value.
	 */
	int today=0;
	TintLinearLayout topLayout;
	TextView numView,pointView,tv_alert,secondAlertView;
	MyGridView gv_calendar;
	SignCalendarAdapter calendarAdapter=null;
	/**
	 * Raw lists, so each element is cast when read. signDays is replaced as a whole on every
	 * refreshCalendar call.
	 */
	ArrayList signDays=null,signHistory=null;
	public TintTextView signButton,tv_signCount,tv_signRank,taskBtn;
	/**
	 * One intent is reused. Both btnTask and the title bar's right click overwrite its "pos" extra
	 * (0 or 1) and its target class before starting it.
	 */
	final Intent shopIntent = new Intent();
	int colorTheme,fdowFlag=CalendarUtils.firstDayOfWeek;
	int uid,year,month,signType =3,requestId=498,totalCount;
	BannerViewPager bannerPager;
	RecyclerView recyclerView;
	SignAdapter adManager;
	RespLogin loginResp;
	RespSign signResp;
	RespLogin.LoginBean loginBean;
	
	@Override
	public int getLayoutId() {
		return R.layout.ac_sign;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topLayout= findViewById(R.id.ll_top);
		numView= findViewById(R.id.tv_num);
		pointView = findViewById(R.id.tv_point);
		tv_alert = findViewById(R.id.tv_alert);
		gv_calendar= findViewById(R.id.gv_calendar);
		signButton = findViewById(R.id.btn_sign);
		taskBtn = findViewById(R.id.btnTask);
		tv_signCount = findViewById(R.id.tv_signCount);
		tv_signRank = findViewById(R.id.tv_signRank);
		bannerPager = findViewById(R.id.bvpBanner);
		recyclerView = findViewById(R.id.recyclerView);
		TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
		secondAlertView = findViewById(R.id.tvAlert2);
		setTitle("签到日历");
		colorTheme= AppUtils.getThemeColor(this);
		signButton.setOnClickListener(this);
		tv_alert.setOnClickListener(this);
		tv_signRank.setOnClickListener(this);
		taskBtn.setOnClickListener(this);
		uid= AppSettings.instance.getUid();
		//获取日历数据
		year=CalendarUtils.todayYear();
		month=CalendarUtils.todayMonth();
		today=CalendarUtils.todayDay();
		// days stays null until refreshCalendar supplies the month's CalendarDay list.
		SignCalendarAdapter adap = new SignCalendarAdapter();
		adap.days = null;
		adap.context = AcSign.this;
		adap.year = year;
		adap.month = month;
		adap.today = today;
		// Cell height is one seventh of the screen width minus 12dp, so seven columns give roughly
		// square cells. For example, a 1080-pixel screen at density 3 gives 1080/7 = 154 (integer
		// division) minus 36 = 118 pixels.
		adap.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, android.support.v4.media.session.PlatformInfo.screenWidth(this)/7- AppUtils.dp2px(AcSign.this,12));
		calendarAdapter = adap;
		gv_calendar.setAdapter(calendarAdapter);

		adManager = new SignAdapter(this,this);
		adManager.setOnItemListener(this);
		// This instance goes to the user-info request as its listener, and SignCallback handles
		// the reply.
		WnlApi.getInstance().getUserInfo(uid, uid, new SignCallback(this));
		setTitleBarText("积分兑换");
		//获取签到天数
		WnlApi.getInstance();
		// Dispatcher code 16 routes the sign-day reply back to this activity. The request body is
		// an empty JSON object.
		ActionDispatcher signDaysCallback = new ActionDispatcher(16, this);
		JSONObject signDaysParams = new JSONObject();
		HttpClient client = HttpClient.getInstance();
		Request request = RequestBuilder.build(signDaysParams, "http://api.almanac.example/service/reportsCatacory/SignNDay.action?");
		client.enqueue(request, new CallbackWrapper(new CallbackWrapper(signDaysCallback, BaseRespBean.class, 11, false)));
		//获取轮播广告
		if(TimeAndVipUtil.shouldShowWarning()){
			WnlApi.getInstance().getAdvertList("signad_zysm", new SignBannerAdCallback(this));
			WnlApi.getInstance().getAdvertList("signad3_zysm", new AdListCallback4(this));
		}else {
			WnlApi.getInstance().getAdvertList("wnl_signad", new SignBannerAdCallback(this));
			WnlApi.getInstance().getAdvertList("wnl_signad3", new AdListCallback4(this));
		}
        // Runs DelayedStep code 22 on this activity after 300 ms.
        TextFormatter.runDelayed(this, new androidx.activity.DelayedStep(21,this), 300L);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * For btn_sign the label decides the action. If it contains the sign-in text, the click
	 * submits a sign-in and returns. Otherwise, including when the label is empty, it requests an
	 * ad list instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_sign:
				String str=signButton.getText().toString();
				if(!TextUtils.isEmpty(str)){
					if(str.contains("签到")){
						sign(AcSign.this,uid);
						return;
					}
				}
				
				if (TimeAndVipUtil.shouldShowWarning()) {
					showAd("signad2_zysm");
				}else {
					showAd("wnl_signad2");
				}
				
				break;
			case R.id.tv_signRank:
				openActivity(AcSignRank.class);
				break;

			case R.id.btnTask:
				// uid 0 stands for no logged-in user. In that case the login screen opens with
				// request code 1000 instead of the shop.
				if (uid != 0) {
					shopIntent.putExtra("pos", 0);
					shopIntent.setClass(AcSign.this,AcPointShop.class);
					startActivity(shopIntent);
				}else {
					startActivityForResult(new Intent().setClass(this, AcLogin.class), 1000);
				}
				break;
			case R.id.tv_alert:
				//弹出签到说明对话框
				ImageDialog popWindowDialog =  new ImageDialog(this,R.style.BaseDialogTheme);
				popWindowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popWindowDialog.setContentView(R.layout.dialog_signalert);
				Window mWindow = popWindowDialog.getWindow();
				WindowManager.LayoutParams lp = mWindow.getAttributes();
				//拿到屏幕的宽高
				DisplayMetrics display= new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(display);
				//width = width * 9/10
				int width = display.widthPixels*9/10;
				lp.width = width;
				lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				mWindow.setAttributes(lp);
				popWindowDialog.setCanceledOnTouchOutside(true);
				popWindowDialog.image = popWindowDialog.findViewById(R.id.img_close);
				//解释
				TextView alertTv = popWindowDialog.findViewById(R.id.tv_alert);
				alertTv.setText("1.连续1-2天，每天可获得1积分；\n2.连续3-4天，每天可获得2积分；\n" +
						"3.连续5-6天，每天可获得3积分；\n4.连续7天及以上，每天可获得5积分；\n5.如签到中途中断，重新开始计算。");
				// ClickDispatcher code 4, bound to the dialog, handles taps on the close image.
				popWindowDialog.image.setOnClickListener(new ClickDispatcher(4,popWindowDialog));
				popWindowDialog.show();
				break;
		}
	}

	/*刷新日历*/
	public static void refreshCalendar(AcSign acSign, int i, ArrayList searchResult) {
		int year = CalendarUtils.shiftByCycle(i,acSign.year,acSign.month,"year");// year;
		int month = CalendarUtils.shiftByCycle(i,acSign.year,acSign.month,"month");//signMonth + i;
		String startDay= CalendarUtils.getMonthStart(year, month);
		try {
			acSign.signDays=CalendarUtils.getMonthDays(month,startDay);
		}catch (Exception e){
			ToastUtil.show(e.getMessage()+"");
		}
		for (Object obj : acSign.signDays) {
			CalendarDay day = (CalendarDay) obj;
			// The cutoff is today's day-of-month number. It is compared with each day's date
			// whatever month is displayed.
			if (day.getDate() <= acSign.today){
				day.setSign(false);
				if(searchResult!=null){
					for(Object o : searchResult){
						int d= ((RespSign.SignInfo)o).getDay();
						if(day.getDate()==d){
							day.setSign(true);
						}
					}
				}
			}
		}
		acSign.calendarAdapter.days=acSign.signDays;
		acSign.calendarAdapter.notifyDataSetChanged();
		// A new listener is created with the shifted year and month, so taps refer to the month
		// now shown.
		acSign.gv_calendar.setOnItemClickListener(new CalendarDayClickListener2(acSign,year, month));
	}

	/*显示广告*/
	public void showAd(String advertId) {
		WnlApi.getInstance().getAdvertList(advertId, new SignAdCallback(this));
	}
	
	/*打开所点击的广告*/
	@Override
	public void onPositionBound(RecyclerView recyclerView,int itemPosition) {
		// itemPosition indexes adManager.items directly, and the entry is cast to RespAd.AdMsg
		// before it is opened.
		AdNavigator.openAdAction(this, (RespAd.AdMsg) adManager.items.get(itemPosition));
	}
	
	/**
	 * i is the user id sent as "uid". The device IMEI is read through the application context.
	 * SignCallback2 receives both this activity and the passed activity to handle the reply.
	 */
	public void sign(final FragmentActivity activity, int i) {
		WnlApi.getInstance();
		SignCallback2 callback = new SignCallback2(this,activity);
		JSONObject object = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("serviceid", "Sign");
			data.put("uid", i);
			data.put("imei", AppUtils.getImei(Dispatcher.requireAppContext()));
			array.put(0, data);
			object.put("dataList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestBuilder.build(object, "https://api.almanac.example/service/reportsCatacory/Sign.action?"),
				new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
	}

	/**
	 * The loading indicator is shown before the request. SignCallback3 gets the refresh flag, and
	 * the reply is parsed as RespSign.
	 */
	public void loadSignList(int userId, int signYear, int signMonth, boolean refresh) {
		showLoadingDelayed("");
		WnlApi.getInstance();
		SignCallback3 callback = new SignCallback3(this, refresh);
		JSONObject object = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("serviceid", "SignList");
			data.put("uid", userId);
			data.put("year", signYear);
			data.put("month", signMonth);
			array.put(0, data);
			object.put("dataList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestBuilder.build(object, "http://api.almanac.example/service/reportsCatacory/SignList.action?"),
				new CallbackWrapper(new CallbackWrapper(callback, RespSign.class, 11, false)));
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()){
		}
		return super.dispatchKeyEvent(event);
	}



	/**
	 * Same login check as btnTask, but it opens the shop with "pos" 1 instead of 0.
	 */
	@Override
	public void onRightClick(TitleBar titleBar) {
		if (uid != 0) {
			shopIntent.putExtra("pos", 1);
			shopIntent.setClass(AcSign.this,AcPointShop.class);
			startActivity(shopIntent);
		}else {
			startActivityForResult(new Intent().setClass(this, AcLogin.class), 1000);
		}

	}
}
