/*
 * Binds one tile of the background grid from the item at its position in the adapter. Positions 0
 * and 1 become action tiles with a transparent image and a title overlay. Later positions load
 * their picture URL and show a check box. The check state comes from the shared selection list
 * when it has entries, and otherwise from the dialog's selectedPicUrl. A non-empty price shows the
 * VIP badge.
 */
package theme;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;

public final class ThemeViewHolder extends BaseViewHolder {
    public final ThemeAdapter adapter;
    public final CheckBox checkBox;
    public final LinearLayout localAddLayout;
    public final ImageView themeBgImage;
    public final ImageView titleImage;
    public final TextView titleText;
    public final ImageView vipImage;

    public ThemeViewHolder(ThemeAdapter themeAdapter) {
        // Uses the tile layout; every view onBind needs is looked up once here.
        super(themeAdapter, R.layout.rv_item_themebg);
        this.adapter = themeAdapter;
        this.titleImage = this.itemView.findViewById(R.id.imgTitle);
        this.themeBgImage = this.itemView.findViewById(R.id.imgThemeBg);
        this.checkBox = this.itemView.findViewById(R.id.cbCheck2);
        this.localAddLayout = this.itemView.findViewById(R.id.lllocalAdd);
        this.vipImage = this.itemView.findViewById(R.id.imgVip);
        this.titleText = this.itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public final void onBind(int position) {
        ThemeAdapter themeAdapter = this.adapter;
        // Assumes the item at this position is a RespLifuList.Lifu.
        RespLifuList.Lifu lifu = (RespLifuList.Lifu) themeAdapter.items.get(position);
        String picUrl = lifu.getPicUrl();
        String price = lifu.getPrice();
        // the first two items are the "custom background" and "restore default" actions
        if (position == 0) {
            // Action tiles hide the checkbox and show the add/restore overlay.
            this.checkBox.setVisibility(View.GONE);
            this.localAddLayout.setVisibility(View.VISIBLE);
            this.titleImage.setBackgroundResource(R.drawable.ic_add);
            this.titleText.setText("自定义背景");
            this.themeBgImage.setImageResource(R.drawable.touming);
        } else if (position == 1) {
            this.checkBox.setVisibility(View.GONE);
            this.localAddLayout.setVisibility(View.VISIBLE);
            this.titleImage.setBackgroundResource(R.drawable.dc_delete2);
            this.titleText.setText("恢复默认");
            this.themeBgImage.setImageResource(R.drawable.touming);
        } else {
            this.checkBox.setVisibility(View.VISIBLE);
            this.localAddLayout.setVisibility(View.GONE);
            AppUtils.loadImage(picUrl, this.themeBgImage);
        }
        // With no listed selection the dialog's URL decides: if none is stored, position 0 is
        // ticked even though its check box is hidden; otherwise only the tile whose URL equals it
        // is ticked.
        if (themeAdapter.lifuList.size() == 0) {
            ThemePickerDialog themePickerDialog = themeAdapter.dialog;
            if (TextUtils.isEmpty(themePickerDialog.selectedPicUrl)) {
                if (position == 0) {
                    this.checkBox.setChecked(true);
                } else {
                    this.checkBox.setChecked(false);
                }
            } else if (picUrl.equals(themePickerDialog.selectedPicUrl)) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
        } else {
            // Once the shared list has an entry, membership in it decides, using the item's
            // equals.
            this.checkBox.setChecked(themeAdapter.lifuList.contains(lifu));
        }
        // Any non-empty price shows the badge (0 is VISIBLE, 8 is GONE), the same test the
        // dialog's onItemClick uses for members-only backgrounds.
        if (!TextUtils.isEmpty(price)) {
            this.vipImage.setVisibility(0);
        } else {
            this.vipImage.setVisibility(8);
        }
    }
}
