/*
 * Handles a tap on a banner page: it scrolls to that page if it is not the current one, then opens
 * the tapped ad's action through AdNavigator.
 */
package app.almanac2;

import com.zhpan.bannerview.PageClickListener;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

public final class AdPageListener implements PageClickListener {
	public final AdLoadCallback loader;

	public AdPageListener(AdLoadCallback loader) {
		this.loader = loader;
	}

	@Override
	public final void onPageClick(int position) {
		AdLoadCallback loader = this.loader;
		if (position != loader.banner.getCurrentItem()) loader.banner.setCurrentItem(position, true);
		// position indexes the banner's data, which is the list AdLoadCallback passed to create.
		AdNavigator.openAdAction(this.loader.fragment.activity, (RespAd.AdMsg) this.loader.banner.getData().get(position));
	}
}
