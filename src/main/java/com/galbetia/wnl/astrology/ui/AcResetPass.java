/*
 * Sets a new password for the phone number and SMS code passed in the launching intent. onCreate
 * ties both password fields to the reset button through a RequiredFieldsWatcher. It also registers
 * a lifecycle observer holding this activity and the watcher. A click on the reset button checks
 * the intent values, then the two passwords, and calls resetPassword. That method posts them
 * asynchronously to the Modefy_pwd_wnl endpoint with BaseRespBean as the reply type.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.PageTag;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.almanac.util.ActivityWatcherCleaner;
import com.galbetia.almanac.util.RequiredFieldsWatcher;
import com.galbetia.wnl.widget.PasswordEditText;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AcResetPass extends BaseActivity {
    public PasswordEditText passwordEdit;
    public PasswordEditText confirmPasswordEdit;

    /**
     * phone and msgCode are overwritten in onCreate from the intent and become null when it has no
     * extras.
     */
    public String phone = "";
    public String msgCode = "";
    public String password = "";
    public String confirmPassword = "";



    public TintButton resetButton;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_resetpass;
    }



    /**
     * Sends {"serviceid":"Modefy_pwd_wnl","dataList":[{phone, password, msgCode}]}; the reply
     * reaches the CallbackWrapper built with this activity, phone, password and 6 through two more
     * wrappers.
     */
    private void resetPassword(String phone,String msgCode,String password){
        showLoadingDelayed("");
        WnlApi.getInstance();
        CallbackWrapper callback = new CallbackWrapper(this, phone, password, 6);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "Modefy_pwd_wnl");
            params.put("phone", phone);
            params.put("password", password);
            params.put("msgCode", msgCode);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(request, "https://api.calendar.example/api/reportsCatacory/Modefy_pwd_wnl.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, BaseRespBean.class, 11, false)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        passwordEdit = findViewById(R.id.et_register_password1);
        confirmPasswordEdit = findViewById(R.id.et_register_password2);
        resetButton = findViewById(R.id.btn_password_reset_commit);
        setTitle("重置密码");
        resetButton.setOnClickListener(this);

        // Watch both password fields together with the reset button
        ArrayList<TextView> list=new ArrayList<>();
        list.add(passwordEdit);
        list.add(confirmPasswordEdit);
        TintButton button = resetButton;
        PageTag fieldsListener = new PageTag(7, this);
        RequiredFieldsWatcher watcher = new RequiredFieldsWatcher();
        // A null button stops onCreate with an IllegalArgumentException before any listener is
        // attached or any extra is read.
        if (button == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        watcher.button = button;
        // The two fields are appended to any list the watcher already holds, or become its list if
        // it has none.
        ArrayList fields = watcher.requiredFields;
        if (fields == null) {
            watcher.requiredFields = list;
        } else {
            fields.addAll(list);
        }
        // Both fields share one watcher instance, so an edit in either re-evaluates the same
        // button.
        for (TextView view : list) {
            view.addTextChangedListener(watcher);
        }
        // The button state is set once from the fields' current text, and this runs before target
        // is assigned on the next line.
        watcher.updateButtonState();
        watcher.target = fieldsListener;
        Application application = getApplication();
        ActivityWatcherCleaner cleaner = new ActivityWatcherCleaner();
        cleaner.trackedActivity = this;
        cleaner.watcher = watcher;
        // The cleaner is registered on the Application, so it receives lifecycle events of every
        // activity, with this one recorded as trackedActivity.
        application.registerActivityLifecycleCallbacks(cleaner);

        // getExtras() is null when the intent carried no extras; phone then becomes null and the
        // click handler reports it as empty.
        phone = getIntent().getExtras()==null?null:getIntent().getExtras().getString("phone");
        msgCode = getIntent().getExtras()==null?null:getIntent().getExtras().getString("msgCode");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_password_reset_commit:
                // TextUtils.isEmpty treats null and "" alike, so a missing extra lands here too.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                }

                if (phone.length() != 11) {
                    ToastUtil.show("手机号输入不正确");
                    return;
                }

                if (TextUtils.isEmpty(msgCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                // Passwords are read and trimmed only after the intent values pass, so a bad phone
                // or code leaves these fields unchanged.
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.show("请再次输入密码");
                    return;
                }

                if (!password.equals(confirmPassword)) {
                    ToastUtil.show("2次输入的密码不一致");
                    return;
                }

                resetPassword(phone, msgCode,password);
                break;

            default:
                break;
        }
    }
}
