/*
 * Builds the ClassicsResultFragment's shuji rows from a RespWnljs response, one view_shuji row for
 * each entry whose name has at least three "-" separated parts. The heading joins a year number
 * with the third name part, and the body is the annotation. Loading is hidden first on success and
 * error. Nothing is built when the activity is gone or finishing, or when the list is empty.
 */
package app.almanac3;

import android.view.View;
import android.widget.TextView;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import error.ErrorInfo;

import java.util.ArrayList;

public final class WnljsResultCallback implements ResultCallback {

	public final ClassicsResultFragment fragment;

	public WnljsResultCallback(ClassicsResultFragment fragment) {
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
		f.shujiList = result.getDataList();
		if (f.shujiList == null || f.shujiList.size() <= 0) {
			return;
		}
		int rank = 0;
		for (RespWnljs.Wnljs wnljs : (ArrayList<RespWnljs.Wnljs>) f.shujiList) {
			View view = f.inflater.inflate(
					R.layout.view_shuji,
					f.contentRightLayout, false);
			TextView condition = view.findViewById(R.id.condition);
			TextView key = view.findViewById(R.id.key);
			TextView content = view.findViewById(R.id.tvContent);
			// the name carries its label in the third "-" separated part
			String[] nameParts = wnljs.getName().split("-");
			if (nameParts != null && nameParts.length > 2) {
				// rank is added to the year as a number before joining, so with year 2024 the
				// third entry (rank 2) reads "2026年:" plus its label.
				String conditionText = f.solarCalendar.getYear() + rank + "年:" + nameParts[2];
				condition.setText(conditionText);
				content.setText("" + wnljs.getAnnotation());
				f.contentRightLayout.addView(view);
			}
			// rank also advances for skipped entries, keeping each year tied to the entry's
			// position in the list.
			rank++;
		}
	}

	@Override
	public void onError(ErrorInfo error) {
		fragment.hideLoading();
	}
}
