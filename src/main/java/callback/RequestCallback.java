package callback;

import app.api.WnlApi;
import app.dispatch.DispatchCallback;
import app.ui4.BaziDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.model.resp.BaseRespBean;

import error.ErrorInfo;

/**
 * Result of a change request made from a list page. Kind 13: a saved bazi record was deleted from
 * {@link BaziDialog}; on success the dialog's record list is loaded again, otherwise the user is
 * told that the delete failed.
 */
public final class RequestCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public RequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        boolean ok = result instanceof BaseRespBean && ((BaseRespBean) result).isResult();
        if (kind == 13) {
            BaziDialog dialog = (BaziDialog) target;
            if (ok) {
                ToastUtil.showToast("删除成功");
                WnlApi.getSmRecords(dialog.userId, new DispatchCallback(15, dialog));
            } else {
                ToastUtil.showToast("删除失败，请稍后重试");
            }
            return;
        }
        ToastUtil.showToast(ok ? "操作成功" : "操作失败，请稍后重试");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ToastUtil.showToast("网络异常，请稍后重试");
    }
}
