/*
 * Click handler for one record row in the bazi name list. It reaches the BaziDialog through the
 * view holder's adapter host. It then passes that dialog's inner dialog and the clicked SmRecode
 * to dialogHelper.onRecordSelected.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;

public final class SmRecordClickListener implements View.OnClickListener {
    public final BaziNameViewHolder parent;
    public final RespSmRecode.SmRecode record;

    public SmRecordClickListener(BaziNameViewHolder parent, RespSmRecode.SmRecode record) {
        super();
        this.parent = parent;
        this.record = record;
    }

    @Override
    public final void onClick(View v) {
        BaziDialog dialog = this.parent.adapter.host;
        dialog.dialogHelper.onRecordSelected(dialog.dialog, this.record);
    }
}
