/*
 * Points-exchange screen with two vertical lists, one of themes and one filled from goods type 2,
 * refreshed by pull-to-refresh. Becoming visible fetches the user info and the goods list; a
 * refresh reloads the themes for themeType and the goods list again. The theme list reports item
 * selection back to this fragment. Login changes arrive over the event bus and either update the
 * phone or fetch the user info again.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import refresh.ItemSelectListener;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import event.LoginHolder;

public class IntegralExFragment extends LazyFragment implements ItemSelectListener, OnAdapterPositionListener {
    public String phone = "";
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout netErrorLayout;
    public TextView loadingText;

    public RecyclerView themeRecycler;
    public RecyclerView cesuanRecycler;
    public ItemAdapter themeAdapter;

    public WishListAdapter cesuanAdapter;

    public int userId;
    public final Intent intent = new Intent();

    @Override
    public final boolean usesEventBus() {
        // Returning true opts the fragment into event-bus delivery, which the LoginHolder
        // subscriber below relies on.
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        int userId = AppSettings.instance.getUserId();
        this.userId = userId;
        WnlApi api = WnlApi.getInstance();
        api.getUserInfo(userId, userId, new LoginCallback5(this));

        WnlApi api2 = WnlApi.getInstance();
        api2.getGoodsList(2, new PointShopCallback2(this));
    }

    @Override
    public final void onPositionBound(final RecyclerView recyclerView, final int position) {

    }

    @Override
    public final void initView() {
        netErrorLayout = findViewById(R.id.netError);
        RelativeLayout swpref = findViewById(R.id.swipe_container);
        loadingText = findViewById(R.id.tv_loading);
        swipeRefresh = findViewById(R.id.swResresh);
        themeRecycler = findViewById(R.id.rcv_themes);
        cesuanRecycler = findViewById(R.id.rcvCesuan);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.integralex;
    }

    @Override
    public final void onRefresh() {
        loadThemes(themeType);
        WnlApi api = WnlApi.getInstance();
        api.getGoodsList(2, new PointShopCallback2(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is the refresh listener, so a pull on the list runs onRefresh.
        swipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        themeRecycler.setLayoutManager(layoutManager);
        themeAdapter = new ItemAdapter(this, getActivity());
        themeAdapter.setOnItemListener(this);
        themeRecycler.setAdapter(themeAdapter);

        // A new LinearLayoutManager is created for the second list, since one layout manager
        // cannot serve two RecyclerViews.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cesuanRecycler.setLayoutManager(layoutManager);
        cesuanAdapter = new WishListAdapter(this, activity);
        cesuanRecycler.setAdapter(cesuanAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId is read here and again on each visibility change, so it follows the stored login.
        int userId = AppSettings.instance.getUserId();
        this.userId = userId;
    }

    /**
     * The theme type that onRefresh passes to loadThemes; it defaults to 0 and loadThemes does not
     * update it.
     */
    public int themeType;

    public final void loadThemes(int themeType) {
        this.scheduleMessage("");
        WnlApi api = WnlApi.getInstance();
        // The goods request for the given type is answered by GoodsLoadCallback on this fragment.
        api.getGoodsList(themeType, new GoodsLoadCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        RespLogin.LoginBean loginBean = holder.login;
        // A login in the event updates only the phone; with no login and a nonzero userId the user
        // info is fetched again.
        if (loginBean != null) {
            try {
                phone = loginBean.getPhone();
            } catch (Exception e) {
            }
        } else if (userId != 0) {
            WnlApi api = WnlApi.getInstance();
            api.getUserInfo(userId, userId, new LoginCallback5(this));
        }
    }

    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
}
