/*
 * Shows one advert picture in NameAdFragment's list, loading the picUrl of the adapter's item at
 * the bound position into the pic ImageView.
 */
package app.naming;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;

public final class NameAdViewHolder extends BaseViewHolder
{
    public final NameAdAdapter adapter;
    /**
     * Field initializers run after the super constructor, so itemView already holds the inflated
     * list_item_qimingad layout.
     */
    public final ImageView picView = itemView.findViewById(R.id.pic);

    public NameAdViewHolder(NameAdAdapter nameadadapter)
    {
        super(nameadadapter, R.layout.list_item_qimingad);
        adapter = nameadadapter;
    }

    @Override
    public final void bind(int position)
    {
        String picUrl = ((RespAd.AdMsg)adapter.items.get(position)).getPicUrl();
        // An empty URL starts no image load; it clears the previous ad's picture and any pending
        // load.
        if (!TextUtils.isEmpty(picUrl))
        {
            AppUtils.loadImage(picUrl, picView);
        }
        else
        {
            com.bumptech.glide.Glide.with(picView.getContext()).clear(picView);
        }
    }
}
