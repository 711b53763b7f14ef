/*
 * Hosts the points area: a header with the user's level, total, points, gold coins and locked
 * points, above a four-tab ViewPager. onCreate builds the fragments and tabs, keeps tabs and pages
 * in step, and opens on the tab given by the "pos" extra. It also fetches balances through WnlApi
 * when a uid is stored. Later updates can arrive as PointsHolder events on the main thread. An
 * event that carries data goes straight to showPoints, which redraws the header and writes the
 * points and gold coins back to AppSettings.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.base.BaseFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGetPoints;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import event.PointsHolder;
import app.ui2.TextFormatter;
import settings.AppSettings;
import settings.AppSettings;
import app.camera.CommonHelpers;

public class  AcPointShop extends BaseActivity {

	public int startPos;
	public ViewPager viewPager;
	public IntegralExFragment taskFragment;
	public IntegralFragment shopFragment;

	public TabLayout tabLayout;
	/**
	 * Each title labels its tab and also becomes the screen title when that tab is selected. The
	 * loop in onCreate reads exactly four entries.
	 */
	public static final String[] TAB_TITLES = new String[] {
		"赚取积分","积分商城","我的兑换", "积分等级"
	};

	public TextView tv_level;//用户等级
	public TextView tv_allPoint;//用户总积分(积分+金币)
	public TextView tv_points;//积分
	public TextView tv_goldCoin;//金币
	public TextView tv_lockPoint;//锁定积分
	public LinearLayout ll_lockPoint;//锁定积分layout，为0时隐藏
	public int uid;
	public TaskFragment earnPresenter;
	public int totalPoints;
	public int goldCoins;
	public int lockPoints;
	/**
	 * This is static, so the last shown point balance stays readable after the activity is gone.
	 * showPoints overwrites it on every update.
	 */
	public static int currentPoints;
	/**
	 * Returning true subscribes the activity to the event bus, which onEventMainThread relies on
	 * to receive PointsHolder events.
	 */
	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.integraltab;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_level = findViewById(R.id.tv_level);
		tv_allPoint = findViewById(R.id.tv_allPoint);
		tv_points = findViewById(R.id.tv_points);
		TextView tv_points2 = findViewById(R.id.tv_points2);
		tv_goldCoin = findViewById(R.id.tv_goldCoin);
		tv_lockPoint = findViewById(R.id.tv_lockPoint);
		ll_lockPoint = findViewById(R.id.ll_lockPoint);

		// When the extra is missing this defaults to 0, the earn-points tab.
		startPos = getIntent().getIntExtra("pos",0);

		taskFragment = new IntegralExFragment();

		shopFragment = new IntegralFragment();
		earnPresenter = new TaskFragment();
		TabPagerAdapter adapter = new TabPagerAdapter(this,
				getSupportFragmentManager(), 2);

		viewPager = findViewById(R.id.pager);
		tabLayout = findViewById(R.id.tabs);
		// Each tab gets a custom view inflated without a parent, with its text taken from
		// TAB_TITLES at the same index.
		for (int i = 0; i < 4; i++) {
			TabLayout.Tab tab = tabLayout.newTab();
			String mTitle = TAB_TITLES[i];
			View tabItemView = getLayoutInflater().inflate(R.layout.view_tablayout_writer_line,null, false);
			TextView tvItem = tabItemView.findViewById(R.id.tv_tab_item);
			tvItem.setText(mTitle);
			//设置控件到Tab上
			tab.setCustomView(tabItemView);
			tabLayout.addTab(tab);
		}
		// A limit of 4 keeps the other pages alive instead of recreating them when the user
		// switches tabs.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(adapter);
		// These two listeners link the pager and the tabs both ways: swiping selects the matching
		// tab, and tapping a tab moves the pager.
		viewPager
				.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout
				.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(
						viewPager));
		// A third listener renames the screen on each selection. A position outside 0 to 3 leaves
		// the title unchanged.
		tabLayout
		.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				switch (tab.getPosition()) {
				case 0:
					setTitle("赚取积分");
					break;
				case 1:
					setTitle("积分商城");
					break;
				case 2:
					setTitle("我的兑换");
					break;
				case 3:
					setTitle("积分等级");
					break;
				default:
					break;
				}
			}


			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
		});
		// This sets the title bar's right-hand text. Tapping that side calls onRightClick, which
		// opens AcPointRecord.
		setTitleBarText("积分记录");
		viewPager.setCurrentItem(startPos);
		// Starting on page 0 is not a page change, so no tab selection sets the title. The title
		// is set here instead, and the earn-points fragment gets a TaskRunnable posted after its
		// own delayMillis.
		if(startPos==0)
		{   
			BaseFragment fragment = earnPresenter;
			TextFormatter.postDelayed(fragment, new TaskRunnable(7, fragment), fragment.delayMillis);
			setTitle("赚取积分");
		}
		uid = AppSettings.instance.getUid();
		// A uid of 0 skips the fetch, so the header stays as laid out.
		if(uid!=0)
		{
			WnlApi.getInstance().getPoints(uid,new PointShopCallback(this,uid));
		}
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
			new ShareTask(this,
					"选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html")
			.execute("");
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public final void onRightClick(TitleBar titleBar) {
		// 跳转到积分记录页面
		Intent i =new Intent();
		i.setClass(this, AcPointRecord.class);
		startActivity(i);
	}
	@Override
	public void onClick(View v) {

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PointsHolder event) {
		// An event with no point data triggers a fresh fetch for the stored uid instead.
		if(event.point!=null)
		{
			showPoints(event.point);
		}else {
			WnlApi.getInstance().getPoints(uid,new PointShopCallback(this,uid));
		}
	}
	/**
	 * The total is points plus gold coins: 120 points and 30 coins give 150. That total drives
	 * both the level badge and tv_allPoint.
	 */
	public final void showPoints(RespGetPoints.GetPoints point)
	{
		int goldCoin = point.getGoldCoin();
		totalPoints = point.getPoints() + goldCoin;
		currentPoints = point.getPoints();
		goldCoins = point.getGoldCoin();
		lockPoints = point.getLockPoint();
		int level = totalPoints;
		AppUtils.showLevel(tv_level, level);
		CommonHelpers.appendIntAndSetText(new StringBuilder(), totalPoints,"",tv_allPoint);
		// The animation starts from the number currently shown and runs for 1000 ms up to the new
		// balance. Text that is not an integer, such as an empty label, makes it start from 0.
		String pointsText = tv_points.getText().toString();
		int shownPoints = 0;
		try {
			shownPoints = Integer.parseInt(pointsText);
		} catch (NumberFormatException e) {
			// 非数字时从0开始
		}
		AppUtils.animateNumber(tv_points, shownPoints, currentPoints, 1000L);
		CommonHelpers.appendIntAndSetText(new StringBuilder(), goldCoins,"",tv_goldCoin);
		CommonHelpers.appendIntAndSetText(new StringBuilder(), lockPoints,"",tv_lockPoint);
		tv_lockPoint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_lockPoint.getPaint().setAntiAlias(true);
		// The locked-points row is hidden only when the locked amount is exactly 0.
		if (lockPoints == 0) {
			ll_lockPoint.setVisibility(View.GONE);
		}else {
			ll_lockPoint.setVisibility(View.VISIBLE);
		}
		// Saving the values here means other screens that read AppSettings see the balance just
		// shown.
		AppSettings instance = AppSettings.instance;
		instance.setGoldCoin(goldCoins);
		instance.setPoint(currentPoints);
	}
}
