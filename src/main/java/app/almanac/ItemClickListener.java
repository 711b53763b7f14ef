package app.almanac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

/**
 * Click on a cell of an ad-driven grid, told apart by {@link #kind}.
 * <ul>
 * <li>1: a star-sign cell of {@link ZodiacAdapter}; its item ({@link RespAd.AdMsg}) carries only
 * the sign's name as title, which opens that sign's detail page (extra "star").</li>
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
                Intent intent = new Intent(activity, ActivityStarDetail.class);
                intent.putExtra("star", ((RespAd.AdMsg) item).getTitle());
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
