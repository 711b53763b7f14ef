/*
 * Binds one entry of the owning RecordAdapter's item list to a menu row. The row gets a marker
 * when the entry needs a positive amount, the entry's title, and an icon. The icon is loaded from
 * the entry's picture URL when AppUtils accepts it as an image URL; otherwise it is a bundled
 * drawable picked by the entry's code string. Taps on the row go to an AdClickListener built from
 * this holder and the entry.
 */
package app.ui4;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

@SuppressLint({"SetTextI18n"})
public final class AdViewHolder extends BaseViewHolder {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView vipText;
    // Adapter whose items list bind reads by position.
    public final RecordAdapter owner;
    public final LinearLayout itemLayout;

    // The base holder inflates list_item_homepop. The four views are looked up once here so that
    // bind only fills them.
    public AdViewHolder(RecordAdapter adapter) {
        super(adapter, R.layout.list_item_homepop);
        this.owner = adapter;
        this.iconImage = this.itemView.findViewById(R.id.imgLuopan);
        this.vipText = this.itemView.findViewById(R.id.tvVip);
        this.titleText = this.itemView.findViewById(R.id.tvTitle);
        this.itemLayout = this.itemView.findViewById(R.id.llItem);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void bind(int index) {
        TextView perkText = this.vipText;
        ImageView iconView = this.iconImage;
        // The cast expects the element at this index to be a RespAd.AdMsg; any other type throws
        // ClassCastException.
        RespAd.AdMsg ad = (RespAd.AdMsg) this.owner.items.get(index);
        // GONE takes the marker out of the layout. For example, needAmout 30 shows it, while 0 or
        // a negative value hides it.
        if (ad.getNeedAmout() > 0) {
            perkText.setVisibility(View.VISIBLE);
        } else {
            perkText.setVisibility(View.GONE);
        }

        titleText.setText(ad.getTitle() == null ? "" : ad.getTitle());
        // An empty URL, or one that AppUtils.isImageUrl rejects, falls back to a local drawable
        // chosen by code.
        if (TextUtils.isEmpty(ad.getPicUrl()) || !AppUtils.isImageUrl(ad.getPicUrl())) {
            // Holders are reused. Clearing the drawable stops an image loaded for an earlier row
            // from covering the background set below.
            iconView.setImageDrawable(null);
            // A code outside these cases sets no background, so the view keeps whatever background
            // it had before this bind.
            switch (ad.getCode()) {
                case "每日签到":
                    iconView.setBackgroundResource(R.drawable.left_qiandao);
                    break;
                case "传统罗盘":
                    iconView.setBackgroundResource(R.drawable.left_luopan);
                    break;
                case "择日":
                    iconView.setBackgroundResource(R.drawable.left_counttime);
                    break;
                case "时辰宜忌":
                    iconView.setBackgroundResource(R.drawable.left_scyj);
                    break;
                case "联系我们":
                    iconView.setBackgroundResource(R.drawable.left_jishi);
                    break;
                case "习惯打卡":
                    iconView.setBackgroundResource(R.drawable.left_habbit);
                    break;
                case "日期推算":
                    iconView.setBackgroundResource(R.drawable.left_lifeprogress);
                    break;
                case "测算记录":
                    iconView.setBackgroundResource(R.drawable.left_bazi);
                    break;
                case "让中智万年历更好":
                    iconView.setBackgroundResource(R.drawable.left_zan);
                    break;
                case "日历设置":
                    iconView.setBackgroundResource(R.drawable.set_rili);
                    break;
                case "每日箴言":
                    iconView.setBackgroundResource(R.drawable.left_daka);
                    break;
                case "分享":
                    iconView.setBackgroundResource(R.drawable.set_share);
                    break;
            }
        } else {
            // loading_img2 is the placeholder passed to loadImage for the remote picture.
            AppUtils.loadImage(ad.getPicUrl(), iconView, R.drawable.loading_img2);
        }
        // A new listener is set on each bind, so a tap always refers to the entry the row shows
        // now.
        itemLayout.setOnClickListener(new AdClickListener(this, ad));
    }
}
