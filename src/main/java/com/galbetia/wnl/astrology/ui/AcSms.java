/*
 * Binds a new phone number to the account by SMS code. The current number arrives in the "name"
 * extra and is shown only when it is non-empty. The get-code button validates the typed number,
 * saves it in phone, requests a code and starts the countdown on the button. The submit button
 * then posts a BindPhone request with that saved number, the typed code and the uid from
 * AppSettings; SmsCallback handles the reply. onCreate rebinds the countdown button when
 * CountdownUtil.checkCountdown(true) returns true.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.almanac.util.CountdownUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.camera.CommonHelpers;
import app.dispatch3.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;
import net.jalvovia.HttpClient;
import settings.AppSettings;

public class AcSms extends BaseActivity implements View.OnClickListener {
    /**
     * phone is assigned in the get-code branch. Submit reads this field, not the input box.
     * oldPhone is the number passed in through the "name" extra.
     */
    String phone="",code="",oldPhone="";
    TextView currentPhoneView;
    EditText phoneInput,codeInput;
    public TintButton codeButton,submitButton;
    
    @Override
    public int getLayoutId() {
        return R.layout.ac_sms;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout titleBar=(TintLinearLayout) findViewById(R.id.ll_toolbar);
        currentPhoneView= findViewById(R.id.tv_phone);
        phoneInput= findViewById(R.id.et_phone);
        codeButton = findViewById(R.id.btn_getCode);
        codeInput = findViewById(R.id.et_code);
        submitButton= findViewById(R.id.btn_submit);
        setTitle("绑定手机号码");
        oldPhone=getIntent().getStringExtra("name");
        setTitleBarBackground(R.drawable.touming);
        if(!TextUtils.isEmpty(oldPhone)){
            CommonHelpers.appendAndSetText(new StringBuilder("当前手机号："),oldPhone,currentPhoneView);
            currentPhoneView.setVisibility(View.VISIBLE);
        }else {
            currentPhoneView.setVisibility(View.GONE);
        }
        if(CountdownUtil.checkCountdown(true)){
            CountdownUtil.bindCountdownButton(codeButton);
        }
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // InputWatcher code 3 watches edits to the phone input.
        phoneInput.addTextChangedListener(new InputWatcher(3,this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getCode:
                phone=phoneInput.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码");
                }else if(phone.length()!=11){
                    ToastUtil.show("手机号输入有误");
                }else if(phone.equals(oldPhone)){
                    ToastUtil.show("新号码不能和旧号码一样");
                }else {
                    sendCode(0,phone);
                    // The request is sent first, then checkCountdown(false) is called and the
                    // button is rebound. This mirrors the onCreate path that passes true.
                    CountdownUtil.checkCountdown(false);
                    CountdownUtil.bindCountdownButton(codeButton);
                }
                
                break;
            case R.id.btn_submit:
                code=codeInput.getText().toString();
                // phone is only set by a valid get-code click, so submitting before that shows the
                // enter-number prompt even if the box has text.
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码");
                }else if(TextUtils.isEmpty(code)){
                    ToastUtil.show("请输入短信验证码");
                }else {
                    String newPhone = phone;
                    String msgCode = code;
                    int uid = AppSettings.instance.getUid();
                    showLoadingDelayed("");
                    WnlApi.getInstance();
                    SmsCallback callback = new SmsCallback(this);
                    JSONObject object = new JSONObject();
                    JSONObject data = new JSONObject();
                    JSONArray array = new JSONArray();
                    try {
                        object.put("serviceid", "BindPhone");
                        data.put("phone", newPhone);
                        data.put("msgCode", msgCode);
                        data.put("uid", uid);
                        array.put(0, data);
                        object.put("dataList", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpClient.getInstance().enqueue(RequestBuilder.build(object, "http://api.almanac.example/service/reportsCatacory/BindPhone.action?"),
                            new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
                }
                break;
        }
    }
    
    /**
     * sendType becomes the "type" field of the request. The only caller here passes 0.
     */
    public void sendCode(int sendType,String phoneNumber) {
        showLoadingDelayed("");
        WnlApi.getInstance();
        // Dispatcher code 18 gets the phone number along with this activity, so the reply handler
        // knows which number the code was sent to.
        ActionDispatcher callback = new ActionDispatcher(18, this, phoneNumber);
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "MsgCode");
            data.put("phone", phoneNumber);
            data.put("type", sendType);
            array.put(0, data);
            object.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestBuilder.build(object, "http://api.almanac.example/service/reportsCatacory/MsgCode.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
    }
}
