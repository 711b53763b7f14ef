/*
 * Fragment for sorting almanac modules. It fetches the ad list whenever it becomes visible, and
 * showItems sends the list through AppDataStore into a drag-sortable WnlModuleAdapter.
 * loadModuleItems is a local entry point: it builds items that depend on the lunar month and the
 * warning check, then passes them to showItems. Drags and swipes reach the adapter through
 * ItemTouchHelper, and the submit area dispatches through a ClickDispatcher.
 */
package app.ads;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.almanac2.ClickDispatcher;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.touch.ItemTouchCallback;
import app.ui2.Dispatcher;

import com.nlf.calendar.Lunar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public class WnlModuleFragment extends LazyFragment implements OnAdapterPositionListener {
    public WnlModuleAdapter adapter;
    public LinearLayout submitLayout;
    public final String logTag = "wnl_wnlmodule";
    public WrapRecyclerView recyclerView;
    @Override
    public final int getLayoutId() {
        return R.layout.admodulehome2;
    }
    @Override
    public final void initView() {
        submitLayout = (LinearLayout) findViewById2(R.id.llSubmit);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.wrvModules);
        // A span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new WnlModuleAdapter(getActivity());
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        // The helper sends drag moves and swipe dismissals to the adapter's onItemMove and
        // onItemDismiss.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        submitLayout.setOnClickListener(new ClickDispatcher(12, this));
    }
    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) { }
    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            scheduleMessage("");
            WnlApi.getInstance();
            Dispatcher dispatcher = new Dispatcher(10, this);
            String tag = logTag;
            // The log tag literal is passed as the request key for the ad list.
            WnlApi.getAdvertList(tag, dispatcher);
        }
    }
    public final void showItems(ArrayList<RespAd.AdMsg> list) {
        // Unlike the home fragment, this method does not copy the list, so the insert below
        // changes the caller's list.
        if (list == null)
            return;

        boolean hasToolsItem = false;
        for (RespAd.AdMsg item : list) {
            if ("首页工具".equals(item.getCode())) {
                hasToolsItem = true;
                // The scan stops at the first item whose code matches; the only result needed is
                // whether such an item exists.
                break;
            }
        }

        // The built item goes to index 0, so it is the first item handed to getWnlModuleAds.
        if (!hasToolsItem && TimeAndVipUtil.shouldShowWarning()) {
            list.add(0, buildItem(1001, "运势助手", "首页工具"));
        }

        ArrayList<RespAd.AdMsg> moduleAds = AppDataStore.getWnlModuleAds(getContext(), list);
        // The adapter is replaced with the processed list, not the input list.
        adapter.setItems(moduleAds);
    }

    public static RespAd.AdMsg buildItem(int id, String title, String remark) {
        // AdMsg is an inner class, so an enclosing RespAd instance is created first.
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(msg, id, title, remark);
        return msg;
    }

    public static void loadModuleItems(WnlModuleFragment fragment) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>();
        Lunar calendar = new Lunar();
        // Math.abs folds a negative month value to its plain 1 to 12 number before the range
        // checks.
        int month = Math.abs(calendar.getMonth());
        // Months 5 to 7 add one seasonal item and months 10 to 12 add another; any other month
        // adds neither.
        if (month >= 5 && month <= 7) {
            items.add(buildItem(9, "三伏天", "三伏天"));
        } else if (month >= 10 && month <= 12) {
            items.add(buildItem(10, "数九天", "数九天"));
        }
        items.add(buildItem(5, "择吉日", "黄历择日"));
        // Example: with month 3 and the warning check false, only the three unconditional items
        // are added, in the order ids 5, 1 and 3.
        if (TimeAndVipUtil.shouldShowWarning()) {
            items.add(buildItem(4, "财喜方位", "黄历财喜方位"));
            items.add(buildItem(6, "生肖冲煞", "黄历生肖冲煞"));
            items.add(buildItem(8, "九宫飞星", "黄历九宫飞星"));
        }
        items.add(buildItem(1, "民俗相关", "黄历民俗相关"));
        items.add(buildItem(3, "时辰养生", "黄历时辰养生"));
        if (TimeAndVipUtil.shouldShowWarning()) {
            items.add(buildItem(2, "时辰宜忌", "黄历时辰宜忌"));
            items.add(buildItem(100, "生肖大全", "生肖大全"));
            items.add(buildItem(101, "星座大全", "星座大全"));
        }
        // The built list goes through the same showItems path as fetched data, so the item with id
        // 1001 may also be prepended.
        fragment.showItems(items);
    }
}
