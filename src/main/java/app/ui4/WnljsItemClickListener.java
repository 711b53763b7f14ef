/*
 * Flips the clicked item's show flag and tells the adapter to redraw all rows, so the list
 * reflects the new flag. Each further click flips it back.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.model.resp.RespWnljs;

public final class WnljsItemClickListener implements View.OnClickListener {

    public final WnljListAdapter adapter;
    public final RespWnljs.Wnljs item;

    public WnljsItemClickListener(WnljListAdapter adapter, RespWnljs.Wnljs item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RespWnljs.Wnljs item = this.item;
        if (item.isShow()) {
            item.setShow(false);
        } else {
            item.setShow(true);
        }
        adapter.notifyDataSetChanged();
    }
}
