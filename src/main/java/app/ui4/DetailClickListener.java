/*
 * Click handler that opens the AcMyDetail screen from the activity behind a BaziDialog.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.wnl.astrology.ui.AcMyDetail;

public final class DetailClickListener implements View.OnClickListener {
    @Override public final void onClick(View v) {
        // Both branches build the same intent, so every index value, not just 0, leads to the same
        // detail screen.
        switch(index) {
        case 0:
            BaziDialog o = owner;
            Intent c = new Intent(TextFormatter.getActivity(o), AcMyDetail.class);
            TextFormatter.getActivity(o).startActivity(c);
            break;
        default:
            o = owner;
            c = new Intent(TextFormatter.getActivity(o), AcMyDetail.class);
            TextFormatter.getActivity(o).startActivity(c);
            break;
        }
    }

    /**
     * The creator passes in this position, and it does not change where the click goes.
     */
    public final int index;
    public final BaziDialog owner;
    
    public DetailClickListener(BaziDialog owner, int idx) {
        index = idx;
        this.owner = owner;
    }
}
