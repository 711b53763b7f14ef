/*
 * The same two-action listener for StarDayFragment: action 0 scrolls scrollView to the top, and
 * any other value shares topLayout as an image.
 */
package app.star;

import android.view.View;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

public final class StarDayClickListener implements View.OnClickListener {
    public final int action;

    public final StarDayFragment fragment;

    public StarDayClickListener(StarDayFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.scrollView.scrollTo(0, 0);
                return;
            default:
                StarDayFragment starDayFragment = fragment;
                // The title joins the current date passed through AppUtils.formatDate(1, ...), the
                // fragment's sign and a fixed suffix. The task runs with one empty-string
                // argument.
                new ShareTask(starDayFragment.activity, ShareImageUtil.addTitleBar(starDayFragment.getContext(), ShareImageUtil.captureView(starDayFragment.topLayout, true), AppUtils.formatDate(1, AppUtils.getCurrentDate()) + starDayFragment.sign + "运势"), "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://app.example/download.html").execute(new String[]{""});
        }
    }
}
