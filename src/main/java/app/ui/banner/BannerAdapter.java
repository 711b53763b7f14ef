/*
 * Feeds banner ad images into a RecyclerView and can loop by reporting more positions than there
 * are items. Each bound position is mapped back onto the items list and read as an ad message. Its
 * picture URL is then loaded into the holder's cached image view. Holders are inflated from one
 * layout, and each gets a click handler bound to this adapter and the holder.
 */
package app.ui.banner;

import app.almanac.ClickHandler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.h0_2;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public abstract class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must hold RespAd.AdMsg objects, because onBindViewHolder casts every item it binds and
     * throws ClassCastException otherwise.
     */
    public ArrayList items;
    public boolean looping;

    public androidx.camera.lifecycle.d_2 cameraProvider;


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bvp, parent, false);

        BannerViewHolder viewHolder = new BannerViewHolder(view);

        view.setOnClickListener(new ClickHandler(13, this, viewHolder));

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BannerViewHolder holder1 = (BannerViewHolder) holder;

        // Map the adapter position onto the item list.
        int realPosition = h0_2.v(position, items.size());
        Object item = items.get(realPosition);
        items.size();

        RespAd.AdMsg ad = (RespAd.AdMsg) item;

        // Cache the image view lookup in the holder.
        SparseArray views = holder1.views;
        View view = (View) views.get(R.id.bannerImage);
        // On a holder's first bind the image view is found and stored in the holder's cache; later
        // binds reuse the stored reference and skip the lookup.
        if (view == null) {
            view = holder1.itemView.findViewById(R.id.bannerImage);
            views.put(R.id.bannerImage, view);
        }
        AppCompatImageView bannerImage = (AppCompatImageView) view;
        AppUtils.loadImage(ad.getPicUrl(), bannerImage);
    }


    @Override
    public final int getItemCount() {
        int itemCount = items.size();
        // Looping needs at least two items, so a lone banner does not repeat: 3 items with looping
        // report 1000 positions, while 1 item reports 1 and 0 items report 0.
        if (looping && itemCount > 1) {
            return 1000;
        }
        return itemCount;
    }


    @Override
    public final int getItemViewType(int position) {
        position = h0_2.v(position, items.size());
        // Every position gets view type 0, so one holder layout serves all banners.
        return 0;
    }
}
