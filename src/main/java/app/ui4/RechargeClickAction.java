/*
 * Purchase button handler on PointsPage. The item's price must be a digit string and is compared
 * with the logged-in user's points. Too few points closes the page and opens AcRecharge. Enough
 * points charges the price through UserApi.addPoints with a negative amount, using the activity
 * and session id of the SendCardFragment reached through the page's presenter.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.almanac3.DialogHolder;
import app.almanac3.LifuClickListener;
import app.almanac3.SendCardFragment;
import app.almanac3.RecordDeleteConfirmListener;
import app.base.LoadingDialog;
import app.net.callback.UserApi;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.almanac.util.AppUtils;

public final class RechargeClickAction implements View.OnClickListener {
    public final PointsPage owner;

    public RechargeClickAction(PointsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PointsPage page = this.owner;
        String price = page.item.getPrice();

        // Empty or non-digit prices only show a try-later toast.
        if (!TextUtils.isEmpty(price) && AppUtils.isDigits(price)) {
            int points = Integer.parseInt(price);

            int userPoints = page.loginBean.getPoints();
            // For example, a price of "30" with 20 points opens recharge, while 50 points leads to
            // a charge of -30.
            if (userPoints < points) {
                page.dismiss();
                ToastUtil.show("积分不足，请先充值");
                Intent intent = new Intent();
                Activity activity = TextFormatter.getActivity(page);
                intent.setClass(activity, AcRecharge.class);
                TextFormatter.getActivity(page).startActivity(intent);
            }
            else {
                DialogHolder presenter = page.presenter;
                LoadingDialog loadingDialog = page.dialog;
                presenter.getClass();
                // The charge result goes to a listener built from the presenter and the page's
                // loading dialog.
                RecordDeleteConfirmListener callback2 = new RecordDeleteConfirmListener(presenter, loadingDialog);
                LifuClickListener listener = presenter.inner;
                SendCardFragment fragment = listener.holder.adapter.owner;

                Activity activity2 = fragment.activity;
                int sessionId = fragment.sessionId;
                // Joins the fragment's session id, an underscore and the current time in
                // milliseconds.
                String pointSessionId = sessionId + "_" + System.currentTimeMillis();

                UserApi.addPoints(callback2, activity2, sessionId, pointSessionId, -points, "购买" + listener.lifu.getTitle());
            }
        }
        else {
            ToastUtil.show("稍后再试");
        }
    }
}
