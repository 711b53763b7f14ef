/*
 * Binds a list of ad entries to grid rows. ZeriFragment creates the adapter, replaces its items
 * list and calls notifyDataSetChanged, and each row then shows the entry's title. A row also shows
 * the entry's image when the picture URL is non-empty and passes AppUtils.isValidUrl.
 * onCreateViewHolder inflates each row once and caches its three views on an AdViewHolder, which
 * onBindViewHolder reuses. Tapping a row hands the entry and this adapter to a ClickHandler with
 * action 2.
 */
package app.almanac;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class AdAdapter extends RecyclerView.Adapter {

    /**
     * Built from the activity passed to the constructor, so inflated rows take that activity's
     * context.
     */
    public final LayoutInflater inflater;

    /**
     * Raw list whose elements onBindViewHolder casts to RespAd.AdMsg, so any other element type
     * fails at bind time; callers replace the whole list.
     */
    public ArrayList items = new ArrayList();

    public final ZeriFragment fragment;

    public AdAdapter(ZeriFragment fragment, FragmentActivity activity) {
        super();
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder)holder;
        RespAd.AdMsg ad = (RespAd.AdMsg) this.items.get(position);
        viewHolder.titleView.setText(ad.getTitle());
        String url = ad.getPicUrl();
        // A recycled holder may still show an earlier entry's picture, so the else branch must
        // hide it rather than leave it alone.
        if (!TextUtils.isEmpty(url) && AppUtils.isValidUrl(url)) {
            viewHolder.picView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(url, viewHolder.picView);
        } else {
            viewHolder.picView.setVisibility(View.GONE);
        }

        // A new listener on each bind, so a click carries the entry currently shown in this row.
        viewHolder.contentLayout.setOnClickListener(new ClickHandler(2, this, ad));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_item_wnl_zeri, parent, false);
        AdViewHolder holder = new AdViewHolder(view);
        holder.picView = view.findViewById(R.id.pic);
        holder.titleView = view.findViewById(com.alipay.sdk.R.id.title);
        holder.contentLayout = view.findViewById(R.id.ll_content);
        return holder;
    }
}
