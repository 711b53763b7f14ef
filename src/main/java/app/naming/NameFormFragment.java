/*
 * Collects input for name suggestions and opens one of two result activities. Tapping the time row
 * opens a picker, seeded from the stored birth fields or from the current time when no year is
 * set. The query button sends the birth fields, name, sex label and a single/double-character flag
 * to the five-element activity. Tapping an item in the type list sends similar extras plus that
 * item to the good-name activity. The type list comes from a queued request whose response goes to
 * a callback holding this fragment, and the advert list is requested from loadData and from
 * onActivityCreated.
 */
package app.naming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.h0_2;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespGoodType;
import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.ui.zysm.nameTx.AcGoodName;
import app.api.WnlApi;
import app.base.BaseFragment;
import app.base.OnAdapterPositionListener;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.ui2.TextFormatter;
import app.ui4.TimePickerDialog;
import app.work.migration.ToastUtil;
import net.jalvovia.HttpClient;
import naming.NameInputFilter;
import refresh.ItemSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取名front
 */
@SuppressLint("NewApi")
public class NameFormFragment extends BaseFragment implements OnAdapterPositionListener, ItemSelectListener {

	/**
	 * name is overwritten from nameEdit in both launch paths, so its initial empty value is never
	 * sent.
	 */
	public String name = "", surname = "", fortuneFlag = "0", mingName = "";
	/**
	 * The five-element path sends the label sex, while the type-list path sends sexCode. Both
	 * default to the male pairing.
	 */
	public String sex = "男", sexCode = "1";
	/**
	 * Nothing in this class assigns these. A null or empty year is taken to mean no birth time has
	 * been picked.
	 */
	public String year, month, day, hour;
	public String minute = "30";
	/**
	 * The query button sets "0" for a one-character name and "1" for a longer one. An empty name
	 * leaves the previous value.
	 */
	public String danfu = "0";
	/**
	 * Same order as the spinner positions chosen in selectFiveElement: 0 none, then 金 1, 木 2, 水 3,
	 * 火 4, 土 5.
	 */
	public final String[] wuxingNames = {"不缺", "喜用金", "喜用木", "喜用水", "喜用火", "喜用土"};

	public ArrayList goodTypes;
	public GoodTypeAdapter typeAdapter;
	public RespGoodType goodType;
	public boolean enabled;

	public EditText nameEdit;
	public EditText surnameEdit;
	public RadioGroup sexGroup;
	public RadioButton danRadio;
	public Spinner fiveSpinner;
	public RecyclerView typeRecycler;
	public Button queryButton;
	/**
	 * With no date set, this is passed as the picker's last argument. When reopening with a date,
	 * a nonzero value presses the picker's lunarButton before the dialog is shown.
	 */
	public int timeZoneIndex = 0;
	/** Set by the time picker: the lunar birth month is a leap month. */
	public boolean leapMonth;
	public TextView titleText;
	public TextView timeText;
	public BannerViewPager bannerPager;
	
	public RespAd ad;
	
	public final NameInputFilter listener = new NameInputFilter(2, this);

	// Selects the five-element entry that matches the element computed for the birth time
	public static void selectFiveElement(NameFormFragment fragment) {
		// The element returned for the birth time picks its matching position, e.g. "木" selects 2
		// (喜用木). An empty result selects 0, and any other string leaves the selection unchanged. A
		// null result would throw, since a switch on a String calls hashCode.
		switch (h0_2.I(fragment.year, fragment.month, fragment.day, fragment.hour, fragment.minute)) {
		case "":
			fragment.fiveSpinner.setSelection(0);
			break;
		case "土":
			fragment.fiveSpinner.setSelection(5);
			break;
		case "木":
			fragment.fiveSpinner.setSelection(2);
			break;
		case "水":
			fragment.fiveSpinner.setSelection(3);
			break;
		case "火":
			fragment.fiveSpinner.setSelection(4);
			break;
		case "金":
			fragment.fiveSpinner.setSelection(1);
			break;
		default:
			break;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fra_qiming;
	}

	@Override
	public final void initView() {
		this.bannerPager = (BannerViewPager) findViewById2(R.id.bvpBanner);
		((LinearLayout) findViewById2(R.id.timell)).setOnClickListener(this);
		this.titleText = (TextView) findViewById2(R.id.tv_title);
		this.timeText = (TextView) findViewById2(R.id.tv_time);
		this.nameEdit = (EditText) findViewById2(R.id.et_name);
		this.surnameEdit = (EditText) findViewById2(R.id.et_sname);
		this.danRadio = (RadioButton) findViewById2(R.id.radioButton_dan);
		this.sexGroup = (RadioGroup) findViewById2(R.id.radioGroup_sex);
		this.queryButton = (Button) findViewById2(R.id.mcircle);
		this.fiveSpinner = (Spinner) findViewById2(R.id.sp_five);
		((Button) findViewById2(R.id.btn_cha)).setOnClickListener(this);
		this.typeRecycler = (RecyclerView) findViewById2(R.id.rcv_type);

		// Schedules a setup task with mode 1 after delayMillis; onActivityCreated schedules the
		// same task type with mode 0.
		TextFormatter.schedule(this, new GoodNameSetupTask(this, 1), delayMillis);
	}

	public final void loadGoodTypes() {
		WnlApi.getInstance();
		GoodTypeListCallback goodTypeListCallback = new GoodTypeListCallback(this);
		// The request info carries serviceid "GoodTList" and an empty dataList.
		JSONObject requestInfo = new JSONObject();
		new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			requestInfo.put("serviceid", "GoodTList");
			requestInfo.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The dispatcher is given the callback and RespGoodType.class, so the response type is
		// fixed here.
		CallbackWrapper callbackWrapper = new CallbackWrapper(new ActionDispatcher(goodTypeListCallback, RespGoodType.class, 11, false));
		HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(requestInfo, "http://api.almanac.example/YQKJ/Sm/GoodTList.action?"), callbackWrapper);
	}

	@Override
	public final void onPositionBound(RecyclerView recycler, int position) {
		// Stops with a toast when the field is empty. The toast asks for a surname, and the
		// field's text is sent below under the surname key.
		if (TextUtils.isEmpty(name = this.nameEdit.getText().toString())) {
			ToastUtil.showToast("请输入姓氏");
			return;
		}
		// position must be a valid index into typeAdapter.items.
		RespGoodType.GoodType item = (RespGoodType.GoodType) typeAdapter.items.get(position);

		Intent intent = new Intent();
		intent.putExtra("surname", name);
		intent.putExtra("GoodType", item);
		intent.putExtra("syear", year);
		intent.putExtra("sday", day);
		intent.putExtra("smonth", month);
		intent.putExtra("shour", hour);
		intent.putExtra("sminute", minute);
		// This path sends sexCode under mSex, whereas the query button sends the label sex under
		// the same key.
		intent.putExtra("mSex", sexCode);
		intent.putExtra("danfu", danfu);
		intent.setClass(getActivity(), AcGoodName.class);
		getActivity().startActivity(intent);
	}

	@Override
	public final void loadData() {
		WnlApi.getInstance();
		GoodNameAdCallback adCallback = new GoodNameAdCallback(this);
		// onActivityCreated makes the same advert request, so if both run, the list is requested
		// twice.
		WnlApi.getAdvertList("qiming_emui", adCallback);
		loadGoodTypes();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WnlApi.getInstance();
		GoodNameAdCallback goodNameAdCallback = new GoodNameAdCallback(this);
		WnlApi.getAdvertList("qiming_emui", goodNameAdCallback);

		TextFormatter.schedule(this, new GoodNameSetupTask(this, 0), delayMillis);
	}

	@Override
	public final void onClick(View v) {
		
		switch(v.getId()) {
		case R.id.timell:
			// An empty year means no birth time has been picked yet. Otherwise year, month, day
			// and hour must parse as integers, or parseInt throws. It reopens at the stored (solar)
			// values; a lunar birth is turned back to lunar by the picker's own 农历 switch, leap
			// month included.
			if(!TextUtils.isEmpty(year)) {
				// Here the last argument is fixed at 0 and timeZoneIndex is applied by pressing
				// lunarButton instead; the other branch passes timeZoneIndex directly. The stored
				// minute is not passed.
				TimePickerDialog tp = new TimePickerDialog(getActivity()
						
						, Integer.parseInt(year),
						Integer.parseInt(month), 
						Integer.parseInt(day),
						Integer.parseInt(hour),
						0);
				
				// The reopening picker reports through a handler built with 17, while a first pick
				// reports through one built with 18. Both hold this fragment.
				tp.listener = new MultiActionHandler(17, this);
				if (timeZoneIndex != 0) tp.onClick(tp.lunarButton);
				tp.create().show();
			}
			else {
				Calendar calendar = Calendar.getInstance();
				int yar = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, hence +1: January gives 1.
				int mar = calendar.get(Calendar.MONTH) + 1;
				int dar = calendar.get(Calendar.DAY_OF_MONTH);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);

				TimePickerDialog tp = new TimePickerDialog(getActivity(), yar, mar, dar, hour, timeZoneIndex);
				tp.listener = new MultiCallback2(18, this);
				tp.create().show();
			}
			break;
			
		case R.id.btn_cha:
			// Without a year no result is opened; the toast asks for a birth date.
			if(TextUtils.isEmpty(year)) {
				ToastUtil.showToast("请输入出生日期");
				return;
			}
			
			// name is re-read from nameEdit here. An empty name
			// keeps the previous danfu.
			name = this.nameEdit.getText().toString();
			if (!TextUtils.isEmpty(name)) {
				// Example: "明" has length 1 and gives danfu "0"; "明轩" has length 2 and gives "1".
				if (name.length() == 1)
					danfu = "0";
				else
					danfu = "1";
			}
			Intent intent = new Intent();
			// The extras go into one Bundle here rather than separate putExtra calls, with name
			// under mName.
			Bundle bundleExtra = new Bundle();
			bundleExtra.putString("syear", year);
			bundleExtra.putString("sday", day);
			bundleExtra.putString("smonth", month);
			bundleExtra.putString("shour", hour);
			bundleExtra.putString("sminute", minute);
			bundleExtra.putString("mName", name);
			bundleExtra.putString("mSex", sex);
			bundleExtra.putString("danfu", danfu);
			intent.putExtras(bundleExtra);
			intent.setClass(getActivity(), AcZY_Wuxing.class);
			startActivity(intent);
			break;
		}
	}

}
