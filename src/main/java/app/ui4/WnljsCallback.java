/*
 * Handles the response to a request made for an ActionDialog. On success it closes the dialog's
 * loading indicator and, if the response has data, shows the list through a new WnljListAdapter.
 * On error it only closes the loading indicator.
 */
package app.ui4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespWnljs;
import error.ErrorInfo;
import app.ui2.TextFormatter;
import app.download.TaskHandler;

public final class WnljsCallback implements ResultCallback {
    public final ActionDialog dialog;

    public WnljsCallback(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        ActionDialog dialog = this.dialog;
        // When the activity is missing or finishing nothing is done, so the loading indicator
        // stays as it is.
        if (TextFormatter.getActivity(dialog) != null && !TextFormatter.getActivity(dialog).isFinishing()) {
            ((TaskHandler) dialog.inputView).dismissDialog();
            RespWnljs resp = (RespWnljs) result;
            // A null or empty list leaves the list view with whatever adapter it had.
            if (resp.getDataList() != null && resp.getDataList().size() > 0) {
                Activity activity = TextFormatter.getActivity(dialog);
                WnljListAdapter adapter = new WnljListAdapter();
                adapter.inflater = LayoutInflater.from(activity);
                ((ListView) dialog.listView).setAdapter(adapter);
                // The items are assigned after the adapter is attached, so the change notification
                // follows.
                adapter.items = resp.getDataList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike onSuccess, this does not check the activity before closing the indicator.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        ((TaskHandler) dialog.inputView).dismissDialog();
    }
}
