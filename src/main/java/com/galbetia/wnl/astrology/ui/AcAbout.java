/*
 * Builds the settings screen. onCreate binds the SettingBar rows and sets the recommend switch
 * from stored preferences. It then wires each row either to this activity's onClick or to an
 * AboutClickListener or AboutLinkClickListener built with an index. onClick dispatches by view id
 * to a URL, another activity or a confirmation dialog. Each dialog's answer goes to a
 * DispatchingCallback or DialogClickListener that holds this activity. onClick is reached only
 * through the setOnClickListener(this) calls in onCreate, so the two methods must change together
 * when rows are added.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import actionbar.AlertBuilder;
import app.base.BaseActivity;
import app.dispatch2.DispatchingCallback;
import app.ui4.ConfirmDialog;
import app.ui4.SettingsDialog;
import app.dispatch3.ActionDispatcher;
import settings.AppSettings;
import storage.KeyValueStore;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.layout.SettingBar;

public class AcAbout extends BaseActivity {
    /**
     * Row views stay null until onCreate binds them; they are public, so any code reading them
     * must run after onCreate.
     */
    public SettingBar permissionBar,  disclaimerBar,backBar,versionBar,sixinBar, weltimeBar,beianBar,kefuBar;
    public SwitchButton recommendSwitch;
    public TextView recommendText;
    public SettingBar clearBar, exitBar,agreementBar,privacyBar,personBar,thirdBar,privacyBackBar;
    @Override
    public  void onClick(View view) {
        // Each case keys on a layout id; an id with no case falls to default and nothing happens.
        switch (view.getId()) {
            case R.id.sbBeian:
                AdNavigator.openWebUrl(this,"https://beian.miit.gov.cn/","APP备案信息查询");
                break;
            case R.id.sbKefu:
                openActivity(AcAbout2.class);
                break;
            case R.id.sb_Permission:
                openActivity(ActivityPermission.class);
                break;
            case R.id.sb_PrivacyAgreement_back:
                ConfirmDialog dialog = new ConfirmDialog(this, "撤回隐私政策后，我们将无法在当前设备再为您提供相应的服务，您的登录将被退出，再次启动APP需要重新授权隐私政策，请确认是否撤回?", "");
                // The dialog's answer is handed to a DispatchingCallback built with 7 and this
                // activity; this branch only shows the dialog and does nothing on its own when the
                // user answers.
                dialog.listener = new DispatchingCallback(7, this);
                dialog.build().show();
                break;
            case R.id.sb_weltime:
                new SettingsDialog(this).show();
                break;
            case R.id.sb_back:
                AlertBuilder builder = new AlertBuilder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("确定退出登录？");
                builder.setCancelable(true);
                // The same DialogClickListener and DialogCancelListener classes serve
                // AcDeleteUser's confirmation, with 1 in place of the 0 used here.
                builder.setPositiveButton("确认", new DialogClickListener(0, this));
                builder.setNegativeButton("取消", new DialogCancelListener(0));
                builder.create().show();
                break;
            case R.id.sb_sixin:
                AdNavigator.openNormalPageWithParam(this,"我的私信","");
                break;
            case R.id.sb_exit:
               // A login id of 0 is treated as not logged in. For example, id 0 shows the toast,
               // while any other value such as 42 opens AcDeleteUser. The id is not passed to that
               // screen, which reads it from the preferences again.
               if(AppSettings.prefs.getLoginId() != 0)
               {
                   Intent intent = new Intent();
                   intent.setClass(this, AcDeleteUser.class);
                   this.startActivity(intent);
               }
               else
               {
                   ToastUtil.show("您还没有登录哦");
               }
                break;
            default:
                break;
        }
    }

    @Override
    public final int getLayoutId() {
    return R.layout.ac_about;
}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("系统设置");
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        weltimeBar = this.findViewById(R.id.sb_weltime);
        sixinBar =  (SettingBar) this.findViewById(R.id.sb_sixin);
        versionBar =  (SettingBar) this.findViewById(R.id.sb_version);
        clearBar = this.findViewById(R.id.sb_clear);
        backBar = this.findViewById(R.id.sb_back);
        exitBar = this.findViewById(R.id.sb_exit);
        disclaimerBar = this.findViewById(R.id.sb_shengming);
        agreementBar = this.findViewById(R.id.sb_agreement);
        privacyBar = this.findViewById(R.id.sb_PrivacyAgreement);
        permissionBar = this.findViewById(R.id.sb_Permission);
        recommendSwitch = findViewById(R.id.sbtnRecommend);
        recommendText = findViewById(R.id.tvRecommend);
        kefuBar = findViewById(R.id.sbKefu);

        beianBar = findViewById(R.id.sbBeian);
        LinearLayout ll_view = findViewById(R.id.llView);
        personBar = findViewById(R.id.sb_person);
        thirdBar = findViewById(R.id.sb_thrid);
        privacyBackBar = findViewById(R.id.sb_PrivacyAgreement_back);

        // The stored recommend value is read with 1 as the first argument and unboxed. Any value
        // other than DEFAULT_VALUE, for example 1, turns the switch on, and 0 turns it off.
        int flag = ((Integer) ((KeyValueStore) AppSettings.prefs.store).get(1, "recommend")).intValue();
        if(flag != DEFAULT_VALUE)
        {
            recommendSwitch.setChecked(true);
        }
        else
        {
            recommendSwitch.setChecked(false);
        }
        // The listener is attached only after the initial setChecked, so restoring the saved state
        // cannot reach ActionDispatcher; later toggles go to it with 8 and this activity.
        recommendSwitch.setOnCheckedChangeListener(new ActionDispatcher(8, this));
        weltimeBar.setOnClickListener(this);
        backBar.setOnClickListener(this);
        clearBar.setOnClickListener(this);
        versionBar.setOnClickListener(this);
        permissionBar.setOnClickListener(this);
        exitBar.setOnClickListener(this);
        kefuBar.setOnClickListener(this);
        beianBar.setOnClickListener(this);
        sixinBar.setOnClickListener(this);
        privacyBackBar.setOnClickListener(this);
        // The right side of clearBar shows the cache size that AppUtils.getCacheSize reports when
        // the screen is created.
        clearBar.setRightText(AppUtils.getCacheSize(this));
        versionBar.rightText.setHint("当前版本：V"+ AppUtils.getVersionName(this));
        // These rows are handled outside onClick: each AboutClickListener carries this activity
        // and its own index, 0 to 3 here and 4 for versionBar below, and AboutLinkClickListener
        // uses 0 and 1 the same way.
        disclaimerBar.setOnClickListener(new AboutClickListener(this, 0));
        clearBar.setOnClickListener(new AboutClickListener(this, 1));
        privacyBar.setOnClickListener(new AboutClickListener(this, 2));
        agreementBar.setOnClickListener(new AboutClickListener(this, 3));

        personBar.setOnClickListener(new AboutLinkClickListener(this, 0));
        thirdBar.setOnClickListener(new AboutLinkClickListener(this, 1));

       versionBar.setOnClickListener(new AboutClickListener(this, 4));
        setTitleBarBackground(R.drawable.touming);
    }

    /**
     * The stored recommend value that leaves the switch off; AcDeleteUser declares its own
     * constant with the same value.
     */
    public static final int DEFAULT_VALUE = 0;

}
