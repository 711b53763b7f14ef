package dispatch;

import com.galbetia.wnl.astrology.ui.AcSms;
import com.galbetia.wnl.model.resp.BaseRespBean;

import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Answer of a request made on behalf of a page, built as
 * {@code new ResultDispatcher(kind, owner, extra)}. Kind 18: the SMS code for binding a phone
 * ({@code MsgCode}, from {@link AcSms#sendCode}); {@code extra} is the phone number. The page has
 * already started the resend countdown when it sent the request.
 */
public final class ResultDispatcher implements ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ResultDispatcher(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onSuccess(Object result) {
        AcSms activity = page();
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        BaseRespBean resp = (BaseRespBean) result;
        if (resp == null) {
            ToastUtil.show("数据解析错误");
        } else if (resp.isResult()) {
            ToastUtil.show("验证码已发送至" + extra);
        } else {
            ToastUtil.show(resp.getMsg());
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        AcSms activity = page();
        activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
    }

    private AcSms page() {
        if (kind != 18) {
            throw new IllegalStateException("ResultDispatcher kind " + kind + " is not defined");
        }
        return (AcSms) owner;
    }
}
