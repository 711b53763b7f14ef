/*
 * Switches the LiuyaoFragment's detail view between benGua and bianGua when the matching chip is
 * checked, passing the current free-activation state each time. Any other id, including -1 when no
 * chip is checked, does nothing.
 */
package app.almanac3;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ChipCheckListener implements ChipGroup.OnCheckedChangeListener {

	public final LiuyaoFragment fragment;

	public ChipCheckListener(LiuyaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(ChipGroup group, int id) {
		switch (id) {
			case R.id.cpBen:
				fragment.showGuaInfo(fragment.benGua,
						TimeAndVipUtil.isFreeActivation());
				break;
			case R.id.cpBian:
				fragment.showGuaInfo(fragment.bianGua,
						TimeAndVipUtil.isFreeActivation());
				break;
		}
	}
}
