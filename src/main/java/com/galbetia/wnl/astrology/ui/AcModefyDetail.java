/*
 * An activity that edits one profile field, chosen by the "type" extra and prefilled from the
 * "name" extra. onCreate matches the type against six fixed strings to set the title, the hint and
 * the input style, and reads the user id from AppSettings. The title-bar save button calls
 * onRightClick, which trims and checks the input and passes it to modifyUser in the argument slot
 * for that field, with every other slot empty. modifyUser builds a JSON request whose single
 * dataList entry holds the user id plus the non-empty fields, and queues it with a
 * ModifyDetailCallback that receives all six values.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import settings.AppSettings;
import app.base.BaseActivity;
import net.jalvovia.HttpClient;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;

@SuppressLint("NewApi")
public class AcModefyDetail extends BaseActivity {
    /**
     * Anything other than the six type strings checked below leaves the default title and plain
     * text input, and saving then sends nothing.
     */
    public String fieldType = "";
    public String originalValue = "";
    /**
     * Holds the trimmed text from the most recent save attempt that reached a field check.
     */
    public String inputValue;
    public EditText inputEdit;
    public TextView hintView;
    public int userId;
    public BaseRespBean saveResponse;

    @Override
    public final int getLayoutId() {
        return R.layout.modefydetailactivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改信息");
        hintView = findViewById(R.id.tv_content);
        inputEdit = findViewById(R.id.et_content);
        // The intent must carry a "type" extra: when it is missing, fieldType is null and the
        // equals checks below throw.
        originalValue = getIntent().getStringExtra("name");
        fieldType = getIntent().getStringExtra("type");
        inputEdit.setText(originalValue);
        // Plain text is the default here, and the phone, QQ and signature branches replace it.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        if (fieldType.equals("邮箱")) {
            setTitle("修改邮箱");
            hintView.setText("请输入您的邮箱，邮箱方便以后找回密码");
        } else if (fieldType.equals("手机")) {
            setTitle("绑定手机号");
            hintView.setText("请输入您的手机号码");
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (fieldType.equals("个性签名")) {
            setTitle("修改个性签名");
            // The signature field gets a fixed height of 300 pixels and top-left, multi-line
            // wrapping text instead of a single line.
            inputEdit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            inputEdit.setGravity(Gravity.TOP | Gravity.LEFT);
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            inputEdit.setSingleLine(false);
            inputEdit.setHorizontallyScrolling(false);
            hintView.setText("请输入您的个性签名");
        }else if (fieldType.equals("昵称")) {
            setTitle("修改昵称");
            hintView.setText("请输入您的称呼");
        }else if (fieldType.equals("QQ")) {
            setTitle("修改QQ号码");
            hintView.setText("请输入您的QQ号码");
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (fieldType.equals("真实姓名")) {
            setTitle("修改真实姓名");
            hintView.setText("请输入您的真实姓名");
        }
        CharSequence text = inputEdit.getText();
        // Puts the cursor after the prefilled value so typing continues at its end.
        inputEdit.setSelection((text).length());
        // Read once when the screen opens; a value of 0 makes every save stop at the login
        // message.
        userId = AppSettings.instance.getUserId();
        setTitleBarText("保存");
    }

    @Override
    public final void onRightClick(TitleBar tbTitlebar) {
        // An id of 0 means no one is logged in, so no request is built.
        if(userId == 0){
            ToastUtil.show("请先登录");
            return;
        }
        if (fieldType.equals("邮箱")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入邮箱");
                return;
            }
            modifyUser("", inputValue,"","", "", "");
        } else if (fieldType.equals("手机")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            modifyUser("", "", inputValue,"", "", "");
        }else if (fieldType.equals("个性签名")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入个性签名");
                return;
            }
            modifyUser("", "", "",  "", inputValue, "");
        }else if (fieldType.equals("昵称")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入昵称");
                return;
            }
            modifyUser(inputValue, "", "", "", "", "");
        }else if (fieldType.equals("QQ")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入QQ号");
                return;
            }
            modifyUser("", "", "", inputValue, "", "");
        }else if (fieldType.equals("真实姓名")) {
            inputValue = inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(inputValue)) {
                ToastUtil.show("请输入您的真实姓名");
                return;
            }
            // Counts UTF-16 characters, so a name of 9 characters is rejected before any request
            // is made.
            if(inputValue.length()>8){
                ToastUtil.show("真实姓名最多8个汉字");
                return;
            }
            modifyUser( "", "", "",  "", "", inputValue);
        }
    }

    @Override
    public void onClick(View v) {

    }
    //修改个人资料
    public final void modifyUser(String nickName, String email,String phoneNum,String qq,String signature, String realName) {
        // The loading indicator is shown before the request is queued.
        showLoadingDelayed("");
        // makes sure the API singleton exists
        WnlApi.getInstance();
        int userId = this.userId;
        ModifyDetailCallback xCallback = new ModifyDetailCallback(this,nickName,email,phoneNum,qq,signature,realName);

        // The body has the form {"serviceid":"ModifyUser","dataList":[{"id":...,<fields>}]}.
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            jsonObject.put("serviceid", "ModifyUser");
            object.put("id", userId);
            // Empty arguments are left out, so each request from this screen carries only the id
            // and the one edited field; for a nickname edit that is "id" plus "nickName".
            if (!TextUtils.isEmpty(nickName)) {
                object.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(email)) {
                object.put("email", email);
            }
            if (!TextUtils.isEmpty(phoneNum)) {
                object.put("phone", phoneNum);
            }
            if (!TextUtils.isEmpty(qq)) {
                object.put("QQ", qq);
            }
            if (!TextUtils.isEmpty(signature)) {
                object.put("signature", signature);
            }
            if (!TextUtils.isEmpty(realName)) {
                object.put("realName", realName);
            }
            array.put(0, object);
            jsonObject.put("dataList", array);
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still sent with whatever was put
            // before the failure.
            e.printStackTrace();
        }
        // The response is parsed into BaseRespBean through ActionDispatcher with code 11, and the
        // result goes to the callback built above.
        HttpClient.getInstance().enqueueRequest(RequestBuilder.buildRequestWithInfo(jsonObject, "https://api.calendar.example/app/reportsCatacory/ModifyUser.action?"), new CallbackWrapper(new ActionDispatcher(xCallback, BaseRespBean.class, 11, false)));
    }
}
