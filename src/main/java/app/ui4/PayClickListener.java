/*
 * Starts a membership purchase for one pay option on behalf of the VipPayDialog2 that owns the
 * adapter. Only options with state 1 go ahead; any other state shows a toast. The channel string
 * picks the path: "1" and "2" show a loading message and send the price and order id to one of two
 * payment launchers, while "3" spends points through UserApi. The price is the full price when the
 * dialog's selected type is "0" and the discount price otherwise.
 */
package app.ui4;

import app.net.callback.UserApi;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class PayClickListener implements android.view.View.OnClickListener {
    public final PayTypeViewHolder2 presenter;
    public final RespBusiness.PayType payType;
    public final String channel;

    public PayClickListener(PayTypeViewHolder2 presenter, RespBusiness.PayType payType, String channel) {
        this.presenter = presenter;
        this.payType = payType;
        this.channel = channel;
    }

    @Override
    public final void onClick(android.view.View view) {
        PayTypeViewHolder2 ph = presenter;
        ph.getClass();
        RespBusiness.PayType pt = payType;
        if (pt.getState() == 1) {
            VipPayDialog2 dialog = ph.adapter.owner;
            int price;
            if (dialog.payAdapter.selectedType.equals("0")) {
                price = pt.getPrice();
            } else {
                price = pt.getDiscount_pirce();
            }
            // pageIndex is set to the option's month count before any channel runs, so it changes
            // even when the channel matches no branch.
            dialog.pageIndex = pt.getBuyMonth();
            String title = "加入会员大家庭";
            int userId = dialog.userId;
            if ("1".equals(channel)) {
                android.app.Activity activity = app.ui2.TextFormatter.getActivity(dialog);
                String rawTitle = pt.getName();
                dialog.scheduleLoad("安全支付进行中...");
                // The payment title defaults to the fixed membership text; a name over 16
                // characters is cut to 14 plus "...", so a 20-character name becomes 17
                // characters.
                if (!android.text.TextUtils.isEmpty(rawTitle)) {
                    if (rawTitle.length() > 16) {
                        title = rawTitle.substring(0, 14) + "...";
                    } else {
                        title = rawTitle;
                    }
                }
                // The order id is built by UiHelper.concatInt from the user id and then ends with
                // the current timestamp; channel "2" builds it the same way.
                String orderId = UiHelper.concatInt(userId, "wnlzy", "v").append(TimeAndVipUtil.currentTimestamp()).toString();
                payment.PaymentLauncher.pay(activity, title, orderId, price,
                        new PayResultHandler(dialog, 0));
            } else if ("2".equals(channel)) {
                android.app.Activity activity2 = app.ui2.TextFormatter.getActivity(dialog);
                String rawTitle2 = pt.getName();
                dialog.scheduleLoad("安全支付进行中...");
                if (!android.text.TextUtils.isEmpty(rawTitle2)) {
                    if (rawTitle2.length() > 16) {
                        title = rawTitle2.substring(0, 14) + "...";
                    } else {
                        title = rawTitle2;
                    }
                }
                String orderId2 = UiHelper.concatInt(userId, "wnlzy", "v").append(TimeAndVipUtil.currentTimestamp()).toString();
                app.pay.AdLoader.placeOrder(activity2, title, orderId2, price,
                        new PayResultHandler(dialog, 1));
            } else if ("3".equals(channel)) {
                // hasMore is set even when userId is 0, in which case no points request is sent.
                dialog.hasMore = true;
                if (userId != 0) {
                    android.app.Activity activity3 = app.ui2.TextFormatter.getActivity(dialog);
                    UserApi.addPoints(dialog, activity3,
                            dialog.userId,
                            userId + "_" + System.currentTimeMillis(),
                            price, "加入会员大家庭");
                }
            }
        } else {
            app.work.migration.ToastUtil.show("暂时无法使用，请稍后再试");
        }
    }
}
