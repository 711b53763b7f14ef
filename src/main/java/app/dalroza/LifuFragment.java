/*
 * Lazily loaded screen that shows a three-column grid of Lifu items for one of six categories,
 * chosen with tabs. The category code comes from the "type" argument and is kept in currentType.
 * Reload, each RefreshEvent from EventBus, a tab click and becoming visible all call loadData with
 * that code. loadData records the user id and asks WnlApi for the category's list, with a
 * TaskHandler tagged 6 receiving the reply. updateTabs keeps the look of the six tab views in step
 * with the selected code.
 */
package app.dalroza;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.HintLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.download.TaskHandler;
import app.misc.TaskHolder;
import app.ui2.TextFormatter;

import event.RefreshEvent;

import hint.ItemSelectListener;

import lazy.LazyLoad;

import settings.AppSettings;

public class LifuFragment extends LazyFragment implements ItemSelectListener, LazyLoad {
    
    /**
     * Stores the category code under "type", which initView reads back into currentType.
     */
    public static LifuFragment newInstance(int type) {
        final LifuFragment fragment = new LifuFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    
    public int itemWidth;// item宽度为屏幕宽度的五分之一
    /**
     * User id sent with the latest list request; it is read again on every loadData call.
     */
    public int requestId;
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView tabType01;
    public TextView tabType02;
    public TextView tabType03;
    public TextView tabType04;
    public TextView tabType05;
    public TextView tabType06;
    /**
     * The tabs map in order to the codes 2, 3, 64, 65, 66 and 53; 3 stays in place only when the
     * fragment has no arguments bundle.
     */
    public int currentType = 3; // 默认
    public LifuAdapter adapter;
    public TaskHolder refreshHelper;
    public RespLifuList lifuList;
    
    @Override
    public final void reload() {
        loadData(this.currentType);
    }
    
    /**
     * Leaves currentType and the tab highlight unchanged; callers that switch category set
     * currentType first and call updateTabs themselves.
     */
    public final void loadData(int type) {
        requestId = AppSettings.instance.getUserId();
        scheduleMessage("");
        // The TaskHandler receives the requested type as well as this fragment, so the reply can
        // be tied to the category it was asked for.
        WnlApi.getInstance().getMagicList(type, requestId, new TaskHandler(type, 6, this));
    }
    
    public final void updateTabs(int type) {
        int selectbg = R.drawable.bg_dalroza_top_s;
        int normalbg = R.drawable.bg_dalroza_top_u;
        // 先重置所有标签，再高亮选中的类型
        tabType01.setBackgroundResource(normalbg);
        tabType02.setBackgroundResource(normalbg);
        tabType03.setBackgroundResource(normalbg);
        tabType04.setBackgroundResource(normalbg);
        tabType05.setBackgroundResource(normalbg);
        tabType06.setBackgroundResource(normalbg);
        tabType01.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType02.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType03.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType04.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType05.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType06.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        // The switch has no default, so a code other than the six listed leaves every tab in the
        // normal look.
        switch (type) {
            case 2: tabType01.setBackgroundResource(selectbg);
              tabType01.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break;
            case 3: tabType02.setBackgroundResource(selectbg);
              tabType02.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break;
            case 64: tabType03.setBackgroundResource(selectbg);
              tabType03.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break ;
            case 65: tabType04.setBackgroundResource(selectbg);
              tabType04.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break ;
            case 66: tabType05.setBackgroundResource(selectbg);
              tabType05.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break ;
            case 53: tabType06.setBackgroundResource(selectbg);
              tabType06.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
              break ;
        }
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.fra_dalroza;
    }
    
    @Override
    public final void initView() {
        hintLayout = this.findViewById(R.id.hl_status_hint);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        recyclerView = this.findViewById(R.id.rvDalroza);
        tabType01 = this.findViewById(R.id.tvType01);
        tabType02 = this.findViewById(R.id.tvType02);
        tabType03 = this.findViewById(R.id.tvType03);
        tabType04 = this.findViewById(R.id.tvType04);
        tabType05 = this.findViewById(R.id.tvType05);
        tabType06 = this.findViewById(R.id.tvType06);
        TextFormatter.setOnClickListeners(this, tabType01, tabType02, tabType03, tabType04, tabType05, tabType06);
        Bundle bundle = getArguments();// 获取传入的类型
        if (bundle != null) {
            // getInt returns 0 when the bundle lacks "type", and 0 matches no tab; newInstance
            // always stores the key.
            currentType = bundle.getInt("type");
        }
        updateTabs(currentType);
        // For example, a 1080-pixel-wide screen gives 216-pixel items; integer division drops any
        // remainder.
        itemWidth = AppUtils.getScreenWidth(getContext()) / 5; // 5个为1行
        // GridLayoutManager extends LinearLayoutManager, so setOrientation applies here, giving
        // vertical scrolling with three items per row.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new LifuAdapter(this, activity);
        recyclerView.setAdapter(adapter);
        // Pull-to-load-more is switched off here and pull-to-refresh through the wrapper below, so
        // the list changes only through loadData; a load listener tagged 13 is still attached.
        refreshLayout.setManualLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshHelper = TaskHolder.wrap(refreshLayout);
        refreshHelper.setRefreshEnabled(false);
        refreshHelper.setLoadListener(new MultiCallback(13, this));
    }
    
    /**
     * Runs on the main thread, so the view updates that follow loadData happen there; the event's
     * contents are not read.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        loadData(currentType);
    }
    
    @Override
    public final boolean usesEventBus() {
        return true;
    }
    
    @Override
    public final HintLayout getHintLayout() {
        return this.hintLayout;
    }
    
    @Override
    public final void showHint(Drawable icon, String text, View.OnClickListener onClickListener) {
        TextFormatter.applyHint(this, icon, text, onClickListener);
    }// 空界面
    @Override
    public final void showEmptyHint(int text, View.OnClickListener onClickListener) {
        TextFormatter.applyEmptyHint(this, R.drawable.mz_hint_empty, text, onClickListener);
    }// 空界面
    
    /**
     * Each tab stores its code in currentType before loading. updateTabs runs after the switch
     * even for an unknown view id, and in that case it just re-applies the current selection.
     */
    @Override
    public final void onClick(View view) { // 点击tab
        switch (view.getId()) {
            case R.id.tvType01:
              currentType = 2;
              loadData(2);
              break;
            case R.id.tvType02:
              currentType = 3;
              loadData(3);
              break;
            case R.id.tvType03:
              currentType = 64;
              loadData(64);
              break;
            case R.id.tvType04:
              currentType = 65;
              loadData(65);
              break;
            case R.id.tvType05:
              currentType = 66;
              loadData(66);
              break;
            case R.id.tvType06:
              currentType = 53;
              loadData(53);
              break;
        }
        updateTabs(currentType);
    }
    
  @Override
  public final void onVisibleChanged(boolean isVisibleToUser) {
    if (isVisibleToUser) loadData(currentType);
  }
}
