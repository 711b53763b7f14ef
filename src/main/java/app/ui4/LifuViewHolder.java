/*
 * Binds one row of a LifuAdapter list. It reads the item at the given position from the adapter's
 * items, shows or hides a VIP badge, sizes and loads the item's picture, sets its title and
 * attaches a click listener for that item. The views are looked up once in the constructor and
 * reused on every bind.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.List;

public final class LifuViewHolder extends BaseViewHolder {
    public final ImageView luopanImage;
    public final LifuAdapter adapter;
    public final TextView vipText;
    public final TextView titleText;
    public final LinearLayout itemLayout;

    public LifuViewHolder(LifuAdapter adapter) {
        super(adapter, R.layout.list_item_luopan);
        this.adapter = adapter;
        luopanImage = itemView.findViewById(R.id.imgLuopan);
        vipText = itemView.findViewById(R.id.tvVip);
        titleText = itemView.findViewById(R.id.tvTitle);
        itemLayout = itemView.findViewById(R.id.llItem);
    }

    @Override
    public void bind(int index) {
        LifuAdapter h = adapter;
        List dataList = h.items;
        RespLifuList.Lifu itemV = (RespLifuList.Lifu) dataList.get(index);
        // The badge shows only when free activation is off, the item has a non-empty price and
        // getIsBuy() is 0. If any of these fails, it is hidden.
        if (TimeAndVipUtil.isFreeActivation() || TextUtils.isEmpty(itemV.getPrice()) || itemV.getIsBuy() != 0) {
            vipText.setVisibility(View.GONE);
        } else {
            vipText.setVisibility(View.VISIBLE);
        }
        // Square image whose side is owner.totalCount / 3, e.g. 1080 gives 360 by 360. New params
        // on each bind keep the size in step with the current totalCount.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(h.owner.totalCount / 3, h.owner.totalCount / 3);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        luopanImage.setLayoutParams(lp);
        // loading_img2 is the placeholder passed to loadImage while the picture at getPicUrl()
        // loads.
        AppUtils.loadImage(itemV.getPicUrl(), luopanImage, R.drawable.loading_img2);
        // An empty title clears the text from this holder's previous binding.
        if (!TextUtils.isEmpty(itemV.getTitle())) {
            titleText.setText(itemV.getTitle());
        } else {
            titleText.setText("");
        }
        // A fresh listener on each bind ties the click to this position's item rather than one
        // from an earlier binding of the reused holder.
        itemLayout.setOnClickListener(new LifuItemClickListener(this, itemV));
    }
}
