/*
 * Handles the two date-selection entry points by action code. Code 0 opens AcNormalFragment with
 * the extra flag set to "择日", and any other code opens ActivityJiriDetailVip through the
 * fragment's openActivity. ZeriFragment passes 0 for its more link and 1 for its transfer panel.
 */
package app.almanac;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;

public final class ZeriClickListener implements View.OnClickListener {
    public final int action;
    public final ZeriFragment fragment;

    public ZeriClickListener(ZeriFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("flag", "择日");
                intent.setClass(this.fragment.activity, AcNormalFragment.class);
                // Started from the fragment's activity field rather than through the fragment.
                this.fragment.activity.startActivity(intent);
                break;
            default:
                this.fragment.openActivity(ActivityJiriDetailVip.class);
        }

    }
}
