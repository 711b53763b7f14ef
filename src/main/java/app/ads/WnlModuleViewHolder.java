/*
 * Row holder for WnlModuleAdapter: it shows the item's title, or its code when the title is empty.
 * A check icon shows the module's enabled state from the settings. Clicking the icon goes to a
 * ClickHandler that holds this holder and the bound item.
 */
package app.ads;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import app.almanac.ClickHandler;
import app.base.BaseViewHolder;
import compat.ColorCompat;
import settings.AppSettings;

import com.jolky.magicasakurax.widgets.TintImageView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

public final class WnlModuleViewHolder extends BaseViewHolder {
    public final WnlModuleAdapter adapter;
    /**
     * These initializers run after the super constructor, so BaseViewHolder must have set up
     * itemView by then.
     */
    public final TextView titleView = itemView.findViewById(R.id.tvTitle);
    public final TintImageView checkIcon = itemView.findViewById(R.id.imgCheck);

    public WnlModuleViewHolder(WnlModuleAdapter adapter) {
        super(adapter, R.layout.rv_item_modulehome2);
        this.adapter = adapter;
    }

    @Override
    public final void bind(int i) {
        // The item is read from the adapter's list at bind time, so swaps made by drags are
        // reflected.
        RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(i);
        String title = TextUtils.isEmpty(item.getTitle()) ? item.getCode() : item.getTitle();
        titleView.setText(title);
        updateCheckState(item);
        // A fresh listener on every bind stops a recycled holder from acting on its previous item.
        ClickHandler listener = new ClickHandler(20, this, item);
        checkIcon.setOnClickListener(listener);
    }

    public final void updateCheckState(RespAd.AdMsg adMsg) {
        // Enabled modules get setbtn01 with the primary theme tint; disabled ones get setbtn with
        // the hint tint.
        boolean selected = AppSettings.instance.isModuleEnabled(adMsg.getCode());
        int drawable = selected ? R.drawable.setbtn01 : R.drawable.setbtn;
        checkIcon.setBackgroundResource(drawable);
        ColorStateList tint = ColorCompat.getColorStateList(adapter.context,
                selected ? R.color.theme_color_primary : R.color.txthintcolor);
        checkIcon.setBackgroundTintList(tint);
    }
}
