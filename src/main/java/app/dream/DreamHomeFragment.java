/*
 * Runs the dream-interpretation home screen: a four-column grid of dream categories and a
 * hot-dream list paged ten entries at a time. When the fragment becomes visible with no hot list,
 * it asks the server for one; otherwise it rebuilds the shown pages from dreamList. dreamList and
 * currentPage survive recreation through the saved-state bundle. initView must run before any
 * paging, since it creates hotAdapter. Category taps and the top bar both open the dream query
 * screen, with and without a category.
 */
package app.dream;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespDream;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.ItemTypeAdapter;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.astrology.ui.UiHelper;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.database.DatabaseOpener;
import decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DreamHomeFragment extends LazyFragment implements OnAdapterPositionListener {
    public TextView topView;
    public RelativeLayout dreamLayout;
    public RecyclerView dreamRecycler;
    public RecyclerView hotRecycler;
    public ItemTypeAdapter categoryAdapter;
    public DreamAdapter hotAdapter;
    public SQLiteDatabase database;
    public final ArrayList categories = new ArrayList();
    public final ArrayList dreamList = new ArrayList();
    /**
     * Zero-based index of the last page shown; the visible slice is the first (currentPage + 1) *
     * 10 entries.
     */
    public int currentPage = 0;

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            if (this.dreamList.isEmpty()) {
                loadPage(0);
            } else {
                // With currentPage 2 and 35 saved entries, limit is 30, so 30 rows show and
                // hasMore is true; with 25 entries, limit is 25 and hasMore is false.
                int limit = Math.min((currentPage + 1) * 10, dreamList.size());
                ArrayList currentPageData = new ArrayList(dreamList.subList(0, limit));
                hotAdapter.setItems(currentPageData);
                boolean hasMore = dreamList.size() > limit;
                hotAdapter.hasMore = hasMore;
                // The footer sits at the last position; refreshing it makes LoadMoreViewHolder
                // re-read hasMore.
                hotAdapter.notifyItemChanged(hotAdapter.getItemCount() - 1);
            }

            if (TimeAndVipUtil.shouldShowWarning()) {
                // The web panel goes into the adFragment container only when TimeAndVipUtil allows
                // it, and this is checked each time the fragment becomes visible.
                AdNavigator.showWebFragment(this, R.id.adFragment, "zysm_jiemeng");
            }
        }
    }

    public final void loadPage(int page) {
        // Page 0 always goes to the server; later pages are cut from dreamList without a request.
        if (page == 0) {
            WnlApi api = WnlApi.getInstance();
            MultiCallback2 callback = new MultiCallback2(11, this);
            api.requestJson("http://api.example/api/News/getHotDreams.action?", callback, RespDream.class);
        } else {
            // With 35 entries, page 3 covers 30 to 35 and sets hasMore to false; page 4 starts at
            // 40, past the end, so the footer switches to its no-more state.
            int start = page * 10;
            int end = Math.min(start + 10, dreamList.size());
            if (end > start) {
                List pageData = dreamList.subList(start, end);
                hotAdapter.addItems(pageData);
                boolean hasMore = end < dreamList.size();
                hotAdapter.hasMore = hasMore;
                hotAdapter.notifyItemChanged(hotAdapter.getItemCount() - 1);
            } else {
                hotAdapter.noMore = true;
                hotAdapter.hasMore = false;
                hotAdapter.notifyItemChanged(hotAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public final void onPositionBound(RecyclerView parent, int position) {
        String category = (String)this.categoryAdapter.items.get(position);
        if ("更多".equals(category)) {
            AdNavigator.openNormalPage(this.activity, "周公解梦");
        } else {
            // The 篇 suffix is dropped before the category is passed on, so 动物篇 becomes 动物; 孕妇解梦
            // has no suffix and goes through unchanged.
            String type = category.replace("篇", "");
            Intent intent = new Intent();
            intent.putExtra("flag", "解梦查询");
            intent.putExtra("cate", type);
            intent.setClass(this.requireActivity(), AcNormalFragment.class);
            this.startActivity(intent);
        }

    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.top) {
            Intent intent = new Intent();
            intent.putExtra("flag", "解梦查询");
            // Opens the same screen as a category tap, but with an empty category.
            intent.putExtra("cate", "");
            intent.setClass(this.requireActivity(), AcNormalFragment.class);
            this.startActivity(intent);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.database = DatabaseOpener.open(this.requireActivity());
        if (savedInstanceState != null) {
            // The list and page are restored together only when a list was saved;
            // onSaveInstanceState writes neither for an empty list, so currentPage then stays 0.
            List dream = (List) savedInstanceState.getSerializable("state_dream_list");
            if (dream != null) {
                this.dreamList.addAll(dream);
                this.currentPage = savedInstanceState.getInt("state_current_page", 0);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The handle opened in onCreate lives for the whole fragment, across view recreation, and
        // is released here.
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!this.dreamList.isEmpty()) {
            outState.putSerializable("state_dream_list", this.dreamList);
            outState.putInt("state_current_page", this.currentPage);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.jiemenghome;
    }

    @Override
    public final void initView() {
        this.topView = (TextView) this.findViewById2(R.id.top);
        this.dreamLayout = (RelativeLayout) this.findViewById2(R.id.rlJiemeng);
        this.dreamRecycler = (RecyclerView) this.findViewById2(R.id.rcvJiemeng);
        FrameLayout adLayout = (FrameLayout) this.findViewById2(R.id.adFragment);
        this.hotRecycler = (RecyclerView) this.findViewById2(R.id.hotJiemeng);
        ArrayList items = this.categories;
        // Categories are added only once, so a recreated view reuses the list instead of doubling
        // it.
        if (items.isEmpty()) {
            UiHelper.addFour(items, "人物篇", "动物篇", "植物篇", "物品篇");
            UiHelper.addFour(items, "活动篇", "生活篇", "自然篇", "鬼神篇");
            UiHelper.addThree(items, "建筑篇", "其它篇", "孕妇解梦");
        }

        int screenWidth = AppUtils.getScreenWidth(this.getContext());
        // The banner keeps a 750:356 ratio; a 1080-pixel-wide screen gives a height of 512 after
        // integer division.
        this.dreamLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 356 / 750));
        this.dreamRecycler.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        this.dreamRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(this.getContext(), 5), 2));
        this.categoryAdapter = new ItemTypeAdapter(this.getActivity(), 1);
        this.categoryAdapter.items2 = new Integer[]{R.drawable.jm_icon10, R.drawable.jm_icon6, R.drawable.jm_icon5, R.drawable.jm_icon7, R.drawable.jm_icon1, R.drawable.jm_icon4, R.drawable.jm_icon8, R.drawable.jm_icon2, R.drawable.jm_icon4, R.drawable.jm_icon9, R.drawable.jm_icon3, R.drawable.jm_icon9};
        // This fragment, as OnAdapterPositionListener, receives category events in
        // onPositionBound.
        this.categoryAdapter.setOnItemListener(this);
        this.dreamRecycler.setAdapter(this.categoryAdapter);
        this.categoryAdapter.setItems(items);
        this.hotRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.hotAdapter = new DreamAdapter(this, this.getActivity());
        this.hotRecycler.setAdapter(this.hotAdapter);
        this.topView.setOnClickListener(this);
    }
}
