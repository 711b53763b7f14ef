/*
 * Handles a tap on a reward or ad entry. It first stores the current user id on the host and sends
 * users with id zero to the login screen. When the message title equals one fixed text, it builds
 * and shows a centered action dialog. Otherwise it shows the reward dialog from RewardFragment
 * with a remark and a count taken from this listener's amount.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.ui4.ActionDialog;
import app.misc.DialogClickCallback;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundTextView;

import settings.AppSettings;

public final class AdClickListener7 implements View.OnClickListener {

    public final RewardViewHolder owner;
    public final RespAd.AdMsg msg;
    public final String amount;

    public AdClickListener7(RewardViewHolder owner, RespAd.AdMsg msg, String amount) {
        this.owner = owner;
        this.msg = msg;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        TaskListAdapter p = owner.parent;
        // The user id is written to the host before the check, so the host keeps the latest id
        // even when login is opened.
        p.host.selectedIndex = AppSettings.instance.getUserId();
        // Not logged in: go to the login screen
        if (p.host.selectedIndex == 0) {
            p.host.openActivity(AcLogin.class);
            return;
        }
        String a = msg.getTitle();
        if (!TextUtils.isEmpty(a) && a.equals("随缘支持")) {
            ActionDialog dialog = new ActionDialog(p.host.activity, 2);
            dialog.setContentLayout(R.layout.dialog_dashang2);
            dialog.setAnimStyle(R.style.IOSAnimStyle);
            dialog.setGravity(Gravity.CENTER);
            dialog.inputView = dialog.findViewById(R.id.content);
            dialog.listView = dialog.findViewById(R.id.cancel);
            dialog.confirmView = dialog.findViewById(R.id.sure);
            ((RoundTextView) dialog.listView).setOnClickListener(dialog);
            ((TintTextView) dialog.confirmView).setOnClickListener(dialog);
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) dialog.context.getSystemService(dialog.context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // The width is 90% of the screen; for example, a 1080-pixel-wide display gives 1080 *
            // 9 / 10 = 972 pixels.
            dialog.setWidth(dm.widthPixels * 9 / 10);
            // closeView holds a callback built with code 9, this listener and the title, set
            // before create() and show().
            dialog.closeView = new DialogClickCallback(9, this, a);
            android.app.Dialog d = dialog.create();
            d.show();
            return;
        }
        // "8.8" is used unless the message's remark passes AppUtils.isValidRemark.
        String remark = "8.8";
        if (AppUtils.isValidRemark(msg.getRemark())) {
            remark = msg.getRemark();
        }
        // An amount of "5" sets pendingCount to 5, while null, "" or "abc" reset it to 0.
        if (!TextUtils.isEmpty(amount) && AppUtils.isNumeric(amount)) {
            p.host.pendingCount = Integer.parseInt(amount);
        } else {
            p.host.pendingCount = 0;
        }
        RewardFragment.showDialog(p.host, msg.getTitle(), remark, p.host.pendingCount);
    }
}
