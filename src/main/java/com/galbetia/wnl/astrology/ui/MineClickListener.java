/*
 * Handles three clicks on the home screen, chosen by the action code given at construction. Code 0
 * shows a birthday dialog whose result goes to a BirthdayResultListener built around this
 * listener. Code 1 opens the daily page or sends the user to membership. Any other code opens the
 * detail screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui4.BaziDialog;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class MineClickListener implements View.OnClickListener {
    // 0=showBaziDialog, 1=checkFree, 2=invokeDetail
    public final int action;
    public final WnlHomeFragment fragment;

    public MineClickListener(WnlHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                BaziDialog dialog = new BaziDialog(fragment.activity);
                dialog.dialogHelper = new BirthdayResultListener(this);
                dialog.create().show();
                break;
            case 1:
                // The page opens only when isFreeActivation is true, with the fragment's
                // remarkText as its address; otherwise a tip is shown and the membership page is
                // opened.
                if (TimeAndVipUtil.isFreeActivation()) {
                    AdNavigator.openWebUrl(fragment.getActivity(), fragment.remarkText, "每日运事");
                } else {
                    ToastUtil.showTip("会员专享，请先升级会员");
                    AdNavigator.openNormalPage(fragment.getActivity(), "我的会员");
                }
                break;
            default:
                FragmentActivity activity = fragment.getActivity();
                // Unlike case 0, which uses the fragment's activity field, this branch uses
                // getActivity() as the intent's context.
                fragment.startActivity(new Intent(activity, AcMyDetail.class));
        }

    }
}
