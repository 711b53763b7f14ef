/*
 * One listener type serves two HoroscopeFragment buttons, chosen by action: 0 scrolls svContainer
 * back to the top, and any other value shares a screenshot of llTop.
 */
package app.star;

import android.view.View;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

public final class ScrollToTopOrShareClickListener implements View.OnClickListener {
    public final int action;

    public final HoroscopeFragment fragment;

    public ScrollToTopOrShareClickListener(HoroscopeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.svContainer.scrollTo(0, 0);
                return;
            default:
                HoroscopeFragment horoscopeFragment = fragment;
                // The image is llTop with a title bar made of the current date, starSign and a
                // fixed suffix. ShareTask runs with a fixed message and a single empty-string
                // argument.
                new ShareTask(horoscopeFragment.activity, ShareImageUtil.addTitleBar(horoscopeFragment.getContext(), ShareImageUtil.captureView(horoscopeFragment.llTop, true), AppUtils.getCurrentDate() + horoscopeFragment.starSign + "运势"), "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://app.example/download.html").execute(new String[]{""});
        }
    }
}
