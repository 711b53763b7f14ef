/*
 * Dialog page that refreshes the user's points whenever a PointsHolder event is posted on the
 * default EventBus. It subscribes in create and unsubscribes in dismiss, so events reach it only
 * between those two calls. Each event starts a user-info request, and its LoginCallback fills
 * login, loginBean and tvPoints.
 */
package app.ui4;

import android.app.Activity;
import android.widget.TextView;

import app.almanac3.DialogHolder;
import app.api.WnlApi;

import app.base.BaseDialog;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.model.resp.RespLogin;

import event.PointsHolder;
import settings.AppSettings;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PointsPage extends BaseDialog {
    public RespLifuList.Lifu item;
    public RespLogin login;
    public RespLogin.LoginBean loginBean;
    public DialogHolder presenter;
    public TextView tvDate;
    public TextView tvLunar;
    public TextView tvName;
    public TextView tvPoints;
    public TintTextView tvToWallet;
    public TintButton btnConfirm;

    public PointsPage(Activity activity) {
        super(activity);
    }

    @Override
    public final app.base.LoadingDialog create() {
        // EventBus rejects registering the same subscriber twice, so a repeated create checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.create();
    }

    @Override
    public final void dismiss() {
        // Unregistering here stops events for a dismissed page; the check keeps a dismiss without
        // a prior create from failing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PointsHolder event) {
        // The current user id is passed for both id parameters of getUserInfo.
        int userId = AppSettings.instance.getUserId();
        WnlApi.getInstance().getUserInfo(userId, userId, new LoginCallback(this));
    }

}
