/*
 * Runs the phone-based password reset. The user enters an 11-character phone number, requests an
 * SMS code, then submits the phone and code to a MsgCode_wnl_check service. The commit button is
 * gated by a RequiredFieldsWatcher over both inputs. An ActivityWatcherCleaner registered on the
 * Application is given this activity and that watcher. The register link switches to AcRegister
 * and closes this screen, and a result for request 1000 also closes it.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.core.impl.PageTag;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.almanac.util.ActivityWatcherCleaner;
import com.galbetia.almanac.util.RequiredFieldsWatcher;
import com.galbetia.wnl.widget.RegexEditText;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.dispatch3.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;
import net.jalvovia.HttpClient;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class AcForgetPass extends BaseActivity {
    public RegexEditText phoneInput;
    public TintButton countdownButton;
    public AppCompatEditText codeInput;
    public TextView registerLink;
    // Holds the values last read from the inputs at click time; both stay empty until a button is
    // clicked.
    public String phone = "";
    public String code = "";
    public TintButton commitButton;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        TintLinearLayout toolbarView = findViewById(R.id.ll_toolbar);
        phoneInput = findViewById(R.id.et_register_phone);
        countdownButton = findViewById(R.id.cv_register_countdown);
        codeInput = findViewById(R.id.et_register_code);
        registerLink = findViewById(R.id.tv_register);
        commitButton = findViewById(R.id.btn_password_forget_commit);
        setTitle("忘记密码");
        countdownButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        // Both inputs become the watcher's required fields, which decide whether the commit button
        // is enabled.
        ArrayList inputList = new ArrayList();
        inputList.add(phoneInput);
        inputList.add(codeInput);
        TintButton submitButton = commitButton;
        PageTag listener = new PageTag(6, this);
        RequiredFieldsWatcher fieldsWatcher = new RequiredFieldsWatcher();
        // A layout without the commit button fails here with IllegalArgumentException.
        if (submitButton == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        fieldsWatcher.button = submitButton;
        ArrayList currentInputs = fieldsWatcher.requiredFields;
        // If the watcher already has a list, the inputs are appended to it; otherwise this list is
        // used directly.
        if (currentInputs == null) {
            fieldsWatcher.requiredFields = inputList;
        } else {
            currentInputs.addAll(inputList);
        }
        Iterator inputIterator = inputList.iterator();
        while (inputIterator.hasNext()) {
            TextView input = (TextView) inputIterator.next();
            input.addTextChangedListener(fieldsWatcher);
        }
        // Sets the button's initial state before any text change arrives.
        fieldsWatcher.updateButtonState();
        fieldsWatcher.target = listener;
        Application application = this.getApplication();
        // The cleaner is registered on the Application with this activity and the watcher, so it
        // receives lifecycle callbacks for every activity.
        ActivityWatcherCleaner cleaner = new ActivityWatcherCleaner();
        cleaner.trackedActivity = this;
        cleaner.watcher = fieldsWatcher;
        application.registerActivityLifecycleCallbacks(cleaner);
        // The phone input also gets an InputWatcher bound to this activity.
        InputWatcher watcher = new InputWatcher(0, this);
        phoneInput.addTextChangedListener(watcher);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.forgetpassfragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Both buttons check the phone the same way. Empty input shows one toast and any length
        // other than 11 shows another; a 10-digit entry, for example, stops here and sends
        // nothing.
        if (viewId == R.id.cv_register_countdown) {
            phone = phoneInput.getText().toString();
            int phoneLength;
            if ((TextUtils.isEmpty(phone))) {
                ToastUtil.show("手机号码不能为空");
                return;
            }
            phoneLength = phone.length();
            if (phoneLength != 11) {
                ToastUtil.show("手机号输入不正确");
                return;
            }
            String phoneNumber = phone;
            String mContext = "验证码获取中...";
            showLoadingDelayed(mContext);
            WnlApi api = WnlApi.getInstance();
            ActionDispatcher dispatcher = new ActionDispatcher(11, this);

            api.getClass();
            // Requests an SMS code for this number after the loading message is shown. The reply
            // goes to an ActionDispatcher bound to this activity.
            WnlApi.sendSmsCode(1, dispatcher, phoneNumber);
            return;
        }
        if (viewId == R.id.btn_password_forget_commit) {
            phone = phoneInput.getText().toString();
            boolean emptyPhone = TextUtils.isEmpty(phone);
            if (emptyPhone) {
                ToastUtil.show("手机号码不能为空");
                return;
            }
            int phoneLength = phone.length();
            if (phoneLength != 11) {
                ToastUtil.show("手机号输入不正确");
                return;
            }
            // The code is read and checked only after the phone passes.
            code = codeInput.getText().toString();
            boolean emptyCode = TextUtils.isEmpty(code);
            if (emptyCode) {
                ToastUtil.show("请输入验证码");
                return;
            }
            String phoneNumber = phone;
            String verificationCode = code;
            String mContext = "";
            showLoadingDelayed(mContext);
            WnlApi api = WnlApi.getInstance();
            CallbackWrapper callback = new CallbackWrapper(this, phoneNumber, verificationCode, 3);

            api.getClass();
            // The body is {serviceid, dataList: [{phone, msgCode}]}. A JSONException is only
            // printed, and the request is sent with whatever was filled.
            JSONObject mObj = new JSONObject();
            JSONObject json = new JSONObject();
            JSONArray mArray = new JSONArray();
            try {
                String id = "MsgCode_wnl_check";
                mObj.put("serviceid", id);
                json.put("phone", phoneNumber);
                json.put("msgCode", verificationCode);
                mArray.put(0, json);
                mObj.put("dataList", mArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://api.calendar.example/svc/reportsCatacory/MsgCode_wnl_check.action?";
            HttpClient client = HttpClient.getInstance();
            // The reply is parsed as BaseRespBean and passed to the CallbackWrapper that was built
            // with this phone and code.
            client.enqueueRequest(RequestBuilder.buildRequestWithInfo(mObj, url),
                    new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
            return;
        }
        if (viewId == R.id.tv_register) {
            openActivity(AcRegister.class);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Request 1000 closes this screen whatever the result code.
        if (request == 1000) {
            finish();
        }
    }

}
