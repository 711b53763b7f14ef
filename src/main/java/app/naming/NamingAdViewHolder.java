/*
 * Shows one advert picture in NamingAdFragment's list, loading the picUrl of the adapter's item at
 * the bound position into the pic ImageView.
 */
package app.naming;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;

public final class NamingAdViewHolder extends BaseViewHolder
{
    public final NamingAdAdapter adapter;
    /**
     * Field initializers run after the super constructor, so itemView is already inflated here.
     */
    public final ImageView picView = itemView.findViewById(R.id.pic);

    public NamingAdViewHolder(NamingAdAdapter namingadadapter)
    {
        super(namingadadapter, R.layout.list_item_qimingad);
        adapter = namingadadapter;
    }

    @Override
    public final void bind(int position)
    {
        String picUrl = ((RespAd.AdMsg)adapter.items.get(position)).getPicUrl();
        // An empty URL skips the load, and the ImageView keeps whatever it already showed.
        if (!TextUtils.isEmpty(picUrl))
        {
            AppUtils.loadImage(picUrl, picView);
        }
    }
}
