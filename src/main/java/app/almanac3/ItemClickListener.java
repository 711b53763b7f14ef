/*
 * Click handler for one item of a MultiModeAdapter list: it moves the selection to that item and
 * then acts on the item's label for the owning BaziFragment. The selection changes before the
 * login check, so the highlight moves even when a logged-out user is sent to the login screen.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.astrology.ui.AcZY_Hehun;
import com.galbetia.almanac.util.AdNavigator;
import app.almanac.ItemViewHolder4;
import app.work.migration.ToastUtil;
import settings.AppSettings;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder4 adapter;
    public final int position;
    public final String label;

    public ItemClickListener(ItemViewHolder4 adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // Both casts assume this holder's adapter is a MultiModeAdapter whose source is a
        // BaziFragment; anything else throws ClassCastException.
        MultiModeAdapter holder = (MultiModeAdapter) adapter.adapter;
        int oldPos = holder.page;
        holder.page = position;
        // Redrawing the old and new positions lets the previous item lose its highlight; when the
        // two are equal, the same row is simply refreshed twice.
        holder.notifyItemChanged(oldPos);
        holder.notifyItemChanged(position);
        BaziFragment fragment = (BaziFragment) holder.source;
        if (AppSettings.instance.getUserId() != 0) {
            switch (label) {
                case "八字合盘": {
                    fragment.openActivity(AcZY_Hehun.class);
                    return;
                }
                case "每日灵签": {
                    AdNavigator.openNormalPage(fragment.activity, "每日一签");
                    return;
                }
                case "持续完善": {
                    ToastUtil.showToast("敬请期待，我们会持续完善！");
                    return;
                }
                case "专业起名": {
                    AdNavigator.openNormalPage(fragment.activity, "好名精选");
                    return;
                }
                default: {
                    // Any label without a special case is only stored as the fragment's
                    // defaultTitle.
                    fragment.defaultTitle = label;
                    return;
                }
            }
        }
        fragment.openLogin();
    }
}
