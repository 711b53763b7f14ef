/*
 * Shows a bottom sheet listing membership pay options in a horizontal list. The constructor fills
 * two built-in one-year options at once and then requests business config "3" from WnlApi;
 * bindBusiness applies a returned business record, either replacing the title, texts and options
 * or dismissing the sheet. A user with login id 0 is sent to the login screen. onSuccess starts an
 * order through requestPayOrder, and showLoading and hideLoading keep a count of pending loads.
 */
package app.ui4;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.almanac2.ClickDispatcher;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import app.net.callback.SuccessListener;
import helper.DialogHelper;
import runnable.DelayedLoading;
import settings.AppSettings;

import java.util.ArrayList;

// dialog_actionapp2 (会员支付)
public final class VipPayDialog extends BaseDialog implements SuccessListener {

    public LoadingDialog dialogLoading;
    /**
     * Count of pending loads: showLoading raises it, and hideLoading lowers it but never below
     * zero.
     */
    public int readyCount;
    /**
     * Index of the chosen option, passed as the pay mode when an order is requested; starts at 0.
     */
    public int selection = 0;
    public boolean idenPayInfo = false;

    /**
     * Login id read once at construction, so a later login does not change it; 0 counts as logged
     * out.
     */
    public final int isLogin;
    public final PayAdapter adapter;

    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvDiscount;
    public final WrapRecyclerView wrvPay;
    public final RecyclerViewScrollBar scrollBar;

    public VipPayDialog(Activity activity) {
        super(activity);
        setContentLayout(R.layout.dialog_actionapp2);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        tvTitle = (TextView) findView(R.id.tvTitle);
        tvContent = (TextView) findView(R.id.tv_content);
        tvDiscount = (TextView) findView(R.id.tv_discount_desc);
        wrvPay = (WrapRecyclerView) findView(R.id.wrvPay);
        scrollBar = (RecyclerViewScrollBar) findView(R.id.scrollBar);

        TextView tvKefu = (TextView) findView(R.id.tvKefu);
        tvKefu.setOnClickListener(new ClickDispatcher(13, this));

        wrvPay.setLayoutManager(new LinearLayoutManager(DialogHelper.getActivity(this), LinearLayoutManager.HORIZONTAL, false));
        wrvPay.setHasFixedSize(true);
        adapter = new PayAdapter(this, DialogHelper.getActivity(this));
        wrvPay.setAdapter(adapter);
        isLogin = AppSettings.INSTANCE.getLoginId();
        // Runs only after the adapter and text views are assigned, since it writes to them, so the
        // list is filled before any network reply arrives.
        setDefaultData();
        WnlApi.getInstance().getBusiness("3", new BusinessCallback(this));
        if (isLogin == 0) {
            DialogHelper.openActivity(this, AcLogin.class);
        }
    }

    public static void bindBusiness(VipPayDialog self, RespBusiness.Business business) {
        String mode = business.getDiscount();
        // A discount value of "2" clears activation and closes the sheet without touching its
        // views; any other value is also stored as the adapter's pay mode.
        if ("2".equals(mode)) {
            AppSettings.INSTANCE.setActivation("0");
            self.dismiss();
            return;
        }
        if (!TextUtils.isEmpty(business.getTitle())) {
            self.tvTitle.setText(business.getTitle());
        }
        self.tvContent.setText(AppUtils.limitText(18, business.getContent()));
        self.tvDiscount.setVisibility(View.VISIBLE);
        self.tvDiscount.setText(AppUtils.limitText(18, business.getDiscount_desc()));
        ArrayList<RespBusiness.PayType> payTypes = business.get_list();
        // A null or empty option list restores the built-in options and texts, which keeps only a
        // title set above.
        if (payTypes == null || payTypes.isEmpty()) {
            self.setDefaultData();
            return;
        }
        self.adapter.payMode = mode;
        self.adapter.setItems(payTypes);
        self.scrollBar.scheduleAttach(self.wrvPay);
    }

    /**
     * Builds a 12-month option with price 12000 and discounted price 10800, a difference of 1200,
     * in state 1 and tagged with the given mode.
     */
    public static RespBusiness.PayType createPayType(String mode) {
        RespBusiness.PayType t = new RespBusiness().new PayType();
        t.setName("1年会员");
        t.setPaydesc("限时优惠");
        t.setType(mode);
        t.setState(1);
        t.setBuyMonth(12);
        t.setDiscount_pirce(10800);
        t.setPrice(12000);
        return t;
    }

    public final void requestPayOrder(int orderType, int payMode) {
        this.showLoading("");
        WnlApi.getInstance().modifyUserPaid(orderType, payMode, new RefreshCallback(this));
    }

    public final void setDefaultData() {
        tvContent.setText(AppUtils.formatText("《子平真诠》《滴天髓》等命理书籍智慧指引，准确率高达98.9%！"));
        tvDiscount.setVisibility(View.VISIBLE);
        tvDiscount.setText(AppUtils.formatText("1、限时优惠，激活后不限测算人数；"));
        ArrayList<RespBusiness.PayType> payTypes = new ArrayList<>();
        // The two built-in options differ only in their type, "1" and "2".
        payTypes.add(createPayType("1"));
        payTypes.add(createPayType("2"));
        adapter.payMode = "1";
        adapter.setItems(payTypes);
        scrollBar.scheduleAttach(wrvPay);
    }

    // Counts the request and posts the loading indicator after a short delay.
    public final void showLoading(String msg) {
        // The count rises before the view check, so it grows even when there is no view to post
        // on; the indicator is posted after 200 ms.
        readyCount++;
        if (contentView == null) return;
        contentView.postDelayed(new DelayedLoading(9, this, msg), 200L);
    }

    public final void hideLoading() {
        if (readyCount > 0) readyCount--;
        Dialog loading = this.dialogLoading;
        if (loading != null && loading.isShowing()) {
            this.dialogLoading.dismiss();
        }
    }

    @Override
    public final void onSuccess() {
        // Orders only when pay info is marked ready and the login id captured at construction is
        // non-zero; that id serves as the order type and selection as the pay mode.
        if (this.idenPayInfo && this.isLogin != 0) {
            AppSettings.INSTANCE.setActivation("0");
            this.requestPayOrder(this.isLogin, this.selection);
        }
    }

    public final boolean isActivityAlive() {
        Activity a = DialogHelper.getActivity(this);
        // False when the dialog has no activity or the activity is finishing.
        return a != null && !a.isFinishing();
    }
}
