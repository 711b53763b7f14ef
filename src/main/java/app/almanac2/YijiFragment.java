/*
 * Shows the same six grids as YijiAdFragment, from the same string arrays and layout, but with
 * type 0 adapters and no web fragment. initView finds the grids and attaches empty adapters. Each
 * time the page becomes visible, onVisibleChanged loads every array into its adapter, so initView
 * must already have run.
 */
package app.almanac2;

import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.MyGridView;

import app.base.LazyFragment;

public class YijiFragment extends LazyFragment {
	/**
	 * Each grid has a matching adapter, both named after the string array that fills them.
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
			// Reloaded on each show; setItems swaps in the array and calls notifyDataSetChanged,
			// so the grid redraws.
			this.adapterHot.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_hot));
			this.adapterHunyi.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_hunyi));
			this.adapterShenghuo.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_shenghuo));
			this.adapterGongshang.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_gongshang));
			this.adapterJianzhu.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_jianzhu));
			this.adapterJishi.setItems(this.getActivity().getResources().getStringArray(R.array.yiji_jishi));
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
		// Type 0 cells get grey text and a ClickHandler with code 1 in YijiGridAdapter.
		YijiGridAdapter hot = this.adapterHot = new YijiGridAdapter(this.getActivity(), 0);
		this.gridHot.setAdapter(hot);
		YijiGridAdapter hunyi = this.adapterHunyi = new YijiGridAdapter(this.getActivity(), 0);
		this.gridHunyi.setAdapter(hunyi);
		YijiGridAdapter shenghuo = this.adapterShenghuo = new YijiGridAdapter(this.getActivity(), 0);
		this.gridShenghuo.setAdapter(shenghuo);
		YijiGridAdapter gongshang = this.adapterGongshang = new YijiGridAdapter(this.getActivity(), 0);
		this.gridGongshang.setAdapter(gongshang);
		YijiGridAdapter jianzhu = this.adapterJianzhu = new YijiGridAdapter(this.getActivity(), 0);
		this.gridJianzhu.setAdapter(jianzhu);
		YijiGridAdapter jishi = this.adapterJishi = new YijiGridAdapter(this.getActivity(), 0);
		this.gridJishi.setAdapter(jishi);
	}
}
