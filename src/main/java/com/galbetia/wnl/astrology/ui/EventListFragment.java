/*
 * Shows the saved events of one note type as a refreshable list, with a header card for a pinned
 * event. initView wires the views, adapter and refresher. Each time the page becomes visible, or a
 * login or event bus message arrives, requestEvents shows the loading state and asks WnlApi for
 * the list. showEvents then fills the adapter and header card, or shows an empty hint chosen by
 * type. Tapping a row opens its details, a long press opens a share/delete menu, and the add
 * button requires login and allows non-members five items.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ActionDispatcher;
import app.almanac.ClickDispatcher;
import app.almanac2.ClickHandler;
import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.base.BaseListAdapter;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.base.OnItemLongClickListener;
import app.ui.callback.CallbackRouter;
import app.dispatch2.DispatchingCallback;
import app.ui2.TextFormatter;
import app.misc.TaskHolder;
import app.work.migration.ToastUtil;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import event.EventHolder;
import event.LoginHolder;

import java.util.ArrayList;
import java.util.Iterator;

import lazy.LazyLoad;
import settings.AppSettings;

/**
 * 事件列表
 */

public class EventListFragment extends LazyFragment implements LazyLoad, OnAdapterPositionListener, OnItemLongClickListener {

    /**
     * Event category read from the "notetype" argument; it is 0 when absent, and 1 to 3 pick
     * type-specific placeholders and empty messages in showEvents.
     */
    public int noteType;

    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TaskHolder refresher;

    public JiriAdapter adapter;

    public View headerView;
    public TintImageView bgImage;
    public TextView topText;
    public TextView daysText;
    public LinearLayout eventLayout;
    public TextView startTimeText;

    public TintButton addButton;
    public LinearLayoutManager layoutManager;
    /**
     * Cached user id, re-read on each add-button click; 0 means nobody is logged in.
     */
    public int userId;
    /**
     * Last list response; its event URL is the prefix for pinned-event photos and is copied into
     * each bean opened for detail, so it must be non-null before a row is tapped or a pinned item
     * is shown.
     */
    public RespEventBean eventResp;
    public ArrayList<EventBean> cachedItems;
    public ArrayList items;

    /**
     * Stores the type under the "notetype" key that initView reads back; the arguments Bundle is
     * kept across fragment recreation, unlike plain fields.
     */
    public static EventListFragment newInstance(int type) {

        EventListFragment fragment = new EventListFragment();
        Bundle args = new Bundle();
        args.putInt("notetype", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_event;
    }

    @Override
    public final void initView() {
        hintLayout = findViewById2(R.id.hl_status_hint);
        refreshLayout = findViewById2(R.id.refreshLayout);
        recyclerView = findViewById2(R.id.rv_events);
        addButton = findViewById2(R.id.btnAdd);


        Bundle tmp;
        if ((tmp = getArguments()) != null) {
            // The default 0 applies when the key is missing; with no arguments at all, noteType
            // keeps its field default, which is also 0.
            noteType = tmp.getInt("notetype", 0);
        }

        // Inflated without a parent, so it is not attached yet; showEvents adds it to the list
        // only when a pinned event exists.
        headerView = getLayoutInflater().inflate(R.layout.view_event_header, null, false);
        bgImage = headerView.findViewById(R.id.iv_fav_bg);
        topText = headerView.findViewById(R.id.tv_event_top);
        daysText = headerView.findViewById(R.id.tv_days);
        eventLayout = headerView.findViewById(R.id.ll_event);
        startTimeText = headerView.findViewById(R.id.tv_start_time);

        userId = AppSettings.instance.getUserId();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new JiriAdapter(this, activity, 4);
        adapter.setOnItemListener(this);
        BaseListAdapter listAdapter = adapter;
        // 监听需在绑定 RecyclerView 之前设置
        if (listAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        listAdapter.onItemLongClickListener = this;
        recyclerView.setAdapter(listAdapter);

        addButton.setOnClickListener(this);

        // Wraps the refresh layout; the listener and data source set below both route back into
        // this fragment.
        refresher = TaskHolder.wrap(refreshLayout);
        refresher.setRefreshEnabled(true);

        addButton.setOnClickListener(this);
        refresher.setLoadListener(
                new DispatchingCallback(20, this));

        refresher.setDataSource(new CallbackRouter(19, this));

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // Reads the current user id rather than the cached field, so a login since initView is
            // picked up on the next visible change.
            requestEvents(AppSettings.instance.getUserId(), noteType);
        }
    }

    /**
     * Shows the loading state first; the reply goes to an ActionDispatcher bound to this fragment.
     */
    public final void requestEvents(int userId, int notetype) {
        TextFormatter.showLoading(this);
        WnlApi.getInstance().getEventList(userId, notetype, new ActionDispatcher(20, this));
    }

    @Override
    public final void showEmptyHint(int stringId, View.OnClickListener listener) {
        TextFormatter.showResHint(this, R.drawable.mz_hint_empty, stringId, listener);
    }

    @Override
    public final void showHint(Drawable drawable, String hint, View.OnClickListener listener) {
        TextFormatter.showDrawableHint(this, drawable, hint, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void onPositionBound(RecyclerView rv, int position) {
        // The position indexes the adapter's own item list, which showEvents fills with EventBean
        // objects.
        EventBean eventBean = (EventBean) adapter.items.get(position);
        Intent intent = new Intent();

        intent.setClass(activity, AcEventDetail.class);
        // Copies the response's event URL into the bean before it is put in the intent, so the
        // detail screen receives it with the bean; this changes the list item itself.
        eventBean.setEventUrl(eventResp.getEventUrl());
        intent.putExtra("mEventBean", eventBean);
        startActivity(intent);
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.btnAdd) {
            //添加
            if ((userId = AppSettings.instance.getUserId()) != 0) {
                // When isFreeActivation reports true, the add screen opens with no count check.
                if (TimeAndVipUtil.isFreeActivation()) {
                    openActivity(AcEventAdd.class);
                } else {
                    // Example: with 5 events, 5 < 5 fails, so a toast asks the user to become a
                    // member and the membership page opens; with 4 events the add screen opens.
                    int countItems = adapter.countItems();
                    if (countItems < 5) {
                        //非会员 最多能添加5条
                        openActivity(AcEventAdd.class);
                    } else {
                        ToastUtil.show("非会员最多只能添加5条，请开通会员");
                        AdNavigator.openNormalPage(activity
                                , "我的会员");
                    }
                }
            } else {
                openActivity(AcLogin.class);
            }
        }

    }

    @Override
    public final boolean onItemLongClick(int mPosition, View view) {
        // 长按弹出分享/删除菜单
        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.isDismissOnBackPressed = enabled;
        popupInfo.isDismissOnTouchOutside = enabled;
        popupInfo.autoDismiss = enabled;
        popupInfo.atView = null;
        popupInfo.touchPoint = null;
        popupInfo.isCenterHorizontal = false;

        String[] mItems = new String[]{"分享", "删除"};
        ComplexColorHolder selectListener = new ComplexColorHolder(this, mPosition, view, 2);
        CenterListPopupView popupView = new CenterListPopupView(activity);
        // -1 leaves no entry marked as checked.
        popupView.checkedPosition = -1;
        popupView.addInnerContent();
        popupView.title = "";
        popupView.data = mItems;
        popupView.checkedPosition = -1;
        popupView.selectListener = selectListener;
        popupView.popupInfo = popupInfo;
        popupView.show();
        return true;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder params) {
        requestEvents(AppSettings.instance.getUserId(), noteType);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(EventHolder params) {
        requestEvents(AppSettings.instance.getUserId(), noteType);

    }

    /**
     * Renders a list result. A non-empty list fills the adapter; the first item whose istop is 1
     * adds and fills the header card, then the method returns. The top text is reset first, so the
     * prompt stays when the helper gives an empty first string. A null or empty list hides the
     * card and shows an empty hint whose message depends on noteType.
     */
    public static void showEvents(EventListFragment f, ArrayList items) {
        f.topText.setText("置顶事件：你最想\n把什么放在这里");
        if (items != null && items.size() > 0) {
            TextFormatter.showComplete(f);
            f.adapter.setItems(items);
            // Hidden first so that the card stays hidden when no item is pinned.
            f.eventLayout.setVisibility(View.GONE);
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                EventBean item = (EventBean) iterator.next();
                // Only the first pinned item is shown, because the return below ends the loop.
                if(item.getIstop() == 1){
                    f.recyclerView.addHeaderView(f.headerView);
                    f.eventLayout.setVisibility(View.VISIBLE);
                    f.eventLayout.setOnClickListener(new ClickHandler(8, f, item));
                    // The result is read at indexes 0 to 2 (top text, day count, start time), so
                    // it needs at least three entries; an empty first entry keeps the default
                    // prompt.
                    String[] text = DateUtils.getDescriptionWithDaysHome(item);
                    if (!TextUtils.isEmpty(text[0])) {
                        f.topText.setText(text[0]);
                    }
                    f.daysText.setText(text[1]);
                    f.startTimeText.setText(text[2]);

                    DateUtils.getDescriptionWithDays(item);
                    String photo = item.getPhoto();
                    // Of a comma-separated photo list only the first name is used, e.g.
                    // "a.jpg,b.jpg" becomes "a.jpg"; the name is then appended to the event URL.
                    if (!TextUtils.isEmpty(photo) && photo.contains(",")) {
                        photo = photo.split(",")[0];
                    }
                    // The note type picks the placeholder image: 1 and 2 each have their own,
                    // while 3 and any other value share one.
                    switch (item.getNotetype()) {
                        case 1:
                            AppUtils.loadImageWithPlaceholder(f.eventResp.getEventUrl() + photo, f.bgImage, R.drawable.dc_event_birth);
                            break;
                        case 2:
                            AppUtils.loadImageWithPlaceholder(f.eventResp.getEventUrl() + photo, f.bgImage, R.drawable.mz_event_jlr);
                            break;
                        case 3:
                            AppUtils.loadImageWithPlaceholder(f.eventResp.getEventUrl() + photo, f.bgImage, R.drawable.mz_event_dsr);
                            break;
                        default:
                            AppUtils.loadImageWithPlaceholder(f.eventResp.getEventUrl() + photo, f.bgImage, R.drawable.mz_event_dsr);
                            break;
                    }
                    return;
                }
            }
        } else {
            f.eventLayout.setVisibility(View.GONE);

            // The image is the same for every type; only the message changes.
            int imgId = R.drawable.bg_event_empty2;
            int strId = R.string.event_empty;
            switch (f.noteType) {
                case 1:
                    strId = R.string.event_brith_empty;
                    break;
                case 2:
                    strId = R.string.event_jlr_empty;
                    break;
                case 3:
                    strId = R.string.event_dsr_empty;
                    break;
                case 0:
                default:
                    strId = R.string.event_empty;
                    break;

            }
            // A click on the hint is handed to a ClickDispatcher bound to this fragment.
            TextFormatter.showResHint(f, imgId, strId, new ClickDispatcher(10, f));
        }
    }
}
