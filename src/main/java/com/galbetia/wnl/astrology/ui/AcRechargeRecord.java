/*
 * Shows the signed-in user's recharge history in a pull-to-refresh list. onCreate binds the views
 * and attaches an adapter. When the stored user id is non-zero, it starts a user-info request and
 * a recharge-list load; with id 0 nothing is requested. Every list load, first or by pull, goes
 * through loadRechargeList. That method posts a JSON body to the Recharge_List endpoint and hands
 * the reply to a callback given RespRechargeList.class.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch3.MultiCallback;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespRechargeList;
import net.jalvovia.HttpClient;
import refresh.ItemSelectListener;
import settings.AppSettings;
import app.net.RequestBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcRechargeRecord extends BaseActivity implements ItemSelectListener {
    /**
     * User id read from AppSettings in onCreate and reused by every pull-to-refresh reload, even
     * when it is 0.
     */
    public int uid;
    public ImageView headImage;
    public TextView usernameView, loadingView;
    public TintTextView pointView;
    public SwipeRefreshLayout refreshLayout;

    public ListView listView;
    public RechargeListAdapter adapter;

    public LinearLayout netErrorLayout;

    public RespRechargeList rechargeList;
    public ArrayList records;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_rechargelist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        headImage = findViewById(R.id.img_head);
        usernameView = findViewById(R.id.username);
        pointView = findViewById(R.id.point);
        loadingView = findViewById(R.id.tv_loading);
        refreshLayout = findViewById(R.id.swResresh);
        listView = findViewById(R.id.gv_data);
        setTitle("充值记录");
        netErrorLayout = findViewById(R.id.netError);

        // The activity is the refresh listener, so a pull calls onRefresh, which reloads only the
        // list and not the user info.
        refreshLayout.setOnRefreshListener(this);

        adapter = new RechargeListAdapter();
        // The inflater is assigned before the adapter is handed to the ListView, so it is already
        // present when the list first asks for rows.
        adapter.inflater = LayoutInflater.from(this);

        listView.setAdapter(adapter);

        uid = AppSettings.instance.getUid();
        // A uid of 0 skips both requests, so no loading indicator is shown and the list stays as
        // the empty adapter left it.
        if(uid!=0)
        {
            showLoadingDelayed("");

            // The user-info reply goes to a RechargeRecordCallback holding this activity,
            // separately from the list reply.
            WnlApi.getInstance().getUserInfo(uid,uid,new RechargeRecordCallback(this));
            loadRechargeList(uid);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onRefresh() {
        loadRechargeList(uid);
    }

    public final void loadRechargeList(int uid)
    {
        showLoadingDelayed("");
        WnlApi.getInstance();
        MultiCallback callback = new MultiCallback(15, this);
        // The body has the shape {"serviceid":"Recharge_List","dataList":[{"uid":uid}]}, e.g. uid
        // 42 gives dataList [{"uid":42}].
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "Recharge_List");
            params.put("uid", uid);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is asynchronous: the result reaches callback, built with 15 and this activity,
        // through two CallbackWrapper layers given RespRechargeList.class.
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "http://api.calendar.example/api/pay/Recharge_List.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespRechargeList.class, 11, false)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;


            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
