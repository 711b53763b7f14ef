/*
 * Shows the messages the current user has received, one page at a time, in a recycler view wrapped
 * by a pull-to-refresh layout. initView builds the views, adapter and refresh helper and reads the
 * user id. onVisibleChanged and onActivityResult then reset page to 1 and call loadMessages, which
 * requests that page from WnlApi with a MessageListCallback bound to this fragment. Tapping an
 * item opens the user center for that item's fuid, and tapping the system-message panel routes a
 * bare ad message through AdNavigator.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAcceptmessageList;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.almanac.util.AdNavigator;

import net.csdn.roundview.RoundLinearLayout;

import app.api.WnlApi;
import app.almanac.ActionDispatcher;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.base.OnItemLongClickListener;
import app.misc.TaskHolder;
import app.ui.callback.CallbackRouter;
import app.ui2.TextFormatter;
import settings.AppSettings;
import lazy.LazyLoad;

public class MyMessageFragment extends LazyFragment implements LazyLoad, OnAdapterPositionListener, OnItemLongClickListener {
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;
    public MainListAdapter adapter;
    public RespAcceptmessageList messageList;
    /**
     * Page number sent to the API; it starts at 1 and is reset to 1 before each reload, and
     * nothing here advances it.
     */
    public int page = 1;
    public TaskHolder refreshHelper;
    /**
     * Read from AppSettings in initView, so loadMessages sends 0 if it is called before that.
     */
    public int userId;

    /**
     * Only sends the request; the response is handled by MessageListCallback, which holds this
     * fragment.
     */
    public final void loadMessages(int page) {
        WnlApi api = WnlApi.getInstance();
        int userId = this.userId;
        MessageListCallback callback = new MessageListCallback(this);
        api.getMyAcceptMessages(page, userId, callback);
    }

    @Override
    public final void showEmptyView(int textId, View.OnClickListener listener) {
        TextFormatter.showEmptyHint(this, R.drawable.mz_hint_empty, textId, listener);
    }

    @Override
    public final void onPositionBound(RecyclerView view, int position) {
        // The position indexes the adapter's items, which must be MyAcceptMessage beans; the
        // bean's fuid travels as the uid extra.
        RespAcceptmessageList.MyAcceptMessage bean = (RespAcceptmessageList.MyAcceptMessage) this.adapter.items.get(position);
        Intent intent = new Intent();
        intent.putExtra("uid", bean.getFuid());
        intent.setClass(this.getActivity(), AcUserCenter.class);
        this.startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public final void showHint(Drawable drawable, String text, View.OnClickListener listener) {
        TextFormatter.showHint(this, drawable, text, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return this.hintLayout;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads, whatever the result code is, and the list restarts from
        // page 1.
        if (requestCode == 100) {
            this.page = 1;
            this.loadMessages(this.page);
        }

    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            this.page = 1;
            this.loadMessages(this.page);
        }

    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.llSystemMsg) {
            // AdMsg is an inner class, so a new RespAd serves as its enclosing instance; only the
            // code is set before the message is handed to AdNavigator.
            RespAd.AdMsg bean = (new RespAd()).new AdMsg();
            bean.setCode("公告板");
            AdNavigator.openAdAction(this.activity, bean);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_mymsg;
    }

    @Override
    public final void initView() {
        this.hintLayout = (HintLayout) this.findViewById2(R.id.hl_status_hint);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById2(R.id.refreshLayout);
        this.recyclerView = (WrapRecyclerView) this.findViewById2(R.id.rv_events);
        ((RoundLinearLayout) this.findViewById2(R.id.llSystemMsg)).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new MainListAdapter(this.activity);
        this.adapter.setOnItemListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // The refresh helper wraps refreshLayout, and its load listener and data source are
        // dispatchers built with this fragment.
        this.refreshHelper = TaskHolder.wrap(this.refreshLayout);
        this.refreshHelper.setRefreshEnabled(true);
        this.refreshHelper.setLoadListener(new CallbackRouter(26, this));
        this.refreshHelper.setDataSource(new ActionDispatcher(27, this));
        // Read last in initView, so it is set before any later loadMessages call.
        this.userId = AppSettings.instance.getUserId();
    }
}
