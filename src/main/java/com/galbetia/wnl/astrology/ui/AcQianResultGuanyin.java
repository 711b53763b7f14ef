/*
 * Shows the reading for one drawn Guanyin oracle slip. onCreate takes a serialized
 * GuanyinBean.GuanyinTx from the launching intent and fills the verdict and slip-number header. It
 * then writes a Gregorian-plus-lunar date line and appends one titled card to resultLayout for
 * each non-empty text field of the slip, in a fixed order. It also requests the advert list keyed
 * "qianresult_zysm", handing this activity to GuanyinAdCallback. The title bar's right action
 * shares contentLayout through ShareTask with a fixed promotional message.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.GuanyinBean;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import app.base.BaseActivity;
import app.camera.CommonHelpers;
import app.api.WnlApi;

/**
 * 观音灵签详情
 */
public class AcQianResultGuanyin extends BaseActivity {
	/**
	 * Hidden in onCreate together with its text label, so this screen never offers the "more"
	 * control.
	 */
	public ImageView moreImage;
	public TintTextView jixiongView;
	public TextView qianNumView;
	public LinearLayout contentLayout;
	public TintTextView dayView;
	public LinearLayout resultLayout;
	public BannerViewPager banner;
	/**
	 * The slip being displayed, set once in onCreate from the "guanyin" extra and read by every
	 * section that follows.
	 */
	public GuanyinBean.GuanyinTx guanyinTx;
	@Override
	public final int getLayoutId() {
		return R.layout.ac_qian_result_guanyin;
	}
	@Override
	public void onClick(View view) {
		view.getId();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Must run first so the layout from getLayoutId exists before the view lookups below;
		// otherwise each lookup would return null.
		super.onCreate(savedInstanceState);
		setTitle("解签");
		TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
		jixiongView = findViewById(R.id.tvXiongji);
		qianNumView = findViewById(R.id.tvQianNum);
		contentLayout = findViewById(R.id.llContent);
		dayView = findViewById(R.id.tvDay);
		resultLayout = findViewById(R.id.llResult);
		banner = findViewById(R.id.bvpBanner);
		LinearLayout llContentMain = findViewById(R.id.llContentMain);
		NestedScrollView nestedScrollView = findViewById(R.id.nvContent);
		moreImage = findViewById(R.id.imgGuaMore);
		TextView tvGuamore = findViewById(R.id.tvGuaMore);
		moreImage.setVisibility(View.GONE);
		tvGuamore.setVisibility(View.GONE);
		
		// Puts text on the title bar's right side; tapping it reaches onRightClick.
		setTitleBarText("分享");
	
		Intent intent = getIntent();
		// Precondition: the intent must carry a GuanyinTx under "guanyin". If it is missing,
		// guanyinTx is null and the first getter call below throws.
		guanyinTx = (GuanyinBean.GuanyinTx)intent.getSerializableExtra("guanyin");
		intent.getStringExtra("items");
		// Appending "" makes a null getter result display as the text "null" instead of failing.
		jixiongView.setText(guanyinTx.getJixiong()+"");
		// Joins the slip number and its story title with one space, so values "A" and "B" show as
		// "A B".
		qianNumView.setText(guanyinTx.getLingqian()+" "+guanyinTx.getDiangu()+"");
		


		// The no-argument Solar supplies the Gregorian year, month and day, and getLunar() gives
		// the matching lunar date for the same day.
		Solar mSolar = new Solar();


		Lunar mLunar = mSolar.getLunar();
		// Produces "<year>年<month>月<day>日 农历<lunar month>月<lunar day>日". The Gregorian parts are
		// plain ints with no zero padding, and the lunar parts are Chinese names.
		dayView.setText(mSolar.getYear() + "年" +
				mSolar.getMonth() + "月" + mSolar.getDay() + "日 "
				+ "农历" + mLunar.getMonthInChinese() + "月" +
				mLunar.getDayInChinese() + "日");
		
		// Every section below follows this pattern. TextUtils.isEmpty skips a field that is null
		// or "". Otherwise view_qian_item is inflated with a null parent and no attach, its
		// tvTitle and tvDes are set, and it is appended. The order of these blocks is the
		// on-screen order, so a new section goes at the position where it should appear.
		if(!TextUtils.isEmpty(guanyinTx.getQianshi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("签诗");
			desView.setText(guanyinTx.getQianshi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getShiyi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("诗意");
			desView.setText(guanyinTx.getShiyi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getJieyue())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("解曰");
			desView.setText(guanyinTx.getJieyue());
			resultLayout.addView(contentView);
		}
		
		// Whole-slip interpretation card, placed after the verse, its meaning and the 解曰 cards
		// when those are present.
		if(!TextUtils.isEmpty(guanyinTx.getZhengtijieshi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("整体解译");
			desView.setText(guanyinTx.getZhengtijieshi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getBenqianjingsui())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("本签精髓");
			desView.setText(guanyinTx.getBenqianjingsui());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getFanshizuoshi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("凡事做事");
			desView.setText(guanyinTx.getFanshizuoshi());
			resultLayout.addView(contentView);
		}
		
		// Because absent fields produce no card, the number of cards on screen can range from none
		// to all nineteen.
		if(!TextUtils.isEmpty(guanyinTx.getShengyi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("圣意");
			desView.setText(guanyinTx.getShengyi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getAiqing())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("爱情婚姻");
			desView.setText(guanyinTx.getAiqing());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getGongzuo())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			// One card covers both job seeking and business career; the two topics share a single
			// field.
			titleView.setText("工作求职 创业事业");
			desView.setText(guanyinTx.getGongzuo());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getKaoshi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			// Exams and promotions are likewise combined into one card.
			titleView.setText("考试竞赛 升迁竞选");
			desView.setText(guanyinTx.getKaoshi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getTouzhi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("投资理财");
			desView.setText(guanyinTx.getTouzhi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getJingshang())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("经商生意");
			desView.setText(guanyinTx.getJingshang());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getFangwo())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("房地交易");
			desView.setText(guanyinTx.getFangwo());
			resultLayout.addView(contentView);
		}
		
		// Health card; fields after this one keep their positions relative to each other even when
		// earlier cards are skipped.
		if(!TextUtils.isEmpty(guanyinTx.getJiankang())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("治病健康");
			desView.setText(guanyinTx.getJiankang());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getZhuanhuan())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("转换变更");
			desView.setText(guanyinTx.getZhuanhuan());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getQiuzi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("求孕求子");
			desView.setText(guanyinTx.getQiuzi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getGuanshi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("官司诉讼");
			desView.setText(guanyinTx.getGuanshi());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getXunwu())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("寻人寻物");
			desView.setText(guanyinTx.getXunwu());
			resultLayout.addView(contentView);
		}
		
		if(!TextUtils.isEmpty(guanyinTx.getChuguo())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("远行出国");
			desView.setText(guanyinTx.getChuguo());
			resultLayout.addView(contentView);
		}
		
		// The story card is always the last one appended when present.
		if(!TextUtils.isEmpty(guanyinTx.getGushi())){
			View contentView = CommonHelpers.inflate(this,R.layout.view_qian_item,null,false);
			TextView titleView = contentView.findViewById(R.id.tvTitle);
			TextView desView = contentView.findViewById(R.id.tvDes);
			titleView.setText("典故");
			desView.setText(guanyinTx.getGushi());
			resultLayout.addView(contentView);
		}


		// Requested only after all cards are built. The callback holds this activity and can reach
		// its public view fields.
		WnlApi.getInstance().getAdvertList("qianresult_zysm",new GuanyinAdCallback(this));

	}
	@Override
	public final void onRightClick(TitleBar titleBar) {
		new ShareTask(this, "选好日子就上示例万年历，示例万年历有智慧更懂你！" +
				"点击下载：http://www.calendar.example/wnl.html", contentLayout).execute(new String[]{""});
	}

}
