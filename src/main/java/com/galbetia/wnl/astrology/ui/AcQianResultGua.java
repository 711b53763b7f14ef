/*
 * Shows the reading for a hexagram passed as a Gua64Bean.Data in the "gua" extra. A header gives
 * its fortune and number. Below it, a labelled row is appended for each non-empty field in a fixed
 * order, followed by an image with more links, and an advert request for the same slot the lot
 * result screen uses. Both the back key and the title bar's left button need a second press, as
 * judged by AppUtils.isDoubleBackPress, before the app is sent to the background.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PostedStep;
import androidx.core.widget.NestedScrollView;

import app.api.WnlApi;
import app.base.BaseActivity;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public class AcQianResultGua extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	public TextView qianNumTextView;
	public TintTextView jixiongTextView;//

	public LinearLayout resultLayout;
	public BannerViewPager bvpBanner;//广告

	public LinearLayout contentLayout;
	public TintTextView dayTextView;//日期
	public Gua64Bean.Data gua;
	public ImageView imgGuaMore;
	public TextView tvGuaMore;
	/**
	 * The left title button behaves exactly like onBackPressed. The first press shows a toast. A
	 * confirmed second press moves the task to the background and posts PostedStep 300 ms later.
	 */
	@Override
	public final void onLeftClick(TitleBar titleBar) {

		if(AppUtils.isDoubleBackPress())
		{
			// moveTaskToBack(false) moves the task only when this activity is the root of its
			// task; otherwise it has no effect.
			moveTaskToBack(false);
			TextFormatter.postDelayed(this, new PostedStep(13, this), 300L);
		}else {
			ToastUtil.show("再按一次退出");
		}

	}

	@Override
	public final void onRightClick(TitleBar titleBar) {
		new ShareTask(this, "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html",contentLayout)
		.execute("");
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ac_qian_result_guanyin;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("解卦");

		TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);

		jixiongTextView = this.findViewById(R.id.tvXiongji);
		qianNumTextView = findViewById(R.id.tvQianNum);

		LinearLayout llContent = findViewById(R.id.llContent);
		dayTextView = findViewById(R.id.tvDay);
		resultLayout = findViewById(R.id.llResult);
		bvpBanner = findViewById(R.id.bvpBanner);
		NestedScrollView nvContent = findViewById(R.id.nvContent);
		contentLayout = findViewById(R.id.llContentMain);
		imgGuaMore=(ImageView) findViewById(R.id.imgGuaMore);
		tvGuaMore=(TextView) findViewById(R.id.tvGuaMore);
		setTitleBarText("分享");
		// The gua extra is required; without it, the header lines below throw a
		// NullPointerException.
		gua = (Gua64Bean.Data) getIntent().getSerializableExtra("gua");
		getIntent().getStringExtra("items");
		jixiongTextView.setText(gua.getJixiong() + "卦");
		// For example, id 1, name A and guayi B give "第1卦  《A》  B".
		qianNumTextView.setText("第" + gua.getId() + "卦  《"+gua.getName()+"》  "+gua.getGuayi());

		Solar solar = new Solar();
		Lunar lunar=solar.getLunar();
		dayTextView.setText(solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日 农历"+lunar.getMonthInChinese()+"月"+lunar.getDayInChinese()+"日");
		// Each section below follows the same pattern: inflate view_qian_item with no parent, set
		// its label and text, and append it to resultLayout. Rows therefore appear in this order,
		// and a null or empty field produces no row.
		if (!TextUtils.isEmpty(gua.getName())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("卦名");
			// The name row also includes the fortune and meaning: name A, jixiong J and guayi B
			// give "A[J卦]B".
			tvDes.setText(gua.getName()+"["+gua.getJixiong()+"卦]"+gua.getGuayi() );
			resultLayout.addView(inflate);
		}

		if (!TextUtils.isEmpty(gua.getXiangyue())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("象曰");
			tvDes.setText(gua.getXiangyue() );
			resultLayout.addView(inflate);
		}

		if (!TextUtils.isEmpty(gua.getShiye())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("事业");
			tvDes.setText(gua.getShiye() );
			resultLayout.addView(inflate);
		}
		if (!TextUtils.isEmpty(gua.getJingshang())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("经商");
			tvDes.setText(gua.getJingshang() );
			resultLayout.addView(inflate);
		}

		if (!TextUtils.isEmpty(gua.getQiuming())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("求名");
			tvDes.setText(gua.getQiuming() );
			resultLayout.addView(inflate);
		}
		if (!TextUtils.isEmpty(gua.getWaichu())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("外出");
			tvDes.setText(gua.getWaichu() );
			resultLayout.addView(inflate);
		}
		if (!TextUtils.isEmpty(gua.getHunyin())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("婚恋");
			tvDes.setText(gua.getHunyin() );
			resultLayout.addView(inflate);
		}
		if (!TextUtils.isEmpty(gua.getJuece())) {
			View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_qian_item, null,false);
			TextView tvTitle = inflate.findViewById(R.id.tvTitle);
			TextView tvDes = inflate.findViewById(R.id.tvDes);
			tvTitle.setText("决策");
			tvDes.setText(gua.getJuece() );
			resultLayout.addView(inflate);
		}

		// The image goes into imgGuaMore, and the text and the image beside it each get their own
		// click listener.
		AppUtils.loadImage(gua.getImg(), imgGuaMore, DEFAULT_VALUE);
		tvGuaMore.setOnClickListener(new ShareGuaClickListener(this));
		imgGuaMore.setOnClickListener(new QianShareClickListener(this));
		
		// The advert list reply goes to QianResultAdCallback2, which holds a reference to this
		// activity.
		WnlApi.getInstance().getAdvertList("qianresult_zysm",new QianResultAdCallback2(this));

	}
	/**
	 * This uses the same double-press rule as onLeftClick and never calls super, so the system
	 * back key never simply finishes this screen.
	 */
	@Override
	public final void onBackPressed() {

		if(AppUtils.isDoubleBackPress())
		{
			moveTaskToBack(false);
			TextFormatter.postDelayed(this, new PostedStep(13, this), 300L);
		}else {
			ToastUtil.show("再按一次退出");
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
