package app.misc;

import android.app.Activity;

import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.wnl.model.resp.BaseRespBean;

import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;
import settings.AppSettings;

/**
 * Answer of a user-info change. kind 9: the life-progress page changed the birthday to text;
 * on success the birthday is stored in the settings and shown on the page.
 */
public final class ResultDispatcher implements ResultCallback {
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultDispatcher(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        LifeProgressFragment fragment = (LifeProgressFragment) target;
        fragment.endRequest();
        Activity activity = fragment.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BaseRespBean bean = (BaseRespBean) result;
        fragment.baseResp = bean;
        if (bean == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!bean.isResult()) {
            ToastUtil.show(bean.getMsg());
            return;
        }
        String text = (String) value;
        AppSettings.instance.setBirthday(text);
        fragment.setBirthDate(text);
        ToastUtil.show("生日更新成功");
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LifeProgressFragment fragment = (LifeProgressFragment) target;
        fragment.endRequest();
        ToastUtil.show(errorInfo.toString());
    }
}
