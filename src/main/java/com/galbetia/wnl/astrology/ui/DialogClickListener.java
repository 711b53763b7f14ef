/*
 * One DialogInterface click handler shared by several dialogs; the mode given at construction
 * picks the action and fixes what type target is cast to, so the two must be passed as a matching
 * pair. Mode 0 resets stored account settings and closes AcAbout, mode 1 posts an account request
 * for AcDeleteUser, mode 2 deletes the event shown in AcEventDetail. Modes 3 and 4 send the
 * points-shop fragment to AcSms, mode 5 dismisses and runs a Runnable, and any other mode forwards
 * the clicked index to a ValueCallback2.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.api.WnlApi;
import com.galbetia.wnl.model.resp.BaseRespBean;
import app.ui4.ValueCallback2;
import app.dispatch2.DispatchingCallback;
import net.jalvovia.HttpClient;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.core.PrefsTaskHandler;
import app.net.RequestBuilder;
import settings.AppSettings;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                int userId = AcAbout.DEFAULT_VALUE;
                AcAbout about = (AcAbout) target;
                // Clear the stored login state
                AppSettings prefs = AppSettings.prefs;
                // Numeric fields go back to 0 and strings to empty, except sex, which is reset to
                // "1" rather than emptied.
                prefs.setUserId(0);
                prefs.setVipLevel(0);
                prefs.setPoints(0);
                prefs.setPoints(0);
                prefs.setPhone("");
                prefs.setNickName("");
                prefs.setSex("1");
                prefs.setAvatar("");
                prefs.setBirthday("");
                // RESULT_OK tells the calling screen that the login data was cleared before this one
                // closes.
                about.setResult(Activity.RESULT_OK);
                about.finish();
                break;
            }
            case 1: {
                AcDeleteUser deleteUser = (AcDeleteUser) target;
                int userId2 = deleteUser.userId;
                deleteUser.showLoadingDelayed("");
                WnlApi.getInstance();
                DispatchingCallback resultHandler = new DispatchingCallback(8, deleteUser);
                // Builds {serviceid: SalesAccount, dataList: [{id: userId, type: 7}]}. A
                // JSONException is only printed, and the request is still sent with whatever was
                // built.
                JSONObject request = new JSONObject();
                JSONObject account = new JSONObject();
                JSONArray dataList = new JSONArray();
                try {
                    request.put("serviceid", "SalesAccount");
                    account.put("id", userId2);
                    account.put("type", 7);
                    dataList.put(0, account);
                    request.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // BaseRespBean.class and the DispatchingCallback made above, which holds the
                // AcDeleteUser screen, are both given to the ActionDispatcher wrapped around this
                // request.
                HttpClient.getInstance().enqueueRequest(
                        RequestBuilder.create(request, "http://api.calendar.example/app/reportsCatacory/SalesAccount.action?"),
                        new CallbackWrapper(new ActionDispatcher(resultHandler, BaseRespBean.class, 11, false)));
                break;
            }
            case 2: {
                // Here target is an app.dispatch3.ActionDispatcher whose target field holds the
                // AcEventDetail. It is a different class from the imported
                // app.misc.ActionDispatcher used just below.
                AcEventDetail eventDetail = (AcEventDetail) ((app.dispatch3.ActionDispatcher) target).target;
                int eventId = eventDetail.event.getId();
                WnlApi.getInstance();
                // The dialog is passed along with the screen, so both are available to the
                // callback of deleteEvent.
                ActionDispatcher dispatcher = new ActionDispatcher(6, eventDetail, dialogInterface);
                WnlApi.deleteEvent(eventId, dispatcher);
                break;
            }
            case 3:
                // Modes 3 and 4 run the same steps through different holder and adapter classes.
                // Each tags the IntegralExFragment's intent with type 手机 and an empty name, points
                // it at AcSms, starts it, then cancels the dialog.
                GoodsExchangeClickListener clickListener = (GoodsExchangeClickListener) target;
                GoodsViewHolder2 holder = clickListener.holder;
                holder.adapter.fragment.intent.putExtra("type", "手机");
                WishListAdapter adapter = holder.adapter;
                adapter.fragment.intent.putExtra("name", "");
                IntegralExFragment fra = adapter.fragment;
                // The intent is a field of the fragment, so these extras and the AcSms target stay
                // on it for any later start from that fragment.
                fra.intent.setClass(fra.activity, AcSms.class);
                fra.startActivity(fra.intent);
                dialogInterface.cancel();
                break;
            case 4: {
                GoodsBuyClickListener clickListener2 = (GoodsBuyClickListener) target;
                GoodsViewHolder holder2 = clickListener2.owner;
                holder2.adapter.owner.intent.putExtra("type", "手机");
                ItemAdapter adapter2 = holder2.adapter;
                adapter2.owner.intent.putExtra("name", "");
                IntegralExFragment fra2 = adapter2.owner;
                fra2.intent.setClass(fra2.activity, AcSms.class);
                fra2.startActivity(fra2.intent);
                dialogInterface.cancel();
                break;
            }
            case 5:
                // The dialog is dismissed before the Runnable runs, so the Runnable sees it
                // already closed.
                dialogInterface.dismiss();
                ((Runnable) target).run();
                break;
            // i is the which argument of the dialog click: a button constant for button dialogs or
            // the chosen item index for list dialogs.
            default:
                ((ValueCallback2) target).onValueSelected(i);
        }
    }
}
