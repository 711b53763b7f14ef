/*
 * Handles FeedbackDialog buttons by action code: code 0 sends the typed text as a message from
 * senderId to targetId, and every other code dismisses the dialog. The send path rejects empty
 * input with a toast. Otherwise it builds an InviteMessage body holding fuid, tuid and content in
 * a one-element dataList. It queues that body on the shared HttpClient, with a Dispatcher built on
 * the dialog as the reply handler. Sending does not close the dialog.
 */
package app.ui4;

import android.view.View;

import com.galbetia.wnl.model.resp.BaseRespBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import app.base.ToastDialog;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.main.Dispatcher;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;

public final class DialogActionListener implements View.OnClickListener {
        public final int action;
        public final FeedbackDialog dialog;


        public DialogActionListener(FeedbackDialog dialog, int action) {
            this.action = action;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            switch(this.action) {
                case 0:
                    FeedbackDialog dialog = this.dialog;
                    String evtData = dialog.inputField.getText().toString();
                    // Only an exactly empty string is rejected; whitespace-only text is still
                    // sent.
                    if (evtData.equals("")) {
                        ToastDialog.toast("请输入内容");
                    } else {
                        int senderId = dialog.senderId;
                        int receiverId = dialog.targetId;
                        WnlApi api = WnlApi.getInstance();
                        Dispatcher listenerX = new Dispatcher(13, dialog);
                        
                        JSONObject jsonBody = new JSONObject();
                        JSONObject param = new JSONObject();
                        JSONArray array = new JSONArray();
                
                        try {
                            jsonBody.put("serviceid", "InviteMessage");
                            param.put("fuid", senderId);
                            param.put("tuid", receiverId);
                            param.put("content", evtData);
                            array.put(0, param);
                            jsonBody.put("dataList", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                
                        HttpClient cll = HttpClient.getInstance();
                        cll.enqueueRequest(RequestBuilder.buildRequestWithInfo(jsonBody, "http://api.calendar.example/service/ThemeGroup/InviteMessage.action?"),
                                new CallbackWrapper(new ActionDispatcher(listenerX, BaseRespBean.class, 11, false)));
                    }
                    // Returning here keeps code 0 from falling into the dismiss branch.
                    return;
                default:
                    this.dialog.dismiss();
            }

        }
    }
