/*
 * Shows a web page about the Chinese zodiac animal of a birth date inside an embedded AgentWeb
 * view. The birth fields are read from the activity's intent in onActivityCreated and replaced
 * whenever a BaziUpdateEvent is delivered on the main thread. loadZodiacPage parses the date, asks
 * AppUtils for the animal, maps it to a page address and loads that page into webContainer.
 * initView must have found webContainer first.
 */
package app.naming;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.ExternalLinkWebClient;
import com.galbetia.wnl.astrology.ui.WebSettingsConfig;
import com.galbetia.wnl.astrology.ui.CustomWebChromeClient;
import com.galbetia.almanac.util.AppUtils;
import app.base.BaseFragment;
import app.net.callback.WeatherConfig;
import event.BaziUpdateEvent;
import android.view.ViewGroup;

public class ShengxiaoFragment extends BaseFragment {

	public LinearLayout webContainer;
	public String year, month, day, hour, minute;
	public boolean loaded;
	public int zodiacIndex = 0;
	/**
	 * These clients are created once per fragment and handed to every AgentWeb built in
	 * loadZodiacPage.
	 */
	public final NoPermissionInterceptor permissionInterceptor = new NoPermissionInterceptor();
	public final ExternalLinkWebClient webViewClient = new ExternalLinkWebClient(3, this);
	public final CustomWebChromeClient webChromeClient = new CustomWebChromeClient();


	@Override
	public final int getLayoutId() {
		return R.layout.fra_qiming_shengxiao;
	}

	@Override
	public final void initView() {
		this.webContainer = (LinearLayout) findViewById2(R.id.ll_web);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Each value is null when the intent lacks its key, and a null year, month or day makes
		// loadZodiacPage throw.
		year = getActivity().getIntent().getStringExtra("syear");
		month = getActivity().getIntent().getStringExtra("smonth");
		day = getActivity().getIntent().getStringExtra("sday");
		hour = getActivity().getIntent().getStringExtra("shour");
		minute = getActivity().getIntent().getStringExtra("sminute");

		getActivity().getIntent().getStringExtra("mSex");
		getActivity().getIntent().getStringExtra("surname");
		getActivity().getIntent().getStringExtra("name");
	}

	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
	public void onEventMainThread(BaziUpdateEvent event) {
		// A null event keeps the previous fields. Nothing is reloaded here, so the new date takes
		// effect at the next loadZodiacPage call.
		if (event != null) {
			year = event.year;
			month = event.month;
			day = event.day;
			hour = event.hour;
			minute = event.minute;
		}
	}




	public final void loadZodiacPage()
	{
		String date;
		// year, month and day must be decimal integer strings; a null or non-numeric value throws
		// NumberFormatException before anything loads.
		Integer yearInt = Integer.parseInt(year);
		Integer monthInt = Integer.parseInt(month);
		Integer dayInt = Integer.parseInt(day);

		// Zero-padded year-month-day form, e.g. year 1990, month 3, day 7 gives "1990-03-07".
		date = String.format("%04d-%02d-%02d", yearInt, monthInt, dayInt);

		String name = "";
		// If parsing or the lookup throws, name stays empty and the default page is used.
		try {
			name = AppUtils.getZodiac(AppUtils.parseDate(date));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String urlBase = WeatherConfig.weatherUrl;
		String url = "";

		// Maps each animal character to 0–11 in order from 鼠 to 猪; an unmatched name keeps id -1.
		int id = -1;
		switch (name) {
		case "鼠":
			id = 0;
			break;
		case "牛":
			id = 1;
			break;
		case "虎":
			id = 2;
			break;
		case "兔":
			id = 3;
			break;
		case "龙":
			id = 4;
			break;
		case "蛇":
			id = 5;
			break;
		case "马":
			id = 6;
			break;
		case "羊":
			id = 7;
			break;
		case "猴":
			id = 8;
			break;
		case "鸡":
			id = 9;
			break;
		case "狗":
			id = 10;
			break;
		case "猪":
			id = 11;
			break;
		}
		
		// id -1 has no case, so it takes default, which shares the rat page with case 0; 龙, for
		// example, gives 4 and the dragon page.
		switch (id) {
		case 0:
		default:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/rat.html";

			break;
		case 1:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/cattle.html";

			break;
		case 2:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/tiger.html";

			break;
		case 3:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/rabbit.html";

			break;
		case 4:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/dragon.html";

			break;
		case 5:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/snake.html";

			break;
		case 6:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/horse.html";

			break;
		case 7:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/sheep.html";
			
			break;
		case 8:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/monkey.html";
			
			break;
		case 9:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/chicken.html";
			
			break;
		case 10:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/dog.html";

			break;
		case 11:
			url = "http://h5.almanac.example:8182/m/qiming/shengxiao/pig.html";
		
			break;
		}
	
		// A new AgentWeb is built on every call, sized to fill webContainer. It intercepts unknown
		// URL schemes and asks before opening other pages.
		AgentWeb.with(this)
				.setAgentWebParent(this.webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(-1, 3)
				.setAgentWebWebSettings(new WebSettingsConfig(3, this))
				.setWebViewClient(this.webViewClient)
				.setWebChromeClient(this.webChromeClient)
				.setPermissionInterceptor(this.permissionInterceptor)
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
				.interceptUnkownUrl()
				.createAgentWeb()
				.ready()
				.go(url);
	}
}
