package app.almanac;

import android.app.Activity;
import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

/**
 * Click on a cell of an ad-driven grid, told apart by {@link #kind}.
 * <ul>
 * <li>1: a star-sign cell of {@link ZodiacAdapter}; its item ({@link RespAd.AdMsg}) opens through
 * the ad navigator (the sign's page, after the membership and login checks there).</li>
 * </ul>
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ItemClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                ZodiacAdapter adapter = (ZodiacAdapter) owner;
                Activity activity = adapter.host.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                AdNavigator.openAdAction(activity, (RespAd.AdMsg) item);
                break;
            }
            default:
                break;
        }
    }
}
