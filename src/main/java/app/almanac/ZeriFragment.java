/*
 * Shows a date-selection screen with a four-column grid of entries, a more link, and a transfer
 * panel shown only when TimeAndVipUtil.shouldShowWarning() is true. initView builds the grid with
 * an empty AdAdapter. On first visibility the fragment requests the "wnlzeri" advert list through
 * an ActionDispatcher and sets up the transfer panel. initCategories fills the adapter with eight
 * fixed activity categories, starting with "全部", then refreshes it, so it must run after initView
 * has created the adapter.
 */
package app.almanac;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.WnlApi;
import app.base.LazyFragment;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import decoration.GridSpacingDecoration;

import java.util.ArrayList;

public class ZeriFragment extends LazyFragment {
    public TintTextView moreView;

    public LinearLayout transferLayout;

    /**
     * Raw list of RespAd.AdMsg; after initCategories the adapter holds this same list, so changes
     * to it reach the adapter's rows.
     */
    public ArrayList categories;


    public RespAd adResp;


    /**
     * Static and given the fragment, so other classes can call it for this instance. Each call
     * builds a fresh list and replaces the adapter's items.
     */
    public static void initCategories(ZeriFragment fragment) {
        fragment.categories = new ArrayList<>();
        // AdMsg is an inner class, so each entry is created through its own RespAd instance; only
        // the title is set on it.
        RespAd.AdMsg all = new RespAd().new AdMsg();
        all.setTitle("全部");
        fragment.categories.add(all);
        RespAd.AdMsg marriage = new RespAd().new AdMsg();
        marriage.setTitle("嫁娶");
        fragment.categories.add(marriage);
        RespAd.AdMsg visit = new RespAd().new AdMsg();
        visit.setTitle("会亲友");
        fragment.categories.add(visit);
        RespAd.AdMsg opening = new RespAd().new AdMsg();
        opening.setTitle("开市");
        fragment.categories.add(opening);
        RespAd.AdMsg trade = new RespAd().new AdMsg();
        trade.setTitle("交易");
        fragment.categories.add(trade);
        RespAd.AdMsg groundbreaking = new RespAd().new AdMsg();
        groundbreaking.setTitle("动土");
        fragment.categories.add(groundbreaking);
        RespAd.AdMsg medical = new RespAd().new AdMsg();
        medical.setTitle("求医");
        fragment.categories.add(medical);
        RespAd.AdMsg sacrifice = new RespAd().new AdMsg();
        sacrifice.setTitle("祭祀");
        fragment.categories.add(sacrifice);
        AdAdapter adapter = fragment.adapter;
        // The adapter must already exist here, or this assignment throws.
        adapter.items = fragment.categories;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onVisibleChanged(boolean isInitialBridge) {
        if (isInitialBridge) {

            // ActionDispatcher with code 0 receives the advert response, and the request starts
            // only on the first visibility.
            WnlApi.getInstance().getAdvertList("wnlzeri", new ActionDispatcher(0, this));

            // transferLayout is null when initView has not run or the layout has no such view, and
            // then the panel is skipped.
            if (transferLayout != null) {
                if (TimeAndVipUtil.shouldShowWarning()) {
                    transferLayout.setVisibility(View.VISIBLE);
                    transferLayout.setOnClickListener(new ZeriClickListener(this, 1));
                } else {
                    transferLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_zeri;
    }

    public RecyclerView recyclerView;

    public AdAdapter adapter;

    @Override
    public final void initView() {
        RecyclerViewScrollBar scrollBar = this.findViewById2(R.id.scrollBar);
        this.moreView = this.findViewById2(R.id.tvMoreZr);
        this.recyclerView = this.findViewById2(R.id.rcv_zeri);
        this.transferLayout = this.findViewById2(R.id.llZhuanyi);
        // Four spans; the spacing decoration is given the same span count 4 and the contentpadding
        // dimension, so gaps line up with the columns.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        int padding = getResources().getDimensionPixelSize(R.dimen.contentpadding);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(4, padding, 0));
        this.adapter = new AdAdapter(this, this.getActivity());
        this.recyclerView.setAdapter(this.adapter);
        // Non-focusable, so the list does not take focus itself.
        this.recyclerView.setFocusable(false);
        this.moreView.setVisibility(View.VISIBLE);
        this.moreView.setOnClickListener(new ZeriClickListener(this, 0));
    }
}
