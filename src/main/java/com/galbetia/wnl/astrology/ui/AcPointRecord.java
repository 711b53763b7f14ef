/*
 * Shows the signed-in user's point history in a pull-to-refresh list. On creation it wires an
 * empty adapter into the list, sends refresh gestures from both ends through one CallbackRouter,
 * and asks the server for the first page. requestPoints posts a JSON query for one page of 20
 * entries and passes the reply, parsed as RespUserpoint, to an ActionDispatcher bound to this
 * activity.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.ui.callback.CallbackRouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespUserpoint;
import app.almanac.ActionDispatcher;
import net.jalvovia.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import settings.AppSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcPointRecord extends BaseActivity{
	public PullToRefreshListView pullRefreshList;
	public ListView listView;
	public UserPointAdapter adapter;

	/**
	 * The field starts as LOAD_MORE, but onCreate switches it to REFRESH before the first request,
	 * so the first page goes out with the mode set to REFRESH.
	 */
	public RefreshMode loadMode = RefreshMode.LOAD_MORE;
	public RespUserpoint userPoints;
	public int page = 1;

	@Override
	public final int getLayoutId() {
		return R.layout.ac_userpoint;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("积分记录");
		pullRefreshList = findViewById(R.id.pull_refresh_list);
		listView = pullRefreshList.getRefreshableView();
		adapter = new UserPointAdapter();
		adapter.items = new ArrayList<>();
		adapter.inflater = LayoutInflater.from(this);
		listView.setAdapter(adapter);
		// BOTH allows pulling from the top and from the bottom, and the same CallbackRouter
		// listener receives both gestures.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshList.setOnRefreshListener(new CallbackRouter(13,this));
		loadMode= RefreshMode.REFRESH;
		page = 1;
		final int uid = AppSettings.instance.getUid();
		requestPoints(page, uid);
	}
	
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The page parameter shadows the field of the same name, so this method never changes the
	 * stored page. For example, page 2 and uid 7 produce pageNum 2, pageSize 20 and dataList
	 * [{"uid":7}].
	 */
	public final void requestPoints(int page, final int uid) {
		showLoadingDelayed("");
		WnlApi.getInstance();
		ActionDispatcher dispatcher = new ActionDispatcher(14, this);
		JSONObject params = new JSONObject();
		JSONObject user = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			params.put("serviceid", "UserPoints");
			params.put("pageSize", 20);
			params.put("pageNum", page);
			user.put("uid", uid);
			dataList.put(0, user);
			params.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The two CallbackWrapper layers parse the reply as RespUserpoint and hand it to the
		// dispatcher created above.
		HttpClient.getInstance().enqueue(
				RequestBuilder.build(params, "http://api.calendar.example/api/reportsCatacory/UserPoints.action?"),
				new CallbackWrapper(new CallbackWrapper(dispatcher, RespUserpoint.class, 11, false)));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		default:
			break;
		}

	}

}
