/*
 * Applies a picked area to the owning BaziResultFragment2. The area's longitude and latitude
 * replace the fragment's coordinates and three derived values are cleared. A BaziArgsEvent
 * carrying the fragment's birth data and the new coordinates is then posted on the default
 * EventBus, and the loading dialog is dismissed last.
 */
package app.almanac3;

import app.base.LoadingDialog;
import app.ui4.AreaSelectListener;
import com.galbetia.wnl.model.resp.RespArea;
import event.BaziArgsEvent;
import org.greenrobot.eventbus.EventBus;

public final class AreaSelectCallback implements AreaSelectListener {
    public final BaziResultFragment2 owner;

    public AreaSelectCallback (BaziResultFragment2 brf22){
    owner = brf22;
}

    @Override
    public final void onAreaSelected(LoadingDialog loadingdialog, RespArea.ZyArea zyarea){
        zyarea.getProvince();
        zyarea.getCity();
        zyarea.getCounty();
        BaziResultFragment2 baziresultfragment2 = owner;
        baziresultfragment2.getClass();
        baziresultfragment2.longitude = zyarea.getLon();
        baziresultfragment2.latitude = zyarea.getLat();
        baziresultfragment2.jieQiText = null;
        baziresultfragment2.lunarWuxingStat = null;
        baziresultfragment2.baziWuxingStat = null;
        // The coordinates are assigned above, so the event built here already carries the new ones
        // rather than the previous location's.
        EventBus.getDefault().post(new BaziArgsEvent(baziresultfragment2.birthYear, baziresultfragment2.birthMonth, baziresultfragment2.birthDay, baziresultfragment2.birthHour, baziresultfragment2.birthMinute, baziresultfragment2.personName, baziresultfragment2.sex, baziresultfragment2.danFu, baziresultfragment2.longitude, baziresultfragment2.latitude));
        loadingdialog.dismiss();
    }
}
