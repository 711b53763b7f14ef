package app.ui4;

import com.galbetia.wnl.model.resp.RespArea;
import wheelpick.PickerListener;

public final class CityPickListener implements PickerListener {
    public final CitySelectDialog owner;

    public CityPickListener(CitySelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onPicked(int pos, Object item) {
        RespArea.ZyArea area = (RespArea.ZyArea) item;
        CitySelectDialog page = this.owner;
        page.callback.onAreaSelected(page.activity, area);
        page.dismiss();
    }
}
