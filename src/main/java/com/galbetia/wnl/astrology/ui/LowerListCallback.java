/*
 * Chains two requests for ShareListFragment. This callback takes a login response, reads myCode
 * from its first LoginBean and posts a MyLowerList request whose result goes to InviteCallback.
 * Before sending, it clears the message through scheduleMessage("") and hides the share recycler,
 * leaving InviteCallback to fill it. A null response shows a parse-error toast. A failed result or
 * an empty list does nothing beyond endRequest.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.api.WnlApi;
import error.ErrorInfo;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import net.jalvovia.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LowerListCallback implements ResultCallback {
    public final ShareListFragment activity;
    public LowerListCallback(ShareListFragment activity) {
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ShareListFragment shareListFragment=activity;
        // endRequest runs before the finishing check, so the request state is cleared even for a
        // closing screen.
        shareListFragment.endRequest();
        if (shareListFragment.activity == null || shareListFragment.activity.isFinishing()) return;

        shareListFragment.loginResp = (RespLogin) response;
        if (shareListFragment.loginResp != null) {

            if (shareListFragment.loginResp.isResult()) {
                if (shareListFragment.loginResp.getDataList() != null
                        && shareListFragment.loginResp.getDataList().size() > 0) {
                    RespLogin.LoginBean item = shareListFragment.loginResp.getDataList().get(0);
                    if(item!=null){
                        String name=item.getMyCode();
                        shareListFragment.scheduleMessage("");
                        shareListFragment.shareRecycler.setVisibility(View.GONE);
                        WnlApi.getInstance();
                        InviteCallback inviteCallback = new InviteCallback(shareListFragment);
                        // The body has the form
                        // {"serviceid":"MyLowerList","dataList":[{"myCode":...}]}. A JSONException
                        // is only printed, and the request is still sent with whatever was put.
                        JSONObject request = new JSONObject();
                        JSONObject data = new JSONObject();
                        JSONArray dataList = new JSONArray();
                        try {
                            request.put("serviceid", "MyLowerList");
                            data.put("myCode", name);
                            dataList.put(0, data);
                            request.put("dataList", dataList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply is parsed as RespLogin and delivered to InviteCallback through
                        // CallbackWrapper, with 11 and false as the wrapper's extra arguments.
                        HttpClient.getInstance()
                                .enqueue(RequestBuilder.build(request, "http://api.calendar-app.example/YQKJ/reportsCatacory/MyLowerList.action?"),
                                new CallbackWrapper(new CallbackWrapper(inviteCallback, RespLogin.class, 11, false)));
                    }
                }

            }
        } else {
            ToastUtil.show("数据解析错误");
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Errors only end the request; no message is shown.
        activity.endRequest();
    }
}
