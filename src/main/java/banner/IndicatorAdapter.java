package banner;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * Banner pages of the ad banners: each page is a picture (the ad's picture URL, or the item
 * itself when it is a URL string) loaded with Glide and cropped to fill.
 */
public class IndicatorAdapter extends BaseBannerAdapter<Object> {

    @Override
    protected void bindData(BannerViewHolder<Object> holder, Object data, int position, int pageSize) {
        if (!(holder.itemView instanceof ImageView)) {
            return;
        }
        ImageView image = (ImageView) holder.itemView;
        String url = null;
        if (data instanceof RespAd.AdMsg) {
            url = ((RespAd.AdMsg) data).getPicUrl();
        } else if (data != null) {
            url = data.toString();
        }
        Glide.with(image).load(url).placeholder(R.drawable.loading_img2).error(R.drawable.loading_img2).into(image);
    }
}
