/*
 * Bottom-anchored membership purchase sheet. The constructor wires the panel links, puts a
 * horizontal plan list on PayAdapter2 and shows two built-in yearly plans at once. It then
 * requests the business configuration; BusinessCallback2 receives the reply, and bindBusiness
 * replaces the title, text, discount note and plans. Without a user id it also opens the login
 * screen. onSuccess updates the user's paid state on the server when hasMore is set, while
 * scheduleLoad and hideLoading keep a count of pending loads.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import app.net.callback.SuccessListener;
import app.ui2.TextFormatter;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import settings.AppSettings;
import task.ScheduledLoadTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class VipPayDialog2 extends BaseDialog
        implements SuccessListener {

    public final ImageView closeButton;
    public final TextView contentView;
    public final TextView discountView;
    /**
     * Fixed at construction; onSuccess adds it to a nonzero pageIndex.
     */
    public final int pageStep;

    public final int userId;
    public final PayAdapter2 payAdapter;
    public final WrapRecyclerView payList;
    public final TextView titleView;

    public int pageIndex = 0;
    /**
     * Starts at 4; the constructor replaces it with the value it sends in the business request.
     */
    public int pageSize = 4;
    public LoadingDialog loadingDialog;
    public PayResultListener payListener;
    public final RecyclerViewScrollBar scrollBar;
    /**
     * Number of scheduleLoad calls not yet matched by hideLoading; hideLoading never lets it go
     * below 0.
     */
    public int pendingCount;
    public boolean hasMore = false;

    public VipPayDialog2(FragmentActivity activity, int i) {
        super(activity);
        this.pageStep = i;
        setContentView(R.layout.dialog_actionapp2_vip);
        setWindowAnimations(R.style.BottomAnimStyle);
        // 80 is Gravity.BOTTOM.
        setGravity(80);
        setWidth(AppUtils.getDialogWidth(activity));
        this.titleView = findViewById(R.id.tvTitle);
        this.closeButton = findViewById(R.id.imgClose);
        this.contentView = findViewById(R.id.tv_content);
        this.discountView = findViewById(R.id.tv_discount_desc);
        this.payList = findViewById(R.id.wrvPay);
        this.scrollBar = findViewById(R.id.scrollBar);
        this.closeButton.setOnClickListener(new PanelClickListener(this, 0));
        findViewById(R.id.tvKefu).setOnClickListener(new PanelClickListener(this, 1));
        findViewById(R.id.tvPrivacyAgreement).setOnClickListener(
                new PanelClickListener(this, 2));
        findViewById(R.id.tvVipxieyi).setOnClickListener(new PanelClickListener(this, 3));
        TextFormatter.getActivity(this);
        this.payList.setLayoutManager(
                new LinearLayoutManager(TextFormatter.getActivity(this), 0, false));
        this.payList.setHasFixedSize(true);
        this.payAdapter = new PayAdapter2(this, TextFormatter.getActivity(this));
        this.payList.setAdapter(this.payAdapter);
        // Read once; 0 means no logged-in user. The field is final, so a login finished after this
        // point does not change it for this dialog.
        this.userId = AppSettings.instance.getUserId();
        // The built-in plans fill the list before the network reply, so the list is never empty
        // while waiting.
        loadDefaultPlans();
        // When shouldShowWarning is true the request sends the current 4, otherwise 5; the chosen
        // value is stored back into pageSize and sent as text, for example "5".
        int yearFlag = TimeAndVipUtil.shouldShowWarning() ? this.pageSize : 5;
        this.pageSize = yearFlag;
        WnlApi.getInstance().getBusiness(yearFlag + "", new BusinessCallback2(this));
        if (this.userId == 0) {
            TextFormatter.startActivity(this, AcLogin.class);
        }
    }

    /**
     * The counter rises before the null check, so it counts the request even when nothing is
     * posted. Otherwise a ScheduledLoadTask tagged 10 runs after 200 ms.
     */
    public final void scheduleLoad(String message) {
        this.pendingCount++;
        View targetView = this.contentView;
        if (targetView == null) {
            return;
        }
        targetView.postDelayed(new ScheduledLoadTask(10, this, message), 200);
    }

    /**
     * Lowers the counter only while it is positive, and dismisses the loading dialog only if one
     * exists and is showing; it never creates one.
     */
    public final void hideLoading() {
        int count = this.pendingCount;
        if (count > 0) {
            this.pendingCount = count - 1;
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * When shouldShowWarning is true and no plan lasts 12 months, two yearly plans of types 1 and
     * 2 are inserted at the front of the caller's own list. The adapter then gets the selected
     * type and the items, and the scroll bar is attached to the list.
     */
    public final void showPayTypes(String selectedType, ArrayList<RespBusiness.PayType> payTypes) {
        if (TimeAndVipUtil.shouldShowWarning()) {
            boolean containsYearType = false;
            Iterator it = payTypes.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((RespBusiness.PayType) it.next()).getBuyMonth() == 12) {
                        containsYearType = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!containsYearType) {
                payTypes.add(0, createPayType("1"));
                payTypes.add(1, createPayType("2"));
            }
        }
        PayAdapter2 payAdapter2 = this.payAdapter;
        payAdapter2.selectedType = selectedType;
        payAdapter2.setItems(payTypes);
        this.scrollBar.scheduleAttach(this.payList);
    }

    /**
     * True only when the dialog has an activity that is not finishing.
     */
    public final boolean isActivityAlive() {
        return TextFormatter.getActivity(this) != null && !TextFormatter.getActivity(this).isFinishing();
    }

    /**
     * Builds the fixed yearly plan: 12 months, state 1, discount price 9800 and price 12000. Only
     * the type argument differs between the two built-in entries.
     */
    public static RespBusiness.PayType createPayType(String type) {
        // PayType is an inner class, so it needs a RespBusiness instance to be created.
        RespBusiness.PayType payType = new RespBusiness().new PayType();
        payType.setName("1年会员");
        payType.setPaydesc("限时优惠");
        payType.setType(type);
        payType.setState(1);
        payType.setBuyMonth(12);
        payType.setDiscount_pirce(9800);
        payType.setPrice(12000);
        return payType;
    }

    public final void loadDefaultPlans() {
        this.contentView.setText("欢迎加入会员大家庭，开通会员享受更丰富的功能！");
        ArrayList<RespBusiness.PayType> payTypes = new ArrayList<>();
        payTypes.add(createPayType("1"));
        payTypes.add(createPayType("2"));
        showPayTypes("1", payTypes);
    }

    @Override
    public final void onSuccess() {
        // hasMore starts false, so this runs only after something sets it and a user id is
        // present.
        if (this.hasMore && this.userId != 0) {
            AppSettings.instance.setPayType("0");
            // A pageIndex of 0 is sent as 0; otherwise pageStep is added, so pageIndex 2 with
            // pageStep 3 sends 5. scheduleLoad runs first so the counter includes this request.
            int pageIndex = this.pageIndex == 0 ? 0 : this.pageIndex + this.pageStep;
            scheduleLoad("");
            WnlApi.getInstance().modifyUserPaid(this.userId, pageIndex,
                    new VipPayResultCallback(this));
        }
    }

    /**
     * Applies a business reply to the dialog. Discount "2" clears the pay type to "0" and closes
     * the dialog without touching any view. Otherwise the title changes only if one is given, and
     * the content is shortened by trimText with 18. The discount note shows only for discount "1"
     * with a non-empty description, and is hidden in every other case. A null or empty plan list
     * falls back to the built-in plans; otherwise the discount code is passed as the selected
     * type.
     */
    public static void bindBusiness(VipPayDialog2 vipPayDialog2,
            RespBusiness.Business business) {
        String discount = business.getDiscount();
        if ("2".equals(discount)) {
            AppSettings.instance.setPayType("0");
            vipPayDialog2.dismiss();
            return;
        }
        if (!TextUtils.isEmpty(business.getTitle())) {
            vipPayDialog2.titleView.setText(business.getTitle());
        }
        vipPayDialog2.contentView.setText(AppUtils.trimText(18, business.getContent()));
        if ("1".equals(discount)
                && !TextUtils.isEmpty(business.getDiscount_desc())) {
            vipPayDialog2.discountView.setVisibility(0);
            vipPayDialog2.discountView.setText(AppUtils.trimText(18, business.getDiscount_desc()));
        } else {
            vipPayDialog2.discountView.setVisibility(8);
        }
        ArrayList<RespBusiness.PayType> payTypes = business.get_list();
        if (payTypes == null || payTypes.isEmpty()) {
            vipPayDialog2.loadDefaultPlans();
        } else {
            vipPayDialog2.showPayTypes(discount, payTypes);
        }
    }
}
