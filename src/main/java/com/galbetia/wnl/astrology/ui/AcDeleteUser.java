/*
 * Runs the account-deletion screen. When a login id is stored, onCreate shows a loading state and
 * requests that user's info with a DeleteUserCallback holding this activity. Submitting needs both
 * checkboxes ticked. A second confirmation dialog then passes the decision to DialogClickListener
 * with 1.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import actionbar.AlertBuilder;
import app.api.WnlApi;
import app.base.BaseActivity;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintCheckBox;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import net.csdn.roundview.CircleImageView;

public class AcDeleteUser extends BaseActivity {
    public TintCheckBox deleteCheckBox1,deleteCheckBox2;
    public TextView nickNameText;
    public  TintButton submitButton;
    public CircleImageView headImage;
    public RespLogin loginInfo;
    /**
     * The login id read in onCreate; DEFAULT_VALUE (0) means no login, and then no user info is
     * requested.
     */
    public int userId;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_delete;
    }

    @Override
    public  void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The boxes are tested in order and the first unchecked one ends the click with
                // the same toast. For example, box 1 checked and box 2 unchecked still stops at
                // the second test; only both checked reaches the dialog.
                if (deleteCheckBox1.isChecked() == false)
                {
                    ToastUtil.show("请先同意以上删除账号后所造成的影响");
                    return;
                }
                else if(deleteCheckBox2.isChecked() == false)
                {
                    ToastUtil.show("请先同意以上删除账号后所造成的影响");
                    return;
                }
                else
                {
                    AlertBuilder builder = new AlertBuilder(this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("再次确认是否需要注销账号？");
                    builder.setCancelable(true);
                    // Number 1 here against 0 in the logout dialog of AcAbout; the positive
                    // listener also receives this activity.
                    builder.setPositiveButton("确认", new DialogClickListener(1, this));
                    builder.setNegativeButton("取消", new DialogCancelListener(1));
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        TintLinearLayout llHead = findViewById(R.id.ll_head);
        headImage = findViewById(R.id.head_img);
        LinearLayout llName = findViewById(R.id.ll_nickName);
        nickNameText = findViewById(R.id.nickName);
        deleteCheckBox1 = findViewById(R.id.cb_delete1);
        deleteCheckBox2 = findViewById(R.id.cb_delete2);
        submitButton = findViewById(R.id.btn_submit);

        setTitle("注销账号");
        setTitleBarBackground(R.drawable.touming);
        submitButton.setOnClickListener(this);
        userId = AppSettings.prefs.getLoginId();
        // With no login the screen shows its views without a loading indicator or request;
        // otherwise the same id is passed as both arguments of getUserInfo.
        if(userId != DEFAULT_VALUE) {
            showLoadingDelayed("");
            WnlApi.getInstance().getUserInfo(userId,userId, new DeleteUserCallback(this));
        }

    }
}
