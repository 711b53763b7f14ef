/*
 * Keeps a private list of the ad items set through setData and binds each one to a cell inflated
 * from list_item_home_gridad. The title is always set, but the picture is loaded only for a
 * non-empty URL that AppUtils.isValidUrl accepts. Every bind sets a new click listener that hands
 * the bound item, with the activity given at construction, to AdNavigator.openAdAction.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of reading links under the star fortune pages: each cell shows an ad item's picture and
 * title (from the server's ad list), and a tap opens the item through the ad navigator.
 */
public class StarListAdapter extends RecyclerView.Adapter<StarListAdapter.Holder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * This list is filled only through setData. Grid positions index straight into it.
     */
    private final ArrayList<RespAd.AdMsg> items = new ArrayList<>();

    public StarListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /** Replaces the cells with {@code list} (null empties the grid). */
    public void setData(List<RespAd.AdMsg> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_home_gridad, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RespAd.AdMsg item = items.get(position);
        holder.titleView.setText(item.getTitle());
        String url = item.getPicUrl();
        if (holder.picView != null) {
            // An empty or rejected URL hides the picture, so a reused cell does not keep showing
            // the image of the item it held before.
            if (!TextUtils.isEmpty(url) && AppUtils.isValidUrl(url)) {
                holder.picView.setVisibility(View.VISIBLE);
                AppUtils.loadImage(url, holder.picView);
            } else {
                holder.picView.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each bind, so a recycled holder opens the item it shows now,
        // captured when it was bound.
        holder.itemView.setOnClickListener(v -> {
            // No navigation happens once the activity is finishing, for example for a tap that
            // lands while the page is closing.
            if (activity != null && !activity.isFinishing()) {
                AdNavigator.openAdAction(activity, item);
            }
        });
    }

    /** One cell: picture, title and the layout around them. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView picView;
        public final TextView titleView;
        public final LinearLayout contentLayout;

        public Holder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            // The title view is looked up by the id declared in the Alipay SDK's R class, so the
            // layout's title view must carry that id.
            titleView = itemView.findViewById(com.alipay.sdk.R.id.title);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }
}
