/*
 * Runs the login screen, which offers account-and-password, WeChat and QQ sign-in. onCreate binds
 * the views and chooses which panel starts visible, registers the WeChat API, writes a greeting
 * line built from the current date, and requests an advert list. onClick handles every tappable
 * view, and each login path is gated on agreementChecked: while it is false, a PrivacyDialog is
 * shown with a callback object as its target. Password and third-party logins post a JSON envelope
 * with a serviceid and a one-element dataList, and the RespLogin replies go through
 * ActionDispatcher to callback objects. QQ results come back through onActivityResult, and
 * EventBus events either fill in the credential fields or supply a uid that starts
 * loginWithThirdParty.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.api.WnlApi;
import app.main.Dispatcher;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.dispatch2.DispatchingCallback;
import app.ui.callback.CallbackRouter;
import app.ui4.PrivacyDialog;
import app.work.migration.ToastUtil;
import device.DeviceUtils;
import net.jalvovia.HttpClient;
import event.TextPairHolder;
import event.TripleTextHolder;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintEditText;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespModifyHead;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AcLogin extends BaseActivity {

    /**
     * View references stay null until onCreate assigns them, so nothing may touch them before
     * that.
     */
    public LinearLayout userLoginLayout;
    public TintEditText usernameInput;
    public TintEditText passwordInput;
    public TextView forgetPassText;
    public TextView registerText;
    public TintButton loginButton;
    public TextView agreementCheckText;
    public TintTextView agreementText;
    public TintTextView privacyAgreementText;
    public RelativeLayout wxLoginLayout;
    public RelativeLayout qqLoginLayout;

    public TintLinearLayout submitLayout;
    public TextView timeText;
    /**
     * Snapshot of the trimmed input, taken only when the submit view is tapped.
     */
    public String username;
    public String password;
    public RespLogin loginResp;
    public RespModifyHead modifyHeadResp;
    /**
     * Only the value "sms" routes forgot-password and register to AcForgetPass and AcRegister;
     * with the default "email", the "2" variants open instead.
     */
    public String loginType = "email";
    public String displayName = "";
    /**
     * Created lazily on the first QQ tap made after the agreement is accepted, then reused.
     */
    public Tencent tencent;
    public String userId = "";
    public final UiHandler handler = new UiHandler(this, 0);
    /**
     * One Intent shared by the forgot-password and register navigations; setClass overwrites its
     * target on each use.
     */
    public final Intent navigationIntent = new Intent();
    public RespLogin.LoginBean loginBean;
    public File avatarFile;
    /**
     * Starts false, so the first tap on any login path shows the privacy dialog instead of logging
     * in.
     */
    public boolean agreementChecked = false;
    public IWXAPI wxApi;

    /**
     * Sends the third-party identity to the ThreadLogin service; the EventBus path passes "2" as
     * registerSource.
     */
    public final void loginWithThirdParty(String uid, String nickName, String registerSource) {
        showLoadingDelayed("登录中...");
        WnlApi api = WnlApi.getInstance();
        LoginCallback6 callback = new LoginCallback6(this);
        {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            {
                // On a JSONException the trace is printed and the request is still sent, carrying
                // whichever fields were put before the failure.
                try {
                    jsonObject.put("serviceid", "ThreadLogin");

                    dataObject.put("imei", AppUtils.getImei(Dispatcher.requireAppContext()));
                    dataObject.put("uid", uid);
                    dataObject.put("nickName", nickName);
                    // Keys are sent exactly as spelled here, because the server matches them
                    // literally.
                    dataObject.put("registerSorce", registerSource);
                    dataObject.put("sorceApp", Dispatcher.requireAppContext().getPackageName());
                    dataObject.put("registerType", "0");
                    // Index 0 holds the only element; the server reads the payload from dataList.
                    jsonArray.put(0, dataObject);
                    jsonObject.put("dataList", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The call is asynchronous: this method returns at once, and the reply is handed
                // to the callback with RespLogin.class as the response type.
                HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(jsonObject, "https://api.calendar.example/service/reportsCatacory/ThreadLogin.action?"),
                        new CallbackWrapper(new ActionDispatcher(callback, RespLogin.class, 11, false)));
            }
        }
    }

    /**
     * Same envelope as the third-party login, but with serviceid "Login"; onClick has already
     * trimmed and validated the password.
     */
    public final void loginWithPassword(String username, String password) {
        showLoadingDelayed("登录中...");
        WnlApi api = WnlApi.getInstance();
        LoginCallback7 callback = new LoginCallback7(this);

        {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            {
                try {
                    jsonObject.put("serviceid", "Login");

                    dataObject.put("loginName", username);
                    dataObject.put("password", password);
                    jsonArray.put(0, dataObject);
                    jsonObject.put("dataList", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(jsonObject, "https://api.calendar.example/service/reportsCatacory/Login.action?"),
                        new CallbackWrapper(new ActionDispatcher(callback, RespLogin.class, 11, false)));
            }
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.loginfragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every findViewById below has to come after super.onCreate, since the view lookups depend
        // on the content view already being in place.
        super.onCreate(savedInstanceState);

        setTitle("用户登录");
        TintLinearLayout toolbar = this.findViewById(R.id.ll_toolbar);
        LinearLayout content = this.findViewById(R.id.content);
        TintRelativeLayout ll_top_bg = this.findViewById(R.id.ll_top_bg);
        timeText = this.findViewById(R.id.tv_time);
        userLoginLayout = this.findViewById(R.id.llUser);
        usernameInput = this.findViewById(R.id.et_username);
        passwordInput = this.findViewById(R.id.et_password);
        forgetPassText = this.findViewById(R.id.tv_forgetPass);
        registerText = this.findViewById(R.id.tv_register);
        submitLayout = this.findViewById(R.id.submit);
        LinearLayout agreementCheckLayout = this.findViewById(R.id.llCb);
        loginButton = this.findViewById(R.id.btnLogin);
        agreementCheckText = this.findViewById(R.id.cb_logintxt);
        agreementText = this.findViewById(R.id.tv_agreement);
        privacyAgreementText = this.findViewById(R.id.tv_PrivacyAgreement);
        wxLoginLayout = this.findViewById(R.id.wxLogin);
        TextView wxLoginText = this.findViewById(R.id.tv_weixin);
        qqLoginLayout = this.findViewById(R.id.QQLogin);
        TextView qqLoginText = this.findViewById(R.id.tv_qq);
        // On HarmonyOS the WeChat entry is hidden and the account form is shown immediately.
        // Elsewhere the form stays hidden until the submit view is tapped once. The QQ entry is
        // left as it is in both cases.
        if (DeviceUtils.isHarmonyOs()) {
            wxLoginLayout.setVisibility(View.GONE);
            userLoginLayout.setVisibility(View.VISIBLE);
            ToastUtil.showToast("鸿蒙系统请使用账号登录");
        } else {
            wxLoginLayout.setVisibility(View.VISIBLE);
            userLoginLayout.setVisibility(View.GONE);
        }
        qqLoginLayout.setOnClickListener(this);
        wxLoginLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        agreementCheckText.setOnClickListener(this);
        privacyAgreementText.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        forgetPassText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // These only take effect once userLoginLayout, their container, is itself visible.
        usernameInput.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        // Registration happens here so that isWXAppInstalled and sendReq in onClick work on a
        // ready API object.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        StringBuilder sb = new StringBuilder();
        Calendar c = Calendar.getInstance();
        // Fixing the zone to GMT+8 makes the greeting show that zone's date whatever zone the
        // device is in.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        // Calendar.MONTH is zero-based, so January gives 0 and is shown as "1".
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped to Chinese weekday
        // characters; for example, Wednesday is 4, which becomes 三.
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "日";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // The text is year, month and day with their unit characters, then the weekday label, then
        // a fixed closing phrase.
        sb.append(mYear).append("年").append(mMonth).append("月").append(mDay).append("日").append("，星期")
                .append(mWay);
        this.timeText.setText(sb.append("，天天好运气").toString());
        WnlApi api = WnlApi.getInstance();
        LoginAdCallback callback = new LoginAdCallback(this);
        {
            // Fetches adverts under the key "wnl_register"; the result is delivered to
            // LoginAdCallback.
            WnlApi.getAdvertList("wnl_register", callback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // request codes used by the QQ SDK for login and app bar
        if (requestCode == 11101
                || requestCode == 10102) {
            // Only the two QQ codes are forwarded, so qqAuthListener receives the QQ authorization
            // outcome here; super is called for every code.
            Tencent.onActivityResultData(requestCode, resultCode, intent,
                    qqAuthListener);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.agreement, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes the screen, while the item with the share id opens the user
            // agreement page. Both cases still fall through to the super call.
            case android.R.id.home: {
                this.finish();
                break;
            }
            case R.id.share: {
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/agreement-wnl.html", "");
                break;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initializers run during construction, so this listener already exists before any click
     * or activity result can use it.
     */
    public final QqLoginListener qqAuthListener = new QqLoginListener(this);

    /**
     * A single listener serves every view registered in onCreate, and each branch is chosen by
     * view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = this.navigationIntent;
        switch (v.getId()) {
            case R.id.wxLogin: {
                // Checks run in order: agreement first, then whether WeChat is installed, and only
                // then the auth request.
                if (!this.agreementChecked) {
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.target = new WxLoginCallback(this);
                    dialog.build().show();
                } else if (!this.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast("您还未安装微信客户端！");
                } else {
                    showLoadingDelayed("微信登录中...");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // WeChat echoes this state string back with its auth response, which lets the
                    // reply be matched to this request.
                    req.state = "zysm_wx_login";
                    this.wxApi.sendReq(req);
                }
                break;
            }
            case R.id.QQLogin: {
                // This runs before the agreement check, so it takes effect even when only the
                // dialog is shown.
                com.tencent.tauth.Tencent.setIsPermissionGranted(true);
                if (!this.agreementChecked) {
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.target = new app.almanac.ActionDispatcher(12, this);
                    dialog.build().show();
                } else {
                    showLoadingDelayed("QQ登录中...");
                    if (this.tencent == null) {
                        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                                this.getApplicationContext(), "com.example.wnl.fileprovider");
                    }
                    // A still-valid session is logged out first, so every tap starts a fresh
                    // authorization that reports through qqAuthListener.
                    if (!this.tencent.isSessionValid()) {
                        Tencent tencent1 = this.tencent;
                        tencent1.login(this, "get_user_info",
                                qqAuthListener);
                    } else {
                        Tencent tencent1 = this.tencent;
                        tencent1.logout(this);
                        tencent1.login(this, "get_user_info",
                                qqAuthListener);
                    }
                }
                break;
            }
            // The agreement text and the login button share one toggle. When unchecked, the dialog
            // is shown. When checked, the button's look is reset and the flag is cleared.
            case R.id.cb_logintxt:
            case R.id.btnLogin: {
                if (!this.agreementChecked) {
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.target = new DispatchingCallback(12, this);
                    dialog.build().show();
                } else {
                    this.loginButton.setBackgroundResource(R.drawable.setbtn);
                    this.loginButton.setTintColor(R.color.cb_normal);
                    this.agreementChecked = false;
                }
                break;
            }
            case R.id.tv_agreement: {
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/agreement-wnl.html", "");
                break;
            }
            case R.id.tv_PrivacyAgreement: {
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/privacy-wnl.html", "");
                break;
            }
            case R.id.tv_forgetPass: {
                // loginType picks between the two forgot-password and register screens.
                if (this.loginType.equals("sms")) {
                    intent.setClass(this, AcForgetPass.class);
                } else {
                    intent.setClass(this, AcForgetPass2.class);
                }
                this.startActivity(intent);
                break;
            }
            case R.id.tv_register: {
                if (this.loginType.equals("sms")) {
                    intent.setClass(this, AcRegister.class);
                } else {
                    intent.setClass(this, AcRegister2.class);
                }
                this.startActivity(intent);
                break;
            }
            // Submit works in two steps: a tap while the form is hidden only reveals it, and later
            // taps validate and log in.
            case R.id.submit: {
                if (userLoginLayout.getVisibility() == View.VISIBLE) {
                    this.avatarFile = null;
                    this.username = this.usernameInput.getText().toString().trim();
                    this.password = this.passwordInput.getText().toString().trim();
                    // Checks run in this order: agreement, empty username, empty password,
                    // character set. For example, "abc123" passes, but "ab 12" fails, because trim
                    // removes only outer spaces and the regex rejects the inner one.
                    if (!this.agreementChecked) {
                        PrivacyDialog dialog = new PrivacyDialog(this);
                        dialog.target = new CallbackRouter(11, this);
                        dialog.build().show();
                    } else if (this.username.equals("")) {
                        ToastUtil.showToast("请输入用户名");
                    } else if (this.password.equals("")) {
                        ToastUtil.showToast("请输入密码");
                    } else if (!this.password.matches("^[A-Za-z0-9]+$")) {
                        ToastUtil.showToast("密码为数字或者字母");
                    } else {
                        this.loginWithPassword(this.username, this.password);
                    }
                } else {
                    userLoginLayout.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }

    /**
     * Fills the account form from the event, title into the username field and subtitle into the
     * password field, without submitting it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final TextPairHolder event) {
        String content = event.title;
        usernameInput.setText(content);
        passwordInput.setText(event.subtitle);
    }

    /**
     * Loading is hidden first. A null or empty content shows the remark as a toast. Otherwise
     * content is used as the uid and title as the nickname, with register source "2".
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final TripleTextHolder event) {
        String resp = event.content;
        this.hideLoading();
        String uid = event.content;
        if (uid == null || uid.equals("")) {
            ToastUtil.showToast(event.remark);
        } else {
            this.loginWithThirdParty(uid, event.title, "2");
        }
    }

}
