/*
 * Row holder for AdModuleAdapter: it shows the item's title, or its code when the title is empty.
 * A check icon's background and tint reflect whether the module is enabled in the settings.
 * Clicking the icon goes to a ClickHandler that holds this holder and the bound item.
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

public final class AdModuleViewHolder extends BaseViewHolder {
    public final AdModuleAdapter adapter;
    /**
     * Field initializers run after the super constructor returns, so itemView must already be set
     * up by BaseViewHolder.
     */
    public final TextView titleView = itemView.findViewById(R.id.tvTitle);
    public final TintImageView checkIcon = itemView.findViewById(R.id.imgCheck);

    public AdModuleViewHolder(AdModuleAdapter adapter) {
        super(adapter, R.layout.rv_item_modulehome2);
        this.adapter = adapter;
    }

    @Override
    public final void bind(int i) {
        // The item is read from the adapter's list at bind time, so it follows drag reorders.
        RespAd.AdMsg model = (RespAd.AdMsg) adapter.items.get(i);
        String title = TextUtils.isEmpty(model.getTitle()) ? model.getCode() : model.getTitle();
        titleView.setText(title);
        updateCheckState(model);
        // A new listener is set on every bind, because recycled holders would otherwise keep a
        // previous item.
        ClickHandler handler = new ClickHandler(18, this, model);
        checkIcon.setOnClickListener(handler);
    }

    public final void updateCheckState(RespAd.AdMsg adMsg) {
        // Enabled modules get the setbtn01 background with the primary theme tint; disabled ones
        // get setbtn with the hint tint.
        boolean selected = AppSettings.instance.isModuleEnabled(adMsg.getCode());
        int resId = selected ? R.drawable.setbtn01 : R.drawable.setbtn;
        checkIcon.setBackgroundResource(resId);
        ColorStateList color = ColorCompat.getColorStateList(adapter.context,
                selected ? R.color.theme_color_primary : R.color.txthintcolor);
        checkIcon.setBackgroundTintList(color);
    }
}
