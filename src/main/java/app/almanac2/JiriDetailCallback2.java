/*
 * Receives a request's result for ActivityJiriDetailVip and holds the activity only through a
 * WeakReference, so the pending request does not keep it alive. On success it hides the loading
 * state, stores the response on the activity and sets the header to the event text, a "：" and the
 * first entry's annotation. On error it only hides loading.
 */
package app.almanac2;

import callback.ResultCallback;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.wnl.model.resp.RespWnljs;
import error.ErrorInfo;

import java.lang.ref.WeakReference;

public final class JiriDetailCallback2 implements ResultCallback {
	public final WeakReference activityRef;

	public JiriDetailCallback2(ActivityJiriDetailVip activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void onSuccess(Object data) {
		ActivityJiriDetailVip activity = (ActivityJiriDetailVip) activityRef.get();

		// Skipped when the activity has been collected or is finishing, so no view of a closed
		// screen is touched.
		if (activity != null && !activity.isFinishing()) {
			activity.hideLoading();
			// Stored even when null, replacing any earlier response.
			activity.response = (RespWnljs) data;
			if (activity.response != null) {
				// A null or empty list leaves the header text as it was.
				if (activity.response.getDataList() == null) return;
				if (!activity.response.getDataList().isEmpty()) {
					activity.headerName.setText(activity.eventText.getText() + "：" +
						activity.response.getDataList().get(0).getAnnotation());
				}
			}
		}
	}

	@Override
	public final void onError(ErrorInfo info) {
		ActivityJiriDetailVip activity = (ActivityJiriDetailVip) activityRef.get();

		// Same guard as in onSuccess.
		if (activity != null && !activity.isFinishing()) {
			activity.hideLoading();
		}
	}
}
