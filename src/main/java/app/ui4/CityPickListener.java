/*
 * Receives the item chosen in the city wheel and casts it to RespArea.ZyArea. It reports the area
 * through the owning CitySelectDialog's listener, which must already be set because it is not
 * null-checked, and then dismisses that dialog.
 */
package app.ui4;

import com.galbetia.wnl.model.resp.RespArea;
import app.tabs.FirstDayListener;

public final class CityPickListener implements FirstDayListener {
    public final CitySelectDialog owner;

    public CityPickListener(CitySelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int pos, Object item) {
        RespArea.ZyArea area = (RespArea.ZyArea) item;
        CitySelectDialog page = this.owner;
        page.listener.onAreaSelected(page.dialog, area);
        page.dismiss();
    }
}
