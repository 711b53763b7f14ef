/*
 * Runs the second password-recovery form. The user enters a login name and an email, and submit
 * posts both to a GetPwd service once local checks pass. The name must be non-blank after trimming
 * and the email must match the pattern. A failed check shows a toast and sends nothing. The reply
 * is parsed as RespLogin and handed to a DispatchingCallback bound to this activity. The toolbar
 * home item closes the screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.dispatch2.DispatchingCallback;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import app.work.migration.ToastUtil;
import net.jalvovia.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class AcForgetPass2 extends BaseActivity {
    public EditText usernameInput;
    public EditText emailInput;
    public Button submitButton;
    public RespLogin loginResponse;
    public String username;
    public String email;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        String mTitle = "忘记密码";
        setTitle(mTitle);
        usernameInput = findViewById(R.id.et_username);
        emailInput = findViewById(R.id.et_email);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        usernameInput.setVisibility(View.VISIBLE);
        emailInput.setVisibility(View.VISIBLE);
        String title = "点 击 提 交";
        submitButton.setText(title);
    }

    @Override
    public final int getLayoutId() {
        int id = R.layout.forgetpassfragment2;
        return id;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.submit) {
            // Both values are trimmed and stored in the fields before validation, so the request
            // sends the trimmed text.
            String emailAddress = emailInput.getText().toString().trim();
            this.email = emailAddress;
            String username = usernameInput.getText().toString().trim();
            this.username = username;
            boolean emptyUserInput = username.equals("");
            boolean emailFormatValid;
            if (emptyUserInput) {
                ToastUtil.show("请输入用户名");
                return;
            }
            String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            emailFormatValid = this.email.matches(regex);
            if (!emailFormatValid) {
                ToastUtil.show("请输入正确的邮箱");
                return;
            } else {
                String user = this.username;
                String emailAddresses = this.email;
                String emptyMessage = "";
                showLoadingDelayed(emptyMessage);
                WnlApi api = WnlApi.getInstance();
                DispatchingCallback mDispatcher = new DispatchingCallback(10, this);
                api.getClass();
                // The body is {serviceid: GetPwd, dataList: [{loginName, email}]}. A JSONException
                // is only printed.
                JSONObject rootObject = new JSONObject();
                JSONObject dataObject = new JSONObject();
                JSONArray dataArray = new JSONArray();
                try {
                    String serviceId = "GetPwd";
                    rootObject.put("serviceid", serviceId);
                    String loginKey = "loginName";
                    dataObject.put(loginKey, user);
                    String emailValue = "email";
                    dataObject.put(emailValue, emailAddresses);
                    dataArray.put(0, dataObject);
                    String listKey = "dataList";
                    rootObject.put(listKey, dataArray);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                String apiUrl = "https://api.calendar.example/svc/reportsCatacory/GetPwd.action?";
                HttpClient httpClient = HttpClient.getInstance();
                // Sends the request; the reply is parsed as RespLogin before it reaches the
                // dispatcher.
                httpClient.enqueueRequest(RequestBuilder.buildRequestWithInfo(rootObject, apiUrl),
                        new CallbackWrapper(new CallbackWrapper(mDispatcher, RespLogin.class, 11, false)));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        int homeId = android.R.id.home;
        // Home closes the screen, and the base class still gets the item afterwards.
        if (itemId == homeId) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
