/*
 * Continues a compass-face purchase after a success result. It reads the signed-in user id and
 * recovers the LifuItemClickListener held as the dispatcher's second value. It then sends that
 * item's id and title to WnlApi.buyMagic with a DialogClickCallback tagged 27. The LoadingDialog
 * passed to onSuccess goes to a TaskRunnable posted 300 ms later on the owning view.
 */
package app.ui4;

import app.api.WnlApi;
import app.base.LoadingDialog;
import com.galbetia.wnl.model.resp.RespLifuList;
import app.misc.DialogClickCallback;
import app.misc.TaggedDispatcher;
import settings.AppSettings;
import app.star.TaskRunnable;

public final class ReportTask implements ResultListener {
    public final TaggedDispatcher context;
    public final LoadingDialog callback;

    public ReportTask(TaggedDispatcher dispatcher, LoadingDialog loadingDialog) {
        this.context = dispatcher;
        this.callback = loadingDialog;
    }

    @Override
    public final void onSuccess(LoadingDialog loadingDialog) {
        int loginId = AppSettings.instance.getUserId();
        // The cast throws ClassCastException if the dispatcher's second value is not a
        // LifuItemClickListener.
        LifuItemClickListener clickListener = (LifuItemClickListener) this.context.second;
        LifuAdapter adapter = clickListener.owner.adapter;
        RespLifuList.Lifu lifu = clickListener.lifu;
        int id = lifu.getId();
        LifuItemClickListener clickListener2 = (LifuItemClickListener) this.context.second;
        String title = clickListener2.lifu.getTitle();
        adapter.getClass();
        WnlApi api = WnlApi.getInstance();
        // The purchase callback gets the LoadingDialog given to the constructor, while the one
        // passed to onSuccess goes to the delayed task below.
        DialogClickCallback clickCallback = new DialogClickCallback(27, adapter, callback);
        api.getClass();

        WnlApi.buyMagic(loginId, id, title, clickCallback);
        clickListener2.owner.adapter.owner.postDelayed(new TaskRunnable(17, loadingDialog), 300L);
    }
}
