/*
 * Lazy fragment that lists adverts as rows in its llContent layout. Each time it becomes visible,
 * it requests the list for its url and hands the response to AdListCallback, which inflates the
 * rows with inflater4. The url comes from the "url" argument set by newInstanceWithUrl, else
 * "wnl_home".
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;

import app.api.WnlApi;
import app.base.LazyFragment;

public class HomeNormalFragment extends LazyFragment
{
    public static HomeNormalFragment newInstanceWithUrl(String url)
    {
        HomeNormalFragment homeFragment = new HomeNormalFragment();

        Bundle b = new Bundle();
        b.putString("url", url);
        homeFragment.setArguments(b);

        return homeFragment;
    }

    public LayoutInflater inflater4;

    public String url = "wnl_home";
    public LinearLayout contentLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomenormal2;
    }

    @Override
    public final void initView()
    {
        Bundle arg = getArguments();
        if (arg != null) url = arg.getString("url", "wnl_home");

        contentLayout = (LinearLayout) findViewById2(R.id.llContent);
        inflater4 = LayoutInflater.from(activity);
    }

    @Override
    public final void onVisibleChanged(boolean visible)
    {
        if (visible) WnlApi.getInstance().getAdvertList(url, new AdListCallback(this));
    }
}
