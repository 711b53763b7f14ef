/*
 * Shows a one-column list of adverts requested under the key "qiming2_emui", titled with the first
 * advert's remark. initView builds the list and adapter and hides the content layout;
 * onActivityCreated sends the request, and NamingAdListCallback fills the adapter, sets the title
 * and reveals the layout. When the adapter reports an item position through onPositionBound, that
 * item's AdMsg is passed to AdNavigator.openAdAction.
 */
package app.naming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.base.OnAdapterPositionListener;
import decoration.GridSpacingDecoration;
import android.view.View;

@SuppressLint("NewApi")
public class NamingAdFragment extends BaseFragment
    implements OnAdapterPositionListener
{
    public NamingAdAdapter adapter;
    public LinearLayout contentLayout;
    public RecyclerView typeList;
    public TextView titleView;

    public NamingAdFragment()
    {
    }

    @Override
    public final int getLayoutId()
    {
        // Uses the same layout as NameAdFragment, so the same view ids are looked up below.
        return R.layout.fra_goodtype;
    }

    @Override
    public final void initView()
    {
        Object obj;
        titleView = (TextView)findViewById2(R.id.tv_title);
        titleView.setSelected(true);
        contentLayout = (LinearLayout)findViewById2(R.id.ll_content);
        // NamingAdListCallback shows the layout once items arrive.
        contentLayout.setVisibility(View.GONE);
        typeList = (RecyclerView)findViewById2(R.id.rcv_type);
        typeList.setFocusable(false);
        obj = typeList;
        getContext();
        ((RecyclerView) (obj)).setLayoutManager(new GridLayoutManager(getContext(), 1));
        obj = typeList;
        // The 5 goes through AppUtils.dp2px before it reaches the spacing decoration.
        int i = AppUtils.dp2px(getContext(), 5);
        ((RecyclerView) (obj)).addItemDecoration(new GridSpacingDecoration(i, 2));
        obj = getActivity();
        adapter = new NamingAdAdapter(((android.content.Context) (obj)));
        // This fragment receives the adapter's position events through onPositionBound.
        adapter.setOnItemListener(this);
        typeList.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The callback writes into titleView, adapter and contentLayout, so initView must have
        // created them before the reply arrives.
        WnlApi.getInstance().getAdvertList("qiming2_emui", new NamingAdListCallback(this));
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerview, int position)
    {
        // position indexes the adapter's current items, the list NamingAdListCallback supplied.
        RespAd.AdMsg msg = (RespAd.AdMsg)adapter.items.get(position);
        AdNavigator.openAdAction(activity, msg);
    }
}
