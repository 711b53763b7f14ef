/*
 * Confirm handler of a delete prompt for one saved record. It requests deletion of the record's id
 * under the host BaziDialog's user id, with a RequestCallback tagged 13 that points back at that
 * dialog, and then closes the prompt.
 */
package app.ui4;

import android.content.DialogInterface;

import app.api.WnlApi;

import callback.RequestCallback;

import com.galbetia.wnl.model.resp.RespSmRecode;

public final class RecordDeleteListener
        implements DialogInterface.OnClickListener {

    public final BaziNameViewHolder holder;
    public final RespSmRecode.SmRecode record;

    public RecordDeleteListener(BaziNameViewHolder baziNameViewHolder, RespSmRecode.SmRecode smRecode) {
        this.holder = baziNameViewHolder;
        this.record = smRecode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaziDialog dialog = this.holder.adapter.host;
        String id = this.record.getId();
        WnlApi.deleteSmRecord(dialog.userId, new RequestCallback(13, dialog), id);
        // The prompt closes at once; the request's outcome arrives later through the callback.
        dialogInterface.cancel();
    }
}
