/*
 * Registers an account by username, email and password. Agreement is not held in a field; the
 * login button's focusable flag stands for it. Both the login and submit branches of onClick check
 * that flag and show a PrivacyDialog while it is false. Submit validates the three fields and
 * calls register, which posts them to the Register endpoint. A help icon opens a ConfirmDialog
 * explaining the email field, and the options menu either opens the user agreement page or
 * finishes on home.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch3.MultiCallback;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.misc.TaskHolder;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespRegister;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.ClearEditText;
import app.main.Dispatcher;
import app.ui4.ConfirmDialog;
import app.ui4.PrivacyDialog;
import net.jalvovia.HttpClient;
import panel.DefaultPanelState;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AcRegister2 extends BaseActivity {

    public ClearEditText usernameEdit;
    public ClearEditText emailEdit;
    public ClearEditText passwordEdit;

    public ImageView helpImage;

    public TintTextView agreementText,privacyText;
    public TextView agreeText;
    public LinearLayout agreeLayout;
    public TintButton loginButton,submitButton;

    public RespRegister registerResp;

    @Override
    public final int getLayoutId() {
        return R.layout.registerfragment2;
    }


    /**
     * Enqueues {"serviceid":"Register","dataList":[{...}]} with device id, login name, password,
     * email, a fixed star value, package name and registerType "0". The reply reaches the
     * TaskHolder built with this activity, username, password and 6, through two CallbackWrapper
     * layers given RespRegister.class.
     */
    public final void register(String username,String password,String email)
    {
        showLoadingDelayed("");
        WnlApi.getInstance();
        TaskHolder callback = new TaskHolder(this, username, password, 6);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "Register");
            params.put("imei", AppUtils.getDeviceId(Dispatcher.requireAppContext()));
            params.put("loginName", username);
            params.put("password", password);
            params.put("email", email);
            params.put("star", "天蝎座");
            params.put("sorceApp", Dispatcher.requireAppContext().getPackageName());
            params.put("registerType", "0");
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "https://api.calendar.example/api/reportsCatacory/Register.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespRegister.class, 11, false)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户注册");
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        emailEdit = findViewById(R.id.et_email);
        agreeLayout = findViewById(R.id.llCb);
        loginButton = findViewById(R.id.btnLogin);
        agreeText = findViewById(R.id.cb_logintxt);
        agreementText = findViewById(R.id.tv_agreement);
        privacyText = findViewById(R.id.tv_PrivacyAgreement);
        submitButton = findViewById(R.id.submit);
        helpImage = findViewById(R.id.imgWenhao);

        submitButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        helpImage.setOnClickListener(this);

        usernameEdit.setVisibility(View.VISIBLE);
        passwordEdit.setVisibility(View.VISIBLE);
        emailEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.agreement, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            // The R.id.share item from the agreement menu opens the user agreement page rather
            // than sharing anything.
            case R.id.share:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/agreement-wnl.html", "");
                break;

            default:
                break;
        }
        // The superclass still receives every item, including home after finish has been called.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_logintxt:
            case R.id.btnLogin:
                // A non-focusable login button means not yet agreed. Clicking while it is
                // focusable makes it non-focusable again and restyles it, so agreement is
                // withdrawn.
                if(!loginButton.isFocusable()) {
                    // Not yet agreed: ask for the privacy agreement first
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    // The dialog target is built with 15 and this activity, using the
                    // ActionDispatcher from app.almanac rather than the one AcRegister uses.
                    dialog.target = new app.almanac.ActionDispatcher(15, this);
                    dialog.build().show();
                }else {
                    loginButton.setFocusable(false);
                    loginButton.setBackgroundResource(R.drawable.setbtn);
                }
                break;
            case R.id.tv_PrivacyAgreement:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/privacy-wnl.html", "");
                break;
            case R.id.tv_agreement:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/agreement-wnl.html", "");
                break;

            case R.id.submit:
                if(!loginButton.isFocusable()) {
                    PrivacyDialog dialog = new PrivacyDialog(this);
                    // Without agreement the target is a MultiCallback built with 16, and no field
                    // is read.
                    dialog.target = new MultiCallback(16,this);
                    dialog.build().show();
                }else {
                    // Trimmed values are validated and passed on, so surrounding spaces never
                    // reach the request.
                    String username = usernameEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    String email = emailEdit.getText().toString().trim();

                    // Checks stop at the first failure with a toast: username, empty password,
                    // password characters, empty email, then email format.
                    if (username.equals("")) {
                        ToastUtil.show("请输入用户名");
                        return;
                    }

                    if (password.equals("")) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    // The password must be one or more ASCII letters or digits, so "abc123" passes
                    // while "abc_12" fails.
                    if (!password.matches("^[A-Za-z0-9]+$")){
                        ToastUtil.show("密码为数字或者字母");
                        return;
                    }
                    if (email.equals("")) {
                        ToastUtil.show("请输入邮箱");
                        return;
                    }
                    if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                        ToastUtil.show("请输入正确的邮箱");
                        return;
                    }
                    register(username, password, email);
                }
                break;
            case R.id.imgWenhao:
                // The help text suggests a QQ number with @qq.com as the email; its example
                // address passes the email check above.
                ConfirmDialog confirmDialog = new ConfirmDialog(this,"请输入电子邮箱来注册账号或登录。如果你没有电子邮箱，可以输入QQ号，后缀加上@qq.com来使用QQ邮箱注册。\n" +
                        "\n" +
                        "例如：12345678@qq.com","");
                confirmDialog.listener = new DefaultPanelState();
                confirmDialog.build().show();
                break;

            default:
                break;
        }
    }
}
