/*
 * Handles the sign-in response for AcSign. On success it switches the page into its signed state,
 * reloads the sign list and reports the sign to the server through a second request whose response
 * goes to an ActionDispatcher bound to the same activity. A false result or any thrown exception
 * shows the already-signed toast, and a request error shows the failure toast.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;

import org.json.JSONObject;

import app.almanac.ActionDispatcher;
import callback.ResultCallback;
import error.ErrorInfo;
import event.LoginHolder;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.work.migration.ToastUtil;

public final class SignCallback2 implements ResultCallback {
    public final AcSign signActivity;
    public final FragmentActivity hostActivity;

    public SignCallback2(AcSign signActivity, FragmentActivity hostActivity) {
        this.signActivity = signActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onSuccess(Object data) {
        AcSign signActivity = this.signActivity;
        Activity hostActivity = this.hostActivity;
        // Checks the host activity, not AcSign itself, for finishing before touching any views.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            BaseRespBean result = (BaseRespBean) data;
            try {
                // The LoginHolder event is posted before the result is checked, so subscribers get
                // it whether or not the sign succeeded.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(null));
                if (result.isResult()) {
                    signActivity.topLayout.setVisibility(View.VISIBLE);
                    signActivity.signButton.setText("今日宜忌");
                    signActivity.signButton.setTextColor(Color.WHITE);
                    signActivity.signButton.setBackgroundResource(R.drawable.btn_ok_shape);
                    // Reloads using the uid, year and month already held by the activity.
                    signActivity.loadSignList(signActivity.uid, signActivity.year, signActivity.month, true);
                    ActionDispatcher dispatcher = new ActionDispatcher(16, signActivity);
                    // The follow-up request sends an empty JSON object, and its parsed
                    // BaseRespBean goes to the dispatcher.
                    JSONObject request = new JSONObject();
                    HttpClient.getInstance()
                            .enqueue(RequestBuilder.build(request, "http://api.almanac.example/service/reportsCatacory/SignNDay.action?"),
                            new CallbackWrapper(new CallbackWrapper(dispatcher, BaseRespBean.class, 11, false)));
                } else {
                    ToastUtil.show("已签到，明天再来");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("已签到，明天再来");
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ToastUtil.show("签到失败，请稍后重试");
    }
}
