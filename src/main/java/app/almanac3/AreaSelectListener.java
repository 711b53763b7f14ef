/*
 * Copies a chosen area into the target activity of the given ClickDispatcher, then asks that
 * activity to load and show its result for the new place.
 */
package app.almanac3;

import app.almanac.ClickDispatcher;
import app.base.LoadingDialog;


import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;

public final class AreaSelectListener implements app.ui4.AreaSelectListener {
	public final ClickDispatcher presenter;

	public AreaSelectListener(ClickDispatcher clickDispatcher) {
		presenter = clickDispatcher;
	}

	/**
	 * Requires presenter.target to be an ActivityZysmCore, or the casts throw. areaText joins
	 * province, city and county with dots, as in "A.B.C", before the coordinates are passed on.
	 */
	public final void onAreaSelected(LoadingDialog dialog, RespArea.ZyArea zyArea) {
		ClickDispatcher presenter = this.presenter;
		((ActivityZysmCore) presenter.target).areaText = zyArea.getProvince() + "." + zyArea.getCity() + "." + zyArea.getCounty();
		((ActivityZysmCore) presenter.target).longitude = zyArea.getLon();
		((ActivityZysmCore) presenter.target).latitude = zyArea.getLat();
		ActivityZysmCore activity = (ActivityZysmCore) presenter.target;
		ActivityZysmCore.loadAndShowResult(activity, activity.longitude);
	}
}
