/*
 * Handles the result of a points exchange started from an IntegralExchangeDialog. Both paths first
 * lower the dialog's amount while it is above zero and dismiss its callback dialog if it is
 * showing. On success, if the activity is still alive, a positive result shows a rating prompt and
 * posts a PointsHolder event, and the server message is toasted either way. An error only toasts
 * the error text.
 */
package app.ui4;

import android.app.Activity;

import com.galbetia.wnl.model.resp.BaseRespBean;

import callback.ResultCallback;
import error.ErrorInfo;
import event.PointsHolder;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

public final class ExchangeCallback implements ResultCallback {
    public final IntegralExchangeDialog presenter;
    public final Activity activity;

    public ExchangeCallback(IntegralExchangeDialog background, Activity activity) {
        this.presenter = background;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        IntegralExchangeDialog dialog = presenter;
        // amount never drops below zero: it is lowered only when positive, so a result arriving at
        // 0 leaves it at 0.
        if (dialog.amount > 0) {
            dialog.amount--;
        }
        if (dialog.callback != null && dialog.callback.isShowing()) {
            dialog.callback.dismiss();
        }
        // A null or finishing activity skips the prompt, the event and the toast, but amount and
        // the callback dialog are still handled above.
        if (activity != null && !activity.isFinishing()) {
            // The cast sits outside the try, so a result that is not a BaseRespBean throws to the
            // caller. Exceptions inside the try are only printed.
            BaseRespBean baseRespBean = (BaseRespBean) obj;
            try {
                if (baseRespBean.isResult()) {
                    // The rating dialog is built on the activity that TextFormatter resolves from
                    // the exchange dialog, not on the activity field, and takes goodsIndex as its
                    // first argument.
                    Activity hostActivity = TextFormatter.getActivity(dialog);
                    int i = dialog.goodsIndex;
                    new RatingDialog(i, hostActivity, "积分兑换成功，赐五星好评！").create().show();
                    // Posted on the default EventBus with a null payload, and only when isResult
                    // is true.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                }
                // The server message is toasted for both positive and negative results.
                ToastUtil.show(baseRespBean.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        IntegralExchangeDialog dialog = presenter;
        if (dialog.amount > 0) {
            dialog.amount--;
        }
        if (dialog.callback != null && dialog.callback.isShowing()) {
            dialog.callback.dismiss();
        }
        // Unlike onSuccess, this path toasts without checking the activity.
        ToastUtil.show(error.toString());
    }
}
