/*
 * Runnable posted by LoginCallback4 after a login response, with type 0 on success and 1 on error.
 * Both types do the same thing: vipLayout is hidden when TimeAndVipUtil.isFreeActivation is true
 * and shown otherwise.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ResultVisibilityTask implements Runnable {
    public final int type;
    public final LoginCallback4 owner;

    public ResultVisibilityTask(final LoginCallback4 self, final int type) {
        this.type = type;
        owner = self;
    }

    @Override
    public final void run() {
        final ResultCateFragment host = owner.hostResultFragment;
        switch (type) {
            case 0:
                // The two cases are identical, so the result depends only on isFreeActivation at
                // the moment the task runs, 300 ms after it was posted.
                if (TimeAndVipUtil.isFreeActivation()) {
                    host.vipLayout.setVisibility(View.GONE);
                } else {
                    host.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (TimeAndVipUtil.isFreeActivation()) {
                    host.vipLayout.setVisibility(View.GONE);
                } else {
                    host.vipLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
