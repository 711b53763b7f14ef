/*
 * Registers a new account by phone number, SMS code and password. onCreate binds the form and
 * routes every clickable view to onClick. There the login and commit actions are gated on the
 * agreed flag; while it is false, a PrivacyDialog is shown instead, with a dispatcher or callback
 * set as its target. The countdown button checks the phone and asks WnlApi to send an SMS code.
 * Commit validates all fields in order and then calls register, which posts the form to the
 * Register_wnl endpoint asynchronously.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dispatch3.ActionDispatcher;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespRegister;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.PasswordEditText;
import com.galbetia.wnl.widget.RegexEditText;
import app.main.Dispatcher;
import app.ui4.PrivacyDialog;
import app.dispatch2.DispatchingCallback;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.ui.callback.CallbackRouter;
import app.work.migration.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AcRegister extends BaseActivity {
    public RegexEditText phoneEdit;
    public AppCompatEditText codeEdit;
    public PasswordEditText passwordEdit,confirmEdit;
    public TintTextView agreementText,privacyText;
    public TextView agreeText;
    public LinearLayout agreeLayout;
    public TintButton countdownButton,commitButton,loginButton;

    /**
     * Form values copied from the edit fields on each click; they start as empty strings, not
     * null.
     */
    public String phone = "";
    public String password = "";
    public String confirmPassword = "";
    public String code = "";

    public RespRegister registerResp;

    /**
     * Agreement state checked by the login and commit branches; it starts false, so the first such
     * click shows the privacy dialog.
     */
    public boolean agreed = false;

    @Override
    public final int getLayoutId() {
        return R.layout.registerfragment;
    }


    /**
     * Builds {"serviceid":"Register_wnl","dataList":[{...}]} whose single entry carries the device
     * id, login name, password, SMS code, package name and registerType "0". It then enqueues the
     * request; the outcome arrives through callback, not a return value.
     */
    public final void register(String phone,String password,String code)
    {
        showLoadingDelayed("");
        WnlApi.getInstance();
        // callback receives the activity, phone and password together with 5, and is then wrapped
        // twice with RespRegister.class below.
        CallbackWrapper callback = new CallbackWrapper(this, phone, password, 5);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "Register_wnl");
            params.put("imei", AppUtils.getDeviceId(Dispatcher.requireAppContext()));
            params.put("loginName", phone);
            params.put("password", password);
            params.put("msgCode", code);
            params.put("sorceApp", Dispatcher.requireAppContext().getPackageName());
            params.put("registerType", "0");
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "https://api.calendar.example/api/reportsCatacory/Register_wnl.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespRegister.class, 11, false)));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户注册");
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        phoneEdit = findViewById(R.id.et_register_phone);
        countdownButton = findViewById(R.id.cv_register_countdown);
        codeEdit = findViewById(R.id.et_register_code);
        passwordEdit = findViewById(R.id.et_register_password1);
        confirmEdit = findViewById(R.id.et_register_password2);
        agreeLayout = findViewById(R.id.llCb);
        agreeText = findViewById(R. id.cb_logintxt);
        agreementText = findViewById(R.id.tv_agreement);
        privacyText = findViewById(R.id.tv_PrivacyAgreement);
        commitButton = findViewById(R.id.btn_register_commit);
        loginButton = findViewById(R.id.btnLogin);

        commitButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        countdownButton.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // The watcher on the phone field is built with 1 and this activity; no other field gets
        // one here.
        phoneEdit.addTextChangedListener(new InputWatcher(1,this));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cb_logintxt text and the btnLogin button share this branch, so tapping either
            // behaves the same.
            case R.id.cb_logintxt:
            case R.id.btnLogin:
                if(!agreed) {
                    // Not yet agreed: ask for the privacy agreement first
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.target = new ActionDispatcher(16, this);
                    dialog.build().show();
                }else
                {
                    // When agreed is already true, a click restyles the login button and clears
                    // agreed, so the next commit shows the dialog again.
                    loginButton.setBackgroundResource(R.drawable.setbtn);
                    loginButton.setTintColor(R.color.cb_normal);

                    agreed = false;
                }
                break;
            case R.id.tv_PrivacyAgreement:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/privacy-wnl.html", "");
                break;
            case R.id.tv_agreement:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/agreement-wnl.html", "");
                break;

            case R.id.cv_register_countdown:
                phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                }

                // Only the length is checked. Any 11 characters pass, e.g. "13800138000", while a
                // 10-digit "1380013800" is rejected with a toast.
                if (phone.length() != 11) {
                    ToastUtil.show("手机号输入不正确");
                    return;
                }

                showLoadingDelayed("");
                // The SMS request is asynchronous; its reply goes to a CallbackRouter built with
                // 14 and this activity, with 0 as the first argument.
                WnlApi.getInstance().sendSmsCode(0, new CallbackRouter(14,AcRegister.this), phone);
                break;

            case R.id.btn_register_commit:
                // Without agreement the dialog target is a DispatchingCallback built with 15, and
                // no field is read or validated.
                if(!agreed) {
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    dialog.target = new DispatchingCallback(15,this);
                    dialog.build().show();
                }else {
                    // All four values are trimmed before checking, so input made only of spaces
                    // counts as empty below.
                    phone = phoneEdit.getText().toString().trim();
                    password = passwordEdit.getText().toString().trim();
                    confirmPassword = confirmEdit.getText().toString().trim();
                    code = codeEdit.getText().toString().trim();

                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // phone empty, phone length, code, password, confirmation, then match.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show("手机号码不能为空");
                        return;
                    }

                    if (phone.length() != 11) {
                        ToastUtil.show("手机号输入不正确");
                        return;
                    }

                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("验证码不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }

                    if (TextUtils.isEmpty(confirmPassword)) {
                        ToastUtil.show("请再次输入密码");
                        return;
                    }

                    // The comparison is on trimmed text, so "abc " and "abc" count as equal and
                    // the trimmed value is what gets sent.
                    if (!password.equals(confirmPassword)) {
                        ToastUtil.show("2次输入的密码不一致");
                        return;
                    }

                    register(phone, password, code);
                }
                break;

            default:
                break;
        }
    }
}
