/*
 * Points-recharge screen. onCreate binds the views, sets up a two-column grid of recharge packages
 * and adds a payment-method header (view_pay_jifen) to the WrapRecyclerView. It then requests the
 * user's info, the package list and an advert. Tapping a package goes to onPositionBound, which
 * records the highlighted index, price and totalPoints. Tapping submit builds an order number and
 * posts a pre-recharge record with those values, and TaskHandler handles the response. Within this
 * class, price and totalPoints are set only by onPositionBound, so they stay 0 until a package is
 * tapped. The points label is refreshed through PointsHolder events.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespRecharge;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.base.OnAdapterPositionListener;
import app.net.callback.SuccessListener;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.api.WnlApi;
import app.download.TaskHandler;
import net.jalvovia.HttpClient;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.PointsHolder;
import refresh.ItemSelectListener;
import decoration.SpacingItemDecoration;
import wrap.WrapRecyclerAdapter;

/**
 * 积分充值
 */
public class AcRecharge extends BaseActivity implements  ItemSelectListener, OnAdapterPositionListener, SuccessListener {

	@Override
	public final int getLayoutId() {
		return R.layout.ac_recharge;
	}

	@Override
	public final boolean usesEventBus() {
		return true;
	}

	public ImageView headImage;
	public TextView usernameView;
	public TintTextView pointView;
	public LinearLayout netErrorLayout;
	public TextView loadingText;
	public TintButton taskButton;
	public SwipeRefreshLayout refreshLayout;
	public WrapRecyclerView recyclerView;
	public TintLinearLayout submitLayout;
	public TextView titleText;
	public TextView contentText;
	public RechargeAdapter adapter;

	public int page = 1;
	public RespRecharge rechargeResp;
	public ArrayList rechargeItems;
	public RespLogin loginResp;
	public RespLogin.LoginBean loginBean;
	public int userId;
	/**
	 * Points granted by the selected package: its base, bonus and activity points added together.
	 * Submit sends this value as "points".
	 */
	public int totalPoints;
	public SpacingItemDecoration spaceDecoration;
	/**
	 * Stays 0 until onPositionBound runs, even though item 0 is drawn as selected.
	 */
	public int price;//价格
	/**
	 * Regenerated on every submit, so each tap of submit sends a new order number.
	 */
	public String orderNo = "";
	public LinearLayout aliLayout;
	public LinearLayout wxinLayout;
	public ImageView aliImage;
	public ImageView wxinImage;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
		headImage = findViewById(R.id.img_head);
		usernameView = findViewById(R.id.username);
		pointView = findViewById(R.id.point);
		netErrorLayout = findViewById(R.id.netError);
		loadingText = findViewById(R.id.tv_loading);
		taskButton = findViewById(R.id.btn_task);
		refreshLayout = findViewById(R.id.swResresh);
		recyclerView = findViewById(R.id.rcv_view);
		submitLayout = findViewById(R.id.ll_submit);
		titleText = findViewById(R.id.tv_title);
		contentText = findViewById(R.id.tv_content);

		setTitle("积分充值");
		submitLayout.setOnClickListener(this);
		taskButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		// Gives the grid items four spacing units on both axes through the shared
		// SpacingItemDecoration.
		int verticalSpacing = AppUtils.getSpacing(this, 4);
		int horizontalSpacing = AppUtils.getSpacing(this, 4);
		SpacingItemDecoration decoration = new SpacingItemDecoration();
		decoration.verticalSpace = verticalSpacing;
		decoration.horizontalSpace = horizontalSpacing;
		spaceDecoration = decoration;
		userId = AppSettings.instance.getUserId();

		// GridLayoutManager extends LinearLayoutManager, which is why it can be stored in this
		// type and given a vertical orientation. Two spans give two packages per row.
		LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(spaceDecoration);

		adapter = new RechargeAdapter(this);
		// Highlights the first package before any tap; this does not set price or totalPoints.
		adapter.selectedIndex = 0;
		adapter.setOnItemListener(this);
		recyclerView.setAdapter(adapter);

		View inflate = LayoutInflater.from(this).inflate(R.layout.view_pay_jifen, null);
		aliLayout = inflate.findViewById(R.id.ll_ali);
		wxinLayout = inflate.findViewById(R.id.ll_wxin);
		aliImage = inflate.findViewById(R.id.img_ali);
		wxinImage = inflate.findViewById(R.id.img_wxin);
		// The ali option starts checked and wxin unchecked; RechargeTabListener gets index 0 or 1
		// to tell the two apart.
		aliImage.setVisibility(View.VISIBLE);
		wxinImage.setVisibility(View.GONE);
		aliLayout.setOnClickListener(new RechargeTabListener(this,0));
		wxinLayout.setOnClickListener(new RechargeTabListener(this,1));


		// Add the payment view as a header of the list, keeping the grid's span lookup in line
		WrapRecyclerAdapter wrapAdapter = recyclerView.wrapper;
		ArrayList headerViews = wrapAdapter.headerViews;
		// Keeps the same view from being added twice, whether as a header or as a footer.
		if (!headerViews.contains(inflate) && !wrapAdapter.footerViews.contains(inflate)) {
			RecyclerView attachedView = wrapAdapter.recyclerView;
			RecyclerView.Adapter innerAdapter = wrapAdapter.innerAdapter;
			if (attachedView != null && innerAdapter != null) {
				RecyclerView.LayoutManager attachedManager = attachedView.getLayoutManager();
				// The span lookup is installed only when the wrapper is already attached with a
				// grid manager. It lets header positions be sized apart from the inner adapter's
				// package items.
				if (attachedManager instanceof GridLayoutManager) {
					GridLayoutManager gridManager = (GridLayoutManager) attachedManager;
					gridManager.setSpanSizeLookup(new com.lxj.easyadapter.WrapperSpanSizeLookup(wrapAdapter, innerAdapter, gridManager));
				}
			}
			headerViews.add(inflate);
			// Rebinds the whole wrapped list so the new header appears.
			wrapAdapter.notifyDataSetChanged();
		}

		showLoadingDelayed("");

		// The current user's id is passed for both id parameters.
		WnlApi.getInstance().getUserInfo(userId,userId,new RechargeCallback(this));
		loadRechargeList();

		titleText.setText("温馨提示");
		contentText.setText(AppUtils.fromHtml("充值前请确保您的网络通畅，充值过程中如遇到问题，请联系:<br>微信:13000000000"));
		WnlApi.getInstance().getAdvertList("alert5",new RechargeAdCallback(this));
	}

	/**
	 * Sends {"serviceid":"Recharge_new","dataList":[{}]}. The response is parsed as RespRecharge
	 * and passed to RechargeCallback2; the values 11 and false go to ActionDispatcher unchanged.
	 * Pull-to-refresh calls this again.
	 */
	public final void loadRechargeList(){
		showLoadingDelayed("");
		WnlApi.getInstance();
		RechargeCallback2 callback = new RechargeCallback2(this);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "Recharge_new");
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance()
				.enqueue(RequestBuilder.build(request, "http://api.calendar.example/app/pay/Recharge_new.action?"),
				new CallbackWrapper(new ActionDispatcher(callback, RespRecharge.class, 11, false)));
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.ll_submit) {
			// For example, user 42 and timestamp T give "wnlcz42vT".
			orderNo = "wnlcz" + userId + "v" + TimeAndVipUtil.currentTimestamp();
			int channel = 2;
			String operateTime = AppUtils.getOperateTime();
			// For example, price 600 gives the remark "600分，充值".
			String remark = price + "分，充值";
			showLoadingDelayed("");
			WnlApi.getInstance();
			// TaskHandler receives the price and channel 2 and handles the server's BaseRespBean
			// reply.
			TaskHandler handler = new TaskHandler(price,channel,this);
			JSONObject request = new JSONObject();
			JSONObject data = new JSONObject();
			JSONArray dataList = new JSONArray();
			try {
				request.put("serviceid", "Recharge_User_before_wnl");
				data.put("uid", userId);
				data.put("orderno", orderNo);
				data.put("price", price);
				// Sends the selected package's totalPoints, not the user's current balance.
				data.put("points", totalPoints);
				data.put("operateTime", operateTime);
				data.put("state", 0);
				data.put("channel", "支付宝");
				data.put("remark", remark);
				data.put("type", "0");
				dataList.put(0, data);
				request.put("dataList", dataList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpClient.getInstance()
					.enqueue(RequestBuilder.build(request, "http://api.calendar.example/app/pay/Recharge_User_before_wnl.action?"),
					new CallbackWrapper(new ActionDispatcher(handler, BaseRespBean.class, 11, false)));
		} else if (i == R.id.btn_task) {
			// The task button opens AcPointShop with "pos" set to 0.
			Intent intent = new Intent();
			intent.putExtra("pos", 0);
			intent.setClass(this, AcPointShop.class);
			startActivity(intent);

		}
	}



	@Override
	public final void onRefresh() {
		loadRechargeList();
	}



	@Override
	public final void onPositionBound(RecyclerView recyclerView, int pos) {
		RespRecharge.Recharge recharge = (RespRecharge.Recharge) adapter.items.get(pos);
		adapter.selectedIndex = pos;
		adapter.notifyDataSetChanged();
		totalPoints = recharge.getPoints() + recharge.getGivepoints() + recharge.getActivitypoints();
		price = recharge.getPrice();
	}

	@Override
	public final void onSuccess() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PointsHolder trigger) {
		// Reads the balance from AppSettings; the event itself only triggers the refresh.
		int points = AppSettings.instance.getPoints();
		pointView.setText(points + "");
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recharge, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen, and the item with id "share" opens AcRechargeRecord.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.share) {
			Intent intent = new Intent();
			intent.setClass(this, AcRechargeRecord.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
