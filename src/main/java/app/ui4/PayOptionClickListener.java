/*
 * Starts a purchase when a payment option row is tapped. Options whose state is not 1 only show an
 * "unavailable" toast. For a usable option, buyMonth is stored on the hosting VipPayDialog, then
 * payMethod picks the route. Methods 1 and 2 show a loading message and pass a shortened product
 * name, a request number and the amount to PaymentLauncher or AdLoader with a PayResultCallback.
 * Method 3 flags the dialog and, for a signed-in user, asks UserApi to add points.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.net.callback.UserApi;
import app.pay.AdLoader;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.ui2.TextFormatter;
import payment.PaymentLauncher;
import app.work.migration.ToastUtil;

public final class PayOptionClickListener implements View.OnClickListener {
    public final PayTypeViewHolder owner;
    public final RespBusiness.PayType payType;
    public final String payMethod;
    public final int amount;

    public PayOptionClickListener(PayTypeViewHolder holder, RespBusiness.PayType payType, String payMethod, int amount) {
        this.owner = holder;
        this.payType = payType;
        this.payMethod = payMethod;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        PayTypeViewHolder holder = this.owner;
        holder.getClass();
        RespBusiness.PayType payType = this.payType;
        if (payType.getState() == 1) {
            PayAdapter adapter = holder.adapter;
            // Recorded on the host before any route runs, so it is also set for method 3 and for
            // unknown methods.
            adapter.host.selection = payType.getBuyMonth();
            String method = this.payMethod;
            int amount = this.amount;
            String orderId = "";
            if ("1".equals(method)) {
                VipPayDialog dialog = adapter.host;
                dialog.getClass();
                Activity context = TextFormatter.getActivity(dialog);
                String name = payType.getName();
                dialog.showLoading("安全支付进行中...");
                // Names longer than 16 characters are cut to 14 plus "...", so 20 characters
                // become 17. Names of 16 or fewer pass through unchanged. A null or empty name
                // leaves orderId empty.
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 16) {
                        orderId = name.substring(0, 14) + "...";
                    } else {
                        orderId = name;
                    }
                }
                // The request number joins the host's isLogin value with the current timestamp
                // from TimeAndVipUtil.
                String requestNo = "" + dialog.isLogin + "" + TimeAndVipUtil.currentTimestamp();
                // PayResultCallback gets 1 on this route and 0 on the AdLoader route, so the two
                // routes build distinct callbacks.
                PaymentLauncher.pay(context, orderId, requestNo, amount, new PayResultCallback(dialog, 1));
            } else if ("2".equals(method)) {
                VipPayDialog dialog = adapter.host;
                dialog.getClass();
                Activity context = TextFormatter.getActivity(dialog);
                String name = payType.getName();
                dialog.showLoading("安全支付进行中...");
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 16) {
                        orderId = name.substring(0, 14) + "...";
                    } else {
                        orderId = name;
                    }
                }
                String requestNo = "" + dialog.isLogin + "" + TimeAndVipUtil.currentTimestamp();
                AdLoader.placeOrder(context, orderId, requestNo, amount, new PayResultCallback(dialog, 0));
            } else if ("3".equals(method)) {
                VipPayDialog dialog = adapter.host;
                // Set before the login check, so it stays true even when no points request is
                // sent.
                dialog.idenPayInfo = true;
                int loginId = dialog.isLogin;
                if (loginId != 0) {
                    Activity context = TextFormatter.getActivity(dialog);
                    // The request number is the login id, an underscore and the current
                    // milliseconds, for example 42_ followed by the epoch millis.
                    String requestNo = loginId + "_" + System.currentTimeMillis();
                    UserApi.addPoints(dialog, context, dialog.isLogin, requestNo, amount, "");
                }
            }
        } else {
            ToastUtil.show("暂时没法使用，请稍后再试");
        }
    }
}
