/*
 * Handles a click on one record row. It reaches the host BaziDialog through the owning view
 * holder's adapter, then passes that dialog's dialog and the record to its
 * dialogHelper.onRecordSelected.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;

public final class RecordClickListener implements View.OnClickListener {
    public final BaziNameViewHolder owner;
    public final RespSmRecode.SmRecode record;

    public RecordClickListener(BaziNameViewHolder owner, RespSmRecode.SmRecode record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void onClick(View v) {
        BaziNameViewHolder holder = owner;
        BaziDialog baziDialog = holder.adapter.host;

        RespSmRecode.SmRecode record = this.record;

        baziDialog.dialogHelper.onRecordSelected(baziDialog.dialog, record);
    }
}
