/*
 * Shows six grids of labels taken from string-array resources, each driven by a YijiGridAdapter of
 * type 1, plus a web fragment placed in the adFragment container. initView finds the grids and
 * attaches empty adapters. onVisibleChanged fills the adapters each time the page becomes visible,
 * so it relies on initView having run first. YijiFragment shares the same layout but uses type 0
 * and adds no web fragment.
 */
package app.almanac2;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.MyGridView;

import app.base.LazyFragment;

public class YijiAdFragment extends LazyFragment {
	/**
	 * Each grid is paired with its own adapter, and each pair is named after the string array that
	 * fills it.
	 */
	public MyGridView gridHot;
	public YijiGridAdapter adapterHot;
	public MyGridView gridHunyi;
	public YijiGridAdapter adapterHunyi;
	public MyGridView gridShenghuo;
	public YijiGridAdapter adapterShenghuo;
	public MyGridView gridGongshang;
	public YijiGridAdapter adapterGongshang;
	public MyGridView gridJianzhu;
	public YijiGridAdapter adapterJianzhu;
	public MyGridView gridJishi;
	public YijiGridAdapter adapterJishi;

	@Override
	public final void onVisibleChanged(boolean isVisible) {
		if (isVisible) {
			// Arrays are reloaded on every show; setItems replaces the adapter's array and
			// notifies the grid so it redraws.
			this.adapterHot.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_hot));
			this.adapterHunyi.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_hunyi));
			this.adapterShenghuo.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_shenghuo));
			this.adapterGongshang.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_gongshang));
			this.adapterJianzhu.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_jianzhu));
			this.adapterJishi.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_jishi));
			// Runs on every show, passing the "wnl_zeji" key and the adFragment container id.
			AdNavigator.showWebFragment(this, R.id.adFragment, "wnl_zeji");
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.yifragment;
	}

	@Override
	public final void initView() {
		this.gridHot = (MyGridView) this.findViewById2(R.id.gv_hot);
		this.gridHunyi = (MyGridView) this.findViewById2(R.id.gv_hunyi);
		this.gridShenghuo = (MyGridView) this.findViewById2(R.id.gv_shenghuo);
		this.gridGongshang = (MyGridView) this.findViewById2(R.id.gv_gongshang);
		this.gridJianzhu = (MyGridView) this.findViewById2(R.id.gv_jianzhu);
		this.gridJishi = (MyGridView) this.findViewById2(R.id.gv_jishi);
		// Type 1 cells get orange text and a ClickDispatcher with code 4 in YijiGridAdapter.
		YijiGridAdapter hot = this.adapterHot = new YijiGridAdapter(this.getActivity(), 1);
		this.gridHot.setAdapter(hot);
		YijiGridAdapter hunyi = this.adapterHunyi = new YijiGridAdapter(this.getActivity(), 1);
		this.gridHunyi.setAdapter(hunyi);
		YijiGridAdapter shenghuo = this.adapterShenghuo = new YijiGridAdapter(this.getActivity(), 1);
		this.gridShenghuo.setAdapter(shenghuo);
		YijiGridAdapter gongshang = this.adapterGongshang = new YijiGridAdapter(this.getActivity(), 1);
		this.gridGongshang.setAdapter(gongshang);
		YijiGridAdapter jianzhu = this.adapterJianzhu = new YijiGridAdapter(this.getActivity(), 1);
		this.gridJianzhu.setAdapter(jianzhu);
		YijiGridAdapter jishi = this.adapterJishi = new YijiGridAdapter(this.getActivity(), 1);
		this.gridJishi.setAdapter(jishi);
	}
}
