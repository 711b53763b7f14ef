/*
 * Screen for recommending the app to friends. `initView` binds the views, wires the share button
 * and the share-my-code view to `ActionClickListener2` modes 0 and 1, and fills the remark with
 * the fixed HTML tip. Each time the fragment becomes visible, it re-reads the login id, shows and
 * loads the user's invite-code section or hides it, and may request an advert that
 * `AdRemarkCallback` receives.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.LazyFragment;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import settings.AppSettings;

import net.csdn.roundview.RoundLinearLayout;

public class ShareFragment extends LazyFragment {
    /**
     * Lines are joined with `<br>` because the text is passed through `AppUtils.fromHtml` in
     * `initView`, where plain newlines would collapse.
     */
    public final String shareTip = "如何推荐给朋友？" +
            "<br>1、在各大应用市场搜索“晴川日历”下载" +
            "<br>2、扫描或者识别二维码下载" +
            "<br>3、点击我的页面—>填写邀请码" +
            "<br>如果您觉得这款应用还不错，帮我们分享一下！" +
            "<br>自愿分享，不强制要求，感谢您的支持！";

    public TintTextView shareButton;

    public LinearLayout myCodeAllLayout;
    public RoundLinearLayout myCodeLayout;
    public TextView myCodeView;
    public TintTextView shareMyCodeView;
    public TintTextView shareView1;
    public TintTextView shareView2;
    public TextView shareView3;
    public TextView remarkView;

    /**
     * Refreshed from `AppSettings` on every visible event; 0 means no logged-in user.
     */
    public int userId;
    public RespLogin respLogin;
    public RespLogin.LoginBean loginBean;

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            userId = AppSettings.instance.getLoginId();
            if (userId != 0) {
                myCodeAllLayout.setVisibility(View.VISIBLE);
                // The same id is passed as both arguments; the reply goes to `MyCodeCallback`,
                // which holds this fragment.
                WnlApi.getInstance().getUserInfo(userId, userId, new MyCodeCallback(this));
            } else {
                myCodeAllLayout.setVisibility(View.GONE);
            }
            // The `wn_sharemsg` advert is requested only when `shouldShowWarning` is true;
            // otherwise the remark keeps the tip set in `initView`.
            if (TimeAndVipUtil.shouldShowWarning()) {
                WnlApi.getInstance().getAdvertList("wn_sharemsg", new AdRemarkCallback(this));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_down;
    }

    @Override
    public final void initView() {
        shareButton = (TintTextView) findViewById2(R.id.sbShare);
        myCodeAllLayout = (LinearLayout) findViewById2(R.id.llMyCodeAll);
        myCodeLayout = (RoundLinearLayout) findViewById2(R.id.llMyCode);
        myCodeView = (TextView) findViewById2(R.id.tvMyCode);
        shareMyCodeView = (TintTextView) findViewById2(R.id.tvShareMyCode);
        shareView1 = (TintTextView) findViewById2(R.id.tvShare1);
        shareView2 = (TintTextView) findViewById2(R.id.tvShare2);
        shareView3 = (TextView) findViewById2(R.id.tvShare3);
        remarkView = (TextView) findViewById2(R.id.tvRemark);

        shareButton.setOnClickListener(new ActionClickListener2(this, 0));
        shareMyCodeView.setOnClickListener(new ActionClickListener2(this, 1));

        remarkView.setText(AppUtils.fromHtml(shareTip));
    }
}
