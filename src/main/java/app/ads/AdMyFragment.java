/*
 * Lazy fragment that binds its llMain container and, each time it becomes visible, requests the
 * advert list for its url, passing the result to a DispatchCallback with code 12 and this
 * fragment. The url comes from the "url" argument, else "wnl_home".
 */
package app.ads;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.dispatch.DispatchCallback;

public class AdMyFragment extends LazyFragment
{
    public LinearLayout adContainer;

    public String url = "wnl_home";
    public RespAd adResponse;

    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }

    @Override
    public final void initView()
    {
        adContainer = (LinearLayout) findViewById2(R.id.llMain);

        Bundle arg = getArguments();
        if (arg != null) url = arg.getString("url", "wnl_home");
    }

    @Override
    public final void onVisibleChanged(boolean visible)
    {
        if (visible) WnlApi.getInstance().getAdvertList(url, new DispatchCallback(12, this));
    }
}
