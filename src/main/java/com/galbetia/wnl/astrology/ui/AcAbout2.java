/*
 * Shows the customer-service screen. onCreate binds seven SettingBar rows and passes them with
 * this activity to TextFormatter.setClickListeners. Two rows are hidden unless TimeAndVipUtil
 * reports the extra features enabled. For a logged-in user, onCreate also asks WnlApi about
 * messages for the gonggaoBar row. onClick opens pages directly or first shows a ConfirmDialog
 * whose result goes to a callback object built with this activity and a number from 6 to 9. Only
 * the sbWeixin branch has a fallback when opening fails.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;

import app.api.WnlApi;
import app.base.BaseActivity;
import confirm.ConfirmActionCallback;
import app.ui4.ConfirmDialog;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.ui.callback.CallbackRouter;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AcceptMessageCallback;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.SettingBar;

public class AcAbout2 extends BaseActivity {
    public SettingBar qqBar, feedbackBar, weixinBar, qqGroupBar, jingliBar,xcxBar,gonggaoBar;

    @Override
    public  void onClick(View view) {
        switch (view.getId()) {
            case R.id.sbJingli:
                // This and the other confirming cases only show the dialog; what happens on
                // confirm is decided by the callback object assigned to listener, not here.
                ConfirmDialog dialog = new ConfirmDialog(this,"客服微信号已复制，是否前往微信添加？", "");
                dialog.listener = new CallbackRouter(6, this);
                dialog.build().show();
                break;
            case R.id.sbQQ:
                ConfirmDialog wechatDialog = new ConfirmDialog(this,"请确认是否跳转到微信，打开微信在线客服？", "");
                wechatDialog.listener = new ConfirmActionCallback(7 , this);
                wechatDialog.build().show();
                break;
            case R.id.sbFeedBack:
                AdNavigator.openNormalPageWithParam(this, "建议反馈", "");
                break;
            case R.id.sbWeixin:
                // Only an exception thrown while openWebUrl runs reaches the catch; the clipboard
                // copy and toast there replace the page for that click.
                try {
                    AdNavigator.openWebUrl(this, "https://official-account.example/s/article", "添加微信公众号，客服微信");
                } catch (Exception e) {
                    // Fall back to copying the account id when the page cannot be opened
                    AppUtils.copyToClipboard(this, "service_account");
                    ToastUtil.show("复制成功,去微信添加");
                }
                break;

            case R.id.sbQQQun:
                ConfirmDialog qqGroupDialog = new ConfirmDialog(this,"请确认是否跳转到QQ？加入QQ交流群", "");
                qqGroupDialog.listener = new MultiCallback(8  , this);
                qqGroupDialog.build().show();
                break;
            case R.id.sbGonggao:
                // gonggaoBar opens the same page, with the same title and empty parameter, as
                // sixinBar in AcAbout.
                AdNavigator.openNormalPageWithParam(this, "我的私信", "");
                break;
            case R.id.sbXcx:
                ConfirmDialog miniProgramDialog = new ConfirmDialog(this,"请确认是否跳转到微信小程序？", "");
                miniProgramDialog.listener = new ActionDispatcher(9 , this);
                miniProgramDialog.build().show();
                break;
            default:
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_about2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("客服反馈");
        setTitleBarBackground(R.drawable.touming);
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        jingliBar = findViewById(R.id.sbJingli);
        feedbackBar = findViewById(R.id.sbFeedBack);
        weixinBar = findViewById(R.id.sbWeixin);
        qqGroupBar = findViewById(R.id.sbQQQun);
        qqBar = findViewById(R.id.sbQQ);
        xcxBar = findViewById(R.id.sbXcx);
        gonggaoBar = findViewById(R.id.sbGonggao);
        // This is the only call here that passes the rows together with this activity, and onClick
        // has a case for each of these seven ids.
        TextFormatter.setClickListeners(this, jingliBar, qqBar, feedbackBar, weixinBar, qqGroupBar, xcxBar, gonggaoBar);
        // When false, both rows use GONE, so they take no layout space and leave no gap; the
        // choice is made once per onCreate.
        if(TimeAndVipUtil.isExtraEnabled() == true) {
            xcxBar.setVisibility(View.VISIBLE);
            qqGroupBar.setVisibility(View.VISIBLE);
        }
        else
        {
            xcxBar.setVisibility(View.GONE);
            qqGroupBar.setVisibility(View.GONE);
        }

        SettingBar sbTotal = gonggaoBar;
        int loginId = AppSettings.prefs.getLoginId();
        // The request is skipped for login id 0, and also when the layout has no sbGonggao view so
        // findViewById returned null. For example, a logged-in id of 42 sends checkMessages(1, 42,
        // ...), and the callback receives the bar and a label string.
        if (loginId != 0 && sbTotal != null) {
            WnlApi.getInstance().checkMessages(1, loginId, new AcceptMessageCallback(this, sbTotal, "通知公告(有新消息)"));
        }
    }
}
