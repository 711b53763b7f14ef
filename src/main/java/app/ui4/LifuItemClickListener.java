/*
 * Handles a tap on a compass-face item shown by a LifuViewHolder. When the holder's marker is
 * GONE, the item's picture is loaded into the compass image of the page behind the owning dialog,
 * and the dialog closes. Otherwise a ConfirmDialog offers membership or a one-off payment of the
 * item's price. Its answer goes to a TaggedDispatcher tagged 26 that carries this listener and the
 * price.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.astrology.ui.LuoPanRef;
import com.galbetia.almanac.util.AppUtils;
import app.ui2.TextFormatter;
import app.misc.TaggedDispatcher;

public final class LifuItemClickListener implements View.OnClickListener {
    public final LifuViewHolder owner;
    public final RespLifuList.Lifu lifu;

    public LifuItemClickListener(LifuViewHolder holder, RespLifuList.Lifu lifu) {
        this.owner = holder;
        this.lifu = lifu;
    }

    @Override
    public final void onClick(View v) {
        LifuViewHolder holder = this.owner;
        // Only GONE applies the image at once. VISIBLE and INVISIBLE both lead to the payment
        // prompt.
        if (holder.vipText.getVisibility() == View.GONE) {
            LuoPanRef pickCallback = holder.adapter.owner.page;
            AppUtils.loadImage(this.lifu.getPicUrl(), pickCallback.activity.compassImage, R.drawable.loading_img2);
            holder.adapter.owner.dismiss();
        } else {
            String price = this.lifu.getPrice();
            ConfirmDialog dialog = new ConfirmDialog(
                    TextFormatter.getActivity(holder.adapter.owner),
                    TextFormatter.concat("成为会员解锁所有罗盘，或者支付", price, ""),
                    ""
            );
            // Both buttons are null-checked before relabelling. The confirm button is labelled
            // with text built around the price.
            if (dialog.cancelButton != null) {
                dialog.cancelButton.setText("");
            }
            String payText = TextFormatter.concat("", price, "");
            if (dialog.sureButton != null) {
                dialog.sureButton.setText(payText);
            }
            dialog.listener = new TaggedDispatcher(this, price, 26, false);
            dialog.build().show();
        }
    }
}
