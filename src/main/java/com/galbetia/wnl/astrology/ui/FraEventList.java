/*
 * Shows the current user's notes in a lazily loaded fragment with pull-to-refresh, an add button
 * and a long-press menu. The list is requested from WnlApi each time the fragment becomes visible,
 * and again on EventHolder or LoginHolder events. Results go through a DispatchingCallback and end
 * in showEvents, which either fills the JiriAdapter or shows an empty hint. The add button sends
 * logged-out users to login and caps non-members at five notes. Tapping an item opens its detail
 * page, and a long press offers share or delete.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.base.OnItemLongClickListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import settings.AppSettings;
import app.dispatch2.DispatchingCallback;
import event.EventHolder;
import event.LoginHolder;
import app.ui2.TextFormatter;
import lazy.LazyLoad;
import app.almanac.ClickDispatcher;
import app.misc.TaskHolder;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

/**
 * des:记事
 **/
public class FraEventList extends LazyFragment implements LazyLoad, OnAdapterPositionListener, OnItemLongClickListener {


    public TaskHolder refreshHelper;

    public HintLayout hintLayout;

    public SmartRefreshLayout refreshLayout;

    public WrapRecyclerView recyclerView;

    public TintButton addButton;

    public int userId;


    public ArrayList eventList;

    public RespEventBean eventResp;

    public JiriAdapter adapter;

    /**
     * Starts at 4, but initView replaces it whenever the fragment has arguments.
     */
    public int noteType = 4;

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        // Reloads on every change to visible, reading the user id from AppSettings at that moment,
        // so a login made elsewhere is picked up.
        if (isVisibleToUser) {
            loadEvents(AppSettings.instance.getUserId(), noteType);
        }
    }

    /**
     * 获取记事列表
     */
    public final void loadEvents(int uid, int noteType) {
        // The loading state is shown before the request, and the answer is handed to a
        // DispatchingCallback bound to this fragment.
        TextFormatter.showLoading(this);
        WnlApi.getInstance().getEventList(uid, noteType, new DispatchingCallback(26, this));

    }

    /**
     * Takes the fragment explicitly. A null or empty list hides the RecyclerView and shows the
     * empty-note hint, whose click goes to a ClickDispatcher bound to this fragment. Otherwise the
     * list replaces the adapter's items.
     */
    public static void
    showEvents(FraEventList fra, ArrayList eventList) {
        if (eventList != null && eventList.size() > 0) {
            fra.recyclerView.setVisibility(View.VISIBLE);
            TextFormatter.showComplete(fra);
            fra.adapter.setItems(eventList);
        } else {
            fra.recyclerView.setVisibility(View.GONE);
            TextFormatter.showHintRes(fra, R.drawable.bg_event_empty2, R.string.event_jishi_empty, new ClickDispatcher(18, fra));
        }
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_jishi;
    }

    @Override
    public final void initView() {
        hintLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rvJishi);
        addButton = findViewById(R.id.btnAdd);
        final BaseBundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so a bundle without "notetype" gives 0,
            // not the default 4.
            noteType = arguments.getInt("notetype", 0);
        }
        userId = AppSettings.instance.getUserId();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new JiriAdapter(this, getActivity(), 7);
        // 适配器已绑定 RecyclerView 后不能再设置点击监听
        if (adapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        adapter.itemClickListener = this;
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(this);

        // The refresh layout is wrapped in a TaskHolder that carries the load listener and the
        // data source. Both dispatch back to this fragment.
        refreshHelper = TaskHolder.wrap(refreshLayout);
        refreshHelper.setRefreshEnabled(true);
        addButton.setOnClickListener(this);
        refreshHelper.setLoadListener(new MultiCallback(26, this));
        refreshHelper.setDataSource(new ActionDispatcher(27, this));
    }



    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {
            //添加
            userId = AppSettings.instance.getUserId();
            // userId is re-read on each click. A value of 0 sends the user to AcLogin instead of
            // adding a note.
            if (userId == 0) {
                openActivity(AcLogin.class);
            } else {
                // Members skip the count check and go straight to the add page.
                boolean free = TimeAndVipUtil.isFreeActivation();
                if (free) {
                    //是会员了，跳转到新添加页面
                    Intent intent = new Intent();

                    // The extra is 4 here, whatever value noteType took from the arguments.
                    intent.putExtra("noteType", 4);
                    intent.setClass(getContext(), AcEventAdd.class);
                    getContext().startActivity(intent);
                } else {
                    //非会员判断当前数量是否已达5条
                    int size = adapter.countItems();
                    // Counts what the adapter currently holds. With 4 notes the add page opens.
                    // With 5 or more, a toast appears and the membership page opens instead.
                    if (size >= 5) {
                        //添加提示，跳转会员页
                        ToastUtil.show("非会员最多只能添加5条，请开通会员");
                        AdNavigator.openNormalPage(activity, "我的会员");
                    } else {
                        //小于5条，跳转到新添加页面
                        Intent intent = new Intent();

                        intent.putExtra("noteType", 4);
                        intent.setClass(getContext(), AcEventAdd.class);
                        getContext().startActivity(intent);
                    }
                }
            }

        }

    }





    /**
     * Any EventHolder reloads the list on the main thread, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHolder eventHolder) {
        loadEvents(AppSettings.instance.getUserId(), noteType);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder event) {
        //登录后重新刷新
        loadEvents(AppSettings.instance.getUserId(), noteType);
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        //跳转记事详情页面
        EventBean eventBean = (EventBean) adapter.items.get(position);
        Intent intent = new Intent();
        intent.setClass(activity, AcEventDetail.class);
        // Copies the event URL from the last list response onto the bean before it goes into the
        // intent. If eventResp is null when an item is tapped, this line throws
        // NullPointerException.
        eventBean.setEventUrl(eventResp.getEventUrl());
        intent.putExtra("mEventBean", eventBean);
        startActivity(intent);
    }

    @Override
    public final boolean usesEventBus() {
        // Returns true. EventBus delivers to the two @Subscribe methods only while the fragment is
        // registered.
        return true;
    }

    @Override
    public final boolean onItemLongClick(int position, View v) {
        //弹窗，删除或分享
        FragmentActivity activity = this.activity;
        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.isDismissOnBackPressed = enabled;
        popupInfo.isDismissOnTouchOutside = enabled;
        popupInfo.autoDismiss = enabled;
        popupInfo.atView = null;
        popupInfo.touchPoint = null;
        popupInfo.isCenterHorizontal = false;
        String[] items = {"分享", "删除"};
        // The menu listener is given the position, the pressed view and 4, and receives the choice
        // made from the two entries.
        ComplexColorHolder menuListener = new ComplexColorHolder(this, position, v, 4);
        CenterListPopupView popupView = new CenterListPopupView(activity);
        // checkedPosition -1 leaves no entry marked. With an empty title, only the two entries
        // show.
        popupView.checkedPosition = -1;
        popupView.addInnerContent();
        popupView.title = "";
        popupView.data = items;
        popupView.checkedPosition = -1;
        popupView.selectListener = menuListener;
        popupView.popupInfo = popupInfo;
        popupView.show();

        // Returning true reports the long press as handled.
        return true;
    }

    @Override
    public final void showErrorHint(Drawable drawable, String text, View.OnClickListener listener) {
        TextFormatter.showHint(this, drawable, text, listener);
    }

    @Override
    public final void showEmptyHint(int res, View.OnClickListener clickListener) {
        // Empty hints use the mz_hint_empty image every time; only the text resource varies.
        TextFormatter.showHintRes(this, R.drawable.mz_hint_empty, res, clickListener);
    }
}
