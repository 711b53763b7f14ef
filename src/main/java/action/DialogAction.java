package action;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.tencent.tauth.Tencent;

import app.ui4.CancelableCallback;

/**
 * Answer to the privacy agreement prompt, built as {@code new DialogAction(kind, owner)}.
 * Kind 12: the prompt shown before QQ sign-in on {@link AcLogin}. Agreeing ticks the agreement and
 * goes on with the QQ sign-in, as a tap on the QQ button does once agreed; refusing clears it.
 */
public final class DialogAction implements CancelableCallback {
    public final int kind;
    public final Object owner;

    public DialogAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AcLogin activity = login();
        activity.loginButton.setBackgroundResource(R.drawable.setbtn01);
        activity.loginButton.setTintColor(R.color.cb_select);
        activity.agreementChecked = true;
        activity.showLoadingDelayed("QQ登录中...");
        if (activity.tencent == null) {
            activity.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(),
                    "com.example.wnl.fileprovider");
        }
        if (activity.tencent.isSessionValid()) {
            activity.tencent.logout(activity);
        }
        activity.tencent.login(activity, "get_user_info", activity.qqAuthListener);
    }

    @Override
    public void onCancel() {
        AcLogin activity = login();
        activity.loginButton.setBackgroundResource(R.drawable.setbtn);
        activity.loginButton.setTintColor(R.color.cb_normal);
        activity.agreementChecked = false;
    }

    private AcLogin login() {
        if (kind != 12) {
            throw new IllegalStateException("DialogAction kind " + kind + " is not defined");
        }
        return (AcLogin) owner;
    }
}
