/*
 * Click handler for a saved record row. It reaches the BaziDialog through the view holder's
 * adapter host, then passes that host's dialog and the clicked record to the host's
 * dialogHelper.onRecordSelected.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;

public final class RecordClickListener2
        implements View.OnClickListener {

    public final RespSmRecode.SmRecode record;
    public final BaziNameViewHolder parent;

    public RecordClickListener2(BaziNameViewHolder baziNameViewHolder, RespSmRecode.SmRecode mmRecode) {
        this.parent = baziNameViewHolder;
        this.record = mmRecode;
    }

    @Override
    public final void onClick(View view) {
        this.parent.adapter.host.dialogHelper.onRecordSelected(this.parent.adapter.host.dialog, this.record);
    }
}
