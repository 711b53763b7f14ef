package app.almanac3;

import android.app.Activity;

import app.api.WnlApi;
import app.base.LoadingDialog;
import app.net.callback.SuccessListener;
import app.ui4.PhotoViewDialog;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.model.resp.RespLifuList;
import error.ErrorInfo;

/**
 * Buying a card with points, after the points were taken ({@code AddPoints} answered): closes the
 * points page, records the purchase ({@code buyMagic}), then reloads the card list so the card
 * shows as unlocked and opens its picture.
 */
public final class SuccessCallback2 implements SuccessListener, ResultCallback {
    /** Leads to the tapped card, its row and the card fragment. */
    public final DialogHolder presenter;
    /** The points page's window, closed once the points are taken. */
    public final LoadingDialog loadingDialog;

    public SuccessCallback2(DialogHolder presenter, LoadingDialog loadingDialog) {
        this.presenter = presenter;
        this.loadingDialog = loadingDialog;
    }

    /** The points were taken: close the page and record the purchase of the card. */
    @Override
    public void onSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LifuClickListener listener = presenter.inner;
        SendCardFragment fragment = listener.holder.adapter.owner;
        RespLifuList.Lifu lifu = listener.lifu;
        WnlApi.getInstance().buyMagic(fragment.sessionId, lifu.getId(), lifu.getTitle(), this);
    }

    /** The purchase is recorded: reload the list and show the card. */
    @Override
    public void onSuccess(Object result) {
        LifuClickListener listener = presenter.inner;
        SendCardFragment fragment = listener.holder.adapter.owner;
        Activity activity = fragment.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WnlApi.getInstance().getMagicList(fragment.cardType, fragment.sessionId, new MultiCallback(6, fragment));
        new PhotoViewDialog(activity, listener.picUrl).show();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ToastUtil.show("购买失败，请稍后再试");
    }
}
