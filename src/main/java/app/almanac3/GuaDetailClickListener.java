/*
 * Opens the bound hexagram's URL through AdNavigator.openWebUrl from the result fragment's
 * activity, titled "第", the id, "卦  《", the name, "》  ", then its guayi text.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AdNavigator;

public final class GuaDetailClickListener implements View.OnClickListener {
	public final MeihuaResultFragment fragment;
	public final Gua64Bean.Data hex64;

	public GuaDetailClickListener(MeihuaResultFragment meihuaResultFragment, Gua64Bean.Data data) {
		fragment = meihuaResultFragment;
		hex64 = data;
	}

	public final void onClick(View view) {
		AdNavigator.openWebUrl(fragment.activity, hex64.getUrl(), "第" + hex64.getId() + "卦  《" + hex64.getName() + "》  " + hex64.getGuayi());
	}
}
