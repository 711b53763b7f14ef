/*
 * Shows a bar of ads for the "zysmresult2" position. initView wires a four-column grid to an
 * AdItemAdapter, and onActivityCreated asks WnlApi for the ads with an AdResultCallback, which
 * fills or hides the bar.
 */
package app.ads;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.BaseFragment;
import decoration.GridSpacingDecoration;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

public class AdResultFragment extends BaseFragment {
    public AdItemAdapter adapter;
    public LinearLayout rlAd;
    public NoshadowTextView tvAd;
    public RecyclerView rcvAd;

    @Override
    public final int getLayoutId() {
        return R.layout.adzysmresultfragment;
    }

    @Override
    public final void initView() {
        rlAd = (LinearLayout) findViewById2(R.id.rl_adhome);
        tvAd = (NoshadowTextView) findViewById2(R.id.tv_wnlad);
        rcvAd = (RecyclerView) findViewById2(R.id.rcv_wnlad);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rcvAd.setLayoutManager(layoutManager);
        // Checking the count stops a second pass through initView on the same RecyclerView from
        // adding the spacing twice.
        if (rcvAd.getItemDecorationCount() == 0) {
            rcvAd.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(activity, 5), 2));
        }
        adapter = new AdItemAdapter(this, activity);
        rcvAd.setAdapter(adapter);
        rcvAd.setHasFixedSize(true);
        rcvAd.setItemViewCacheSize(8);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取广告
        WnlApi.getInstance().getAdvertList("zysmresult2", new AdResultCallback(this));
    }
}
