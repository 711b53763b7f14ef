/*
 * Shows a four-column grid of twelve dream categories and routes taps on them. initView fills
 * categories, sets up the grid and an ItemTypeAdapter with an icon array, and registers this
 * fragment as the item listener. onPositionBound turns a tapped entry into either a query screen
 * or a separate page.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import decoration.GridSpacingDecoration;

import java.util.ArrayList;

public class JiemengFragment extends LazyFragment implements OnAdapterPositionListener {
    public ItemTypeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Holds twelve string entries after initView; it is cleared first, so a second initView
     * doesn't double them.
     */
    public final ArrayList categories = new ArrayList<>();

    @Override
    public final void onVisibleChanged(boolean visible) {
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        String item = (String) adapter.items.get(position);
        // Only the entry compared here, the last one added, opens a page by name. Every other
        // entry opens AcNormalFragment with query extras.
        if (!item.equals("\u66f4\u591a")) {
            Intent intent = new Intent();
            intent.putExtra("flag", "\u89e3\u68a6\u67e5\u8be2");
            // replace removes every occurrence of the suffix character. A three-character entry
            // ending in it is sent as its first two characters, and the one entry without that
            // character passes through unchanged.
            intent.putExtra("cate", item.replace("\u7bc7", ""));
            intent.setClass(getActivity(), AcNormalFragment.class);
            startActivity(intent);
        } else {
            AdNavigator.openNormalPage(this.activity, "\u5468\u516c\u89e3\u68a6");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_homejiemeng;
    }

    @Override
    public final void initView() {
        recyclerView = (RecyclerView) findViewById2(R.id.rcvJiemeng);
        this.categories.clear();
        ArrayList arrayList = this.categories;
        arrayList.add("\u4eba\u7269\u7bc7");
        arrayList.add("\u52a8\u7269\u7bc7");
        arrayList.add("\u690d\u7269\u7bc7");
        arrayList.add("\u7269\u54c1\u7bc7");
        UiHelper.addFour(arrayList, "\u6d3b\u52a8\u7bc7", "\u751f\u6d3b\u7bc7", "\u81ea\u7136\u7bc7", "\u9b3c\u795e\u7bc7");
        UiHelper.addFour(this.categories, "\u5efa\u7b51\u7bc7", "\u5176\u5b83\u7bc7", "\u5b55\u5987\u89e3\u68a6", "\u66f4\u591a");
        this.recyclerView = (RecyclerView) findViewById2(R.id.rcvJiemeng);
        getContext();
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // 5 dp is converted to pixels for the current screen density before the decoration
        // receives it.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(getContext(), 5), 1));
        FragmentActivity activity = getActivity();
        ItemTypeAdapter itemAdapter = new ItemTypeAdapter(activity, 0);
        // Twelve drawables, the same count as the category entries; two of the drawables each
        // appear twice.
        itemAdapter.items2 = new Integer[]{R.drawable.jm_icon10, R.drawable.jm_icon6, R.drawable.jm_icon5, R.drawable.jm_icon7, R.drawable.jm_icon1, R.drawable.jm_icon4, R.drawable.jm_icon8, R.drawable.jm_icon2, R.drawable.jm_icon4, R.drawable.jm_icon9, R.drawable.jm_icon3, R.drawable.jm_icon9};
        this.adapter = itemAdapter;
        itemAdapter.setOnItemListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItems(this.categories);
    }
}
