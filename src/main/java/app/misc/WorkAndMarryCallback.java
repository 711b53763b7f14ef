package app.misc;

import android.text.TextUtils;

import app.work.migration.ToastUtil;
import callback.ResultCallback;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.model.resp.BaseRespBean;
import error.ErrorInfo;

/**
 * Reply of AcMyDetail.updateUserInfo (ModifyUser with sex and birthday): on success the page shows the
 * saved gender and birth text. Kind 4 is the only kind its caller builds.
 */
public final class WorkAndMarryCallback implements ResultCallback {
    public final AcMyDetail detail;
    /** The birth text sent ("" when only the gender changed). */
    public final String birthday;
    /** The gender sent ("" when only the birth text changed). */
    public final String sex;
    public final int kind;

    public WorkAndMarryCallback(AcMyDetail detail, String birthday, String sex, int kind) {
        this.detail = detail;
        this.birthday = birthday;
        this.sex = sex;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object obj) {
        detail.hideLoading();
        if (detail.isFinishing()) {
            return;
        }
        BaseRespBean resp = obj instanceof BaseRespBean ? (BaseRespBean) obj : null;
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        if (!TextUtils.isEmpty(sex)) {
            detail.genderText.setText(sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            detail.birthText.setText(birthday);
        }
        ToastUtil.show("资料更新成功");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        detail.hideLoading();
        ToastUtil.show(errorInfo.toString());
    }
}
