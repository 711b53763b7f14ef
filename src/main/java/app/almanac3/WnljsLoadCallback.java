/*
 * Fills the ClassicsResultFragment's shishen section from a RespWnljs response, with one
 * view_shuji row per entry. Each row takes the entry's name as its heading and the annotation,
 * after AppUtils.cleanText, as its body. Loading is hidden first on both success and error.
 * Nothing is built when the activity is gone or finishing, or when the list is null or empty.
 */
package app.almanac3;

import android.view.View;
import android.widget.TextView;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;

public final class WnljsLoadCallback implements ResultCallback {

	public final ClassicsResultFragment fragment;

	public WnljsLoadCallback(ClassicsResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object output) {
		ClassicsResultFragment f = fragment;
		f.hideLoading();
		if (f.getActivity() == null || f.getActivity().isFinishing()) {
			return;
		}
		RespWnljs result = (RespWnljs) output;
		if (result.getDataList() == null || result.getDataList().size() <= 0) {
			return;
		}
		// The list is stored on the fragment before any rows are built; rows are only appended, so
		// a second success adds a second set.
		f.shiShenList = result.getDataList();
		if (f.shiShenList == null || f.shiShenList.size() <= 0) {
			return;
		}
		for (RespWnljs.Wnljs wnljs : (ArrayList<RespWnljs.Wnljs>) f.shiShenList) {
			// Rows are inflated against contentRightLayout for layout params but added to
			// contentShiShengLayout; passing false keeps inflate from attaching them to the first
			// layout.
			View view = f.inflater.inflate(
					R.layout.view_shuji,
					f.contentRightLayout, false);
			TextView condition = view.findViewById(R.id.condition);
			TextView content = view.findViewById(R.id.tvContent);
			condition.setText(wnljs.getName());
			String annotation = wnljs.getAnnotation();
			String cleaned = AppUtils.cleanText(annotation);
			content.setText(cleaned);
			f.contentShiShengLayout.addView(view);
		}
	}

	@Override
	public void onError(ErrorInfo error) {
		fragment.hideLoading();
	}
}
