/*
 * Runs after the confirm step succeeds for a lifu item. The loading dialog is closed and buyMagic
 * is sent with the user id and the lifu's id and title, its reply going to a DispatchCallback
 * built with 7 and the adapter's owner. The item is then marked bought and its row redrawn at
 * once, without waiting for that reply.
 */
package app.almanac3;

import app.api.WnlApi;
import app.base.LoadingDialog;
import app.net.callback.SuccessListener;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import settings.AppSettings;

public final class RecordDeleteConfirmListener implements SuccessListener {
    public final DialogHolder parent;
    public final LoadingDialog dialog;

    public RecordDeleteConfirmListener(DialogHolder parent, LoadingDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess() {
        dialog.dismiss();
        int userId = AppSettings.instance.getUserId();
        int id = parent.inner.lifu.getId();
        String title = parent.inner.lifu.getTitle();
        WnlApi.getInstance();
        WnlApi.buyMagic(userId, id, title,
                new DispatchCallback(7, parent.inner.holder.adapter.owner));
        // Local state changes before the row refresh so the redraw shows it as bought.
        parent.inner.lifu.setIsBuy(1);
        parent.inner.holder.adapter.notifyItemChanged(parent.inner.position);
    }
}
