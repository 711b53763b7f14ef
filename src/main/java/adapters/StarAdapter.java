/*
 * Builds on BaseListAdapter, whose items list holds the tiles. Each bind casts the item at its
 * position to RespAd.AdMsg, so only such objects may be put there. TileHolder builds the tiles in
 * code, without a layout file. A bind sets the title, loads the icon through AppUtils.loadIcon,
 * and sets a click listener that passes the item and the stored activity to
 * AdNavigator.openAdAction.
 */
package adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import app.base.BaseListAdapter;

/**
 * The star-sign tiles of the home calendar page (a 4-column grid of {@link RespAd.AdMsg}): icon
 * above title; a tap opens the tile's page through the router.
 */
public class StarAdapter extends BaseListAdapter {
    public final Activity activity;

    public StarAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, and every tile gets a freshly built TileHolder.
        return new TileHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RespAd.AdMsg msg = (RespAd.AdMsg) items.get(position);
        TileHolder tile = (TileHolder) holder;
        // A null title shows as empty text, not as "null".
        tile.titleText.setText(msg.getTitle() == null ? "" : msg.getTitle());
        AppUtils.loadIcon(msg.getPicUrl(), tile.iconImage);
        // The listener is set on every bind, so a recycled tile opens the message it now shows.
        tile.itemView.setOnClickListener(v -> AdNavigator.openAdAction(activity, msg));
    }

    /** One tile: a 40 dp icon above a one-line title. */
    public static final class TileHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView titleText;

        TileHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout root = (LinearLayout) itemView;
            // dp sizes are turned into pixels by density and then truncated. At density 1.33 the 8
            // dp padding is 10 px (from 10.64) and the 40 dp icon is 53 px (from 53.2).
            float density = parent.getResources().getDisplayMetrics().density;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (8 * density);
            root.setPadding(pad, pad, pad, pad);
            // The root is built in code rather than inflated into the parent, so its RecyclerView
            // layout params are set here. It fills the column width and wraps its height.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iconImage = new ImageView(parent.getContext());
            int size = (int) (40 * density);
            root.addView(iconImage, new LinearLayout.LayoutParams(size, size));
            titleText = new TextView(parent.getContext());
            // Titles stay on one line, so a long title does not make its tile taller than the
            // others.
            titleText.setSingleLine(true);
            titleText.setGravity(Gravity.CENTER);
            root.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
