/*
 * Binds one hexagram entry from the adapter's items to a row. It loads the entry's image, writes
 * its number and name, and highlights the row whose ganzhi equals the day stem plus day branch of
 * the PermissionDialog's lunar date. Row clicks go to a GuaItemClickListener that carries the
 * entry.
 */
package app.ui4;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundRelativeLayout;

import compat.ColorCompat;

public final class GuaViewHolder extends BaseViewHolder {

    public final GuaAdapter adapter;
    /**
     * These initializers run after the super constructor has set itemView, so the lookups see the
     * inflated row.
     */
    public final RoundRelativeLayout itemLayout = itemView.findViewById(R.id.rlItem);
    public final ImageView iconView = itemView.findViewById(R.id.imgIcon);
    public final TextView nameView = itemView.findViewById(R.id.tvName);

    public GuaViewHolder(GuaAdapter guaAdapter) {
        super(guaAdapter, R.layout.rv_item_gua64);
        this.adapter = guaAdapter;
    }

    @Override
    public final void bind(int position) {
        // The cast requires every item in adapter.items to be a Gua64Bean.Data.
        Gua64Bean.Data data = (Gua64Bean.Data) adapter.items.get(position);
        AppUtils.loadImage(data.getImg(), this.iconView, R.drawable.loading_default);
        this.nameView.setText("第" + data.getId() + "卦：《" + data.getName() + "》");
        // The day stem and branch are joined into one string and compared with the entry's ganzhi.
        // A match gets the today prefix and the primary theme color. The else branch resets the
        // normal color because a recycled holder may still carry the highlight.
        if ((adapter.dataSource.lunar.getDayGan() + adapter.dataSource.lunar.getDayZhi())
                .equals(data.getGanzhi())) {
            this.nameView.setText("今日第" + data.getId() + "卦\n《" + data.getName() + "》");
            this.nameView.setTextColor(ColorCompat.getColor(adapter.context, R.color.theme_color_primary));
        } else {
            this.nameView.setText("第" + data.getId() + "卦\n《" + data.getName() + "》");
            this.nameView.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtcolor));
        }
        this.itemLayout.setOnClickListener(new GuaItemClickListener(this, data));
    }
}
