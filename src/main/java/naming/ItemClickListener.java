/*
 * List item listener shared by two screens. Kind 0 treats the host as AcMakeNameResult and opens
 * the tapped name's detail. Any other kind treats the host as TimeSelectDialog and applies the
 * tapped date.
 */
package naming;

import android.view.View;
import android.widget.AdapterView;

import com.nlf.calendar.Solar;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;

import app.ui4.TimeSelectDialog;

import host.ActivityHost;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final ActivityHost host;

    public ItemClickListener(ActivityHost host, int kind) {
        this.kind = kind;
        this.host = host;

    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int pos = position;
        ActivityHost host = this.host;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                AcMakeNameResult result = ((AcMakeNameResult) host);
                result.openDetail(pos);
                break;
            }
            default: {
                TimeSelectDialog dialog = ((TimeSelectDialog) host);
                // The tapped position indexes solarDates directly, so that list must match the
                // rows shown.
                Solar date = (Solar) dialog.solarDates.get(pos);

                dialog.year = date.getYear();
                dialog.month = date.getMonth();
                dialog.day = date.getDay();
                dialog.hour = date.getHour();
                dialog.minute = date.getMinute();
                // All date fields and the mode are set before the listener call, because that call
                // passes them on. The dialog closes only after the listener has been notified.
                dialog.mode = 0;
                dialog.listener.onDateTimeChanged(dialog.mode, dialog.year, dialog.month, dialog.day, dialog.hour, dialog.minute, false);
                dialog.close();
                break;
            }
        }
    }
}
