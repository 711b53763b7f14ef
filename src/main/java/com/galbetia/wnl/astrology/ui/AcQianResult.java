/*
 * Displays the reading for a drawn lot passed in the "hdx" intent extra, filling one text view per
 * section. Sections named in the "items" extra are highlighted. It also stamps today's solar and
 * lunar date and requests banner adverts for the "qianresult_zysm" slot. The title bar's right
 * button shares the content layout with a promotional message.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.BaseActivity;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespHdx;
import com.galbetia.almanac.util.ShareTask;
import compat.ColorCompat;

public class AcQianResult extends BaseActivity {

	public TextView tvQianNum;
	public TintTextView tvXiongji;
	public TextView tvQianci;//签词
	public TextView tvBeijing;//背景
	public TextView tvLiunian;//流年
	public TextView tvShiye;//事业
	public TextView tvCaifu;//财富
	public TextView tvZishen;//自身
	public TextView tvJiating;//家庭
	public TextView tvYinyuan;//姻缘
	public TextView tvYiju;//宜居
	public TextView tvMingyun;//命运
	public TextView tvJiankang;//健康
	public TextView tvYouyi;//友谊
	public TextView tvDiangu;//典故
	public TextView tvDaxianshuo;//大仙说
	public TextView tvTitle;//签名
	public TintTextView tvDay;//日期
	public BannerViewPager bvpBanner;//广告

	public RespHdx.Hdx hdx;
	public LinearLayout llContent;
	public String items;

	/**
	 * The content layout is handed to the share task along with the message text.
	 */
	@Override
	public final void onRightClick(TitleBar titleBar) {
		new ShareTask(this, "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html",llContent)
		.execute("");
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ac_qian_result;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("解签");

		TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);

		tvXiongji = this.findViewById(R.id.tvXiongji);
		tvQianNum = findViewById(R.id.tvQianNum);
		tvTitle = this.findViewById(R.id.tvTitle);
		tvQianci = findViewById(R.id.tvQianci);
		tvBeijing = findViewById(R.id.tvBeijing);
		tvLiunian = findViewById(R.id.tvLiunian);
		tvShiye = findViewById(R.id.tvShiye);
		tvCaifu = findViewById(R.id.tvCaifu);
		tvZishen = findViewById(R.id.tvZishen);
		tvJiating = findViewById(R.id.tvJiating);
		tvYinyuan = findViewById(R.id.tvYinyuan);
		tvYiju = findViewById(R.id.tvYiju);
		tvMingyun = findViewById(R.id.tvMingyun);
		tvJiankang = findViewById(R.id.tvJiankang);
		tvYouyi = findViewById(R.id.tvYouyi);
		tvDiangu = findViewById(R.id.tvDiangu);
		tvDaxianshuo = findViewById(R.id.tvDaxianshuo);
		tvDay = findViewById(R.id.tvDay);

		llContent = findViewById(R.id.llContent);
		bvpBanner = findViewById(R.id.bvpBanner);
		setTitleBarText("分享");
		// Both extras are required: a missing hdx or items makes the calls below throw a
		// NullPointerException.
		hdx = (RespHdx.Hdx) getIntent().getSerializableExtra("hdx");
		items = getIntent().getStringExtra("items");
		// The number line joins the lot number and title: qiannum 12 and title X give "第12 X". The
		// title also fills tvTitle on its own.
		tvXiongji.setText(hdx.getXiongji() + "签");
		tvQianNum.setText("第" + hdx.getQiannum() + " " + hdx.getTitle());
		tvTitle.setText(hdx.getTitle());
		tvQianci.setText(hdx.getQianci());
		tvBeijing.setText(hdx.getBeijing());
		tvLiunian.setText(hdx.getLiunian());
		tvShiye.setText(hdx.getShiye());
		// Only four sections are checked against items: 事业, 财富, 姻缘 and 健康. A match uses R.color.mu
		// and anything else uses R.color.txtcolor. For example, items "事业健康" colours career and
		// health and leaves wealth and marriage in the normal colour. The check is a substring
		// match, so keyword order and separators do not matter.
		if (items.contains("事业")) {
			tvShiye.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.mu));
		} else {
			tvShiye.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.txtcolor));
		}
		tvCaifu.setText(hdx.getCaifu());
		if (items.contains("财富")) {
			tvCaifu.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.mu));
		} else {
			tvCaifu.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.txtcolor));
		}
		tvZishen.setText(hdx.getZishen());
		tvJiating.setText(hdx.getJiating());
		tvYinyuan.setText(hdx.getYinyuan());
		if (items.contains("姻缘")) {
			tvYinyuan.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.mu));
		} else {
			tvYinyuan.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.txtcolor));
		}

		tvYiju.setText(hdx.getYiju());
		tvMingyun.setText(hdx.getMingyun());

		tvJiankang.setText(hdx.getJiankang());
		if (items.contains("健康")) {
			tvJiankang.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.mu));
		} else {
			tvJiankang.setTextColor(ColorCompat.getColor(this.getApplicationContext(), R.color.txtcolor));
		}
		tvYouyi.setText(hdx.getYouyi());
		tvDiangu.setText(hdx.getDiangu());
		tvDaxianshuo.setText(hdx.getDaxianshuo());

		// A Solar built without arguments holds the current date. Its lunar month and day come out
		// in Chinese numerals, after the solar year, month and day.
		Solar solar = new Solar();
		Lunar lunar=solar.getLunar();
		tvDay.setText(solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日 农历"+lunar.getMonthInChinese()+"月"+lunar.getDayInChinese()+"日");

		// The advert list reply goes to QianResultAdCallback, which holds a reference to this
		// activity.
		WnlApi.getInstance().getAdvertList("qianresult_zysm",new QianResultAdCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}



}
