/*
 * Handles AddCodeDialog's buttons by mode: 0 closes the dialog, 1 submits an invitation code, and
 * any other value opens the contact page. Submitting requires an empty inviteCode on the dialog,
 * typed input and a signed-in user; with no user id, the login activity starts instead. The code
 * is sent as a BandFrom service request. Its response is parsed as BaseRespBean and routed back to
 * the owner through an ActionDispatcher wrapping a TaggedDispatcher that carries the submitted
 * code.
 */
package app.ui4;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.api.WnlApi;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.model.resp.BaseRespBean;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.TaggedDispatcher;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import settings.AppSettings;
import app.star.TaskRunnable;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AddCodeDialog owner;

    public DialogClickListener(AddCodeDialog owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.owner.dismissDialog();
                return;
            }
            case 1: {
                // A non-empty inviteCode on the dialog blocks a second submission, with a toast
                // saying a code was already entered.
                if (!TextUtils.isEmpty(this.owner.inviteCode)) {
                    ToastUtil.show("您已经输入过邀请码");
                    return;
                }

                // Empty input stops here with a toast asking for the code first.
                if (TextUtils.isEmpty(this.owner.codeInput.getText().toString())) {
                    ToastUtil.show("请先输入邀请码");
                    return;
                }

                int userId = AppSettings.instance.getUserId();
                // A user id of 0 is treated as not signed in and falls through to starting AcLogin
                // below.
                if (userId != 0) {
                    String code = this.owner.codeInput.getText().toString();
                    // Counts the submission on the owner. It then schedules a TaskRunnable of kind
                    // 9 against the owner 200 ms later, on the looper of the clicking thread.
                    ++this.owner.pendingId;
                    new Handler().postDelayed(new TaskRunnable(9, this.owner), 200L);
                    WnlApi api = WnlApi.getInstance();
                    TaggedDispatcher dispatcher = new TaggedDispatcher(this.owner, code, 25, false);
                    JSONObject request = new JSONObject();
                    JSONObject data = new JSONObject();
                    JSONArray dataList = new JSONArray();
                    // Builds {"serviceid":"BandFrom","dataList":[{"id":userId,"sCode":code}]}. A
                    // JSONException is only printed, and the request is still sent with whatever
                    // was filled in.
                    try {
                        request.put("serviceid", "BandFrom");
                        data.put("id", userId);
                        data.put("sCode", code);
                        dataList.put(0, data);
                        request.put("dataList", dataList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(request, "http://api.calendar-app.example/YQKJ/reportsCatacory/BandFrom.action?"), new CallbackWrapper(new ActionDispatcher(dispatcher, BaseRespBean.class, 11, false)));
                    return;
                }

                TextFormatter.getActivity(this.owner).startActivity(new Intent(this.owner.context, AcLogin.class));
                return;
            }
            default: {
                AdNavigator.openNormalPage(TextFormatter.getActivity(this.owner), "联系我们");
                return;
            }
        }
    }
}
