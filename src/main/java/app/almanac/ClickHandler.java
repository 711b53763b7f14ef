package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcWxDetail;
import com.galbetia.wnl.model.LeftCateBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespDream;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.model.resp.RespWxType;
import com.nlf.calendar.Solar;

import org.greenrobot.eventbus.EventBus;

import actionbar.AlertBuilder;
import app.ads.AdModuleViewHolder;
import app.ads.WnlModuleViewHolder;
import app.callback.ValueCallback2;
import app.pay.AdLoader;
import app.ui.banner.BannerAdapter;
import app.ui4.BaziNameViewHolder;
import app.ui4.PayDialog;
import app.work.migration.ToastUtil;
import event.DateFlagEvent;
import payment.PaymentLauncher;
import settings.AppSettings;

/**
 * Click listener of many views, told apart by {@link #kind}; {@link #owner} is the view holder,
 * adapter, fragment or dialog that set it and {@link #payload} the item the view shows.
 *
 * <ul>
 * <li>0: a cell of the all-animals grid (ZodiacAdapter2; its title, e.g. 子鼠) opens that animal's
 * 生肖详解 page.</li>
 * <li>2, 8, 11, 13, 16, 21, 25: an ad ({@link RespAd.AdMsg}, for 13 the banner page's item) is
 * opened.</li>
 * <li>3: a day of the yi/ji date list ({@link Solar}): the calendar goes to that day.</li>
 * <li>6: a category cell ({@link LeftCateBean.LeftCate}); 7, 9: a menu cell
 * ({@link RespWxType.WxType}).</li>
 * <li>12: a dream ({@link RespDream.Dream}): its reading opens.</li>
 * <li>15, 17, 19: the share button of a module card (payload: the card view).</li>
 * <li>18, 20: the on/off check of a module in the module settings list.</li>
 * <li>22: without payload the membership page opens; with a price (PayDialog) the order is
 * paid.</li>
 * <li>23: the own-profile row of the bazi dialog opens the profile page.</li>
 * <li>24: a saved bazi record is deleted after a confirmation.</li>
 * </ul>
 */
public final class ClickHandler implements View.OnClickListener {

    private static final String SHARE_TEXT =
            "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.download.example/app.html";

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public ClickHandler(int kind, Object owner) {
        this(kind, owner, null);
    }

    @Override
    public void onClick(View v) {
        Activity activity = activityOf(v.getContext());
        switch (kind) {
            case 0:
                AdNavigator.openNormalPageWithParam(activity, "生肖详解", ((RespAd.AdMsg) payload).getTitle());
                return;
            case 2:
            case 8:
            case 11:
            case 16:
            case 21:
            case 25:
                AdNavigator.openAdAction(activity, (RespAd.AdMsg) payload);
                return;
            case 3:
                openDay(activity, (Solar) payload);
                return;
            case 6:
                openCategory(activity, (LeftCateBean.LeftCate) payload);
                return;
            case 7:
            case 9:
                openMenu(activity, (RespWxType.WxType) payload);
                return;
            case 12:
                openDream(activity, (RespDream.Dream) payload);
                return;
            case 13:
                openBannerPage(activity);
                return;
            case 15:
            case 17:
            case 19:
                if (activity != null) {
                    new ShareTask(activity, SHARE_TEXT, (View) payload).execute(new String[]{""});
                }
                return;
            case 18:
                toggleModule((RespAd.AdMsg) payload);
                ((AdModuleViewHolder) owner).updateCheckState((RespAd.AdMsg) payload);
                return;
            case 20:
                toggleModule((RespAd.AdMsg) payload);
                ((WnlModuleViewHolder) owner).updateCheckState((RespAd.AdMsg) payload);
                return;
            case 22:
                if (payload == null) {
                    AdNavigator.openNormalPage(activity, "我的会员");
                } else {
                    pay(activity, (PayDialog) owner, (String) payload);
                }
                return;
            case 23:
                if (activity != null) {
                    activity.startActivity(new Intent(activity, AcMyDetail.class));
                }
                return;
            case 24:
                confirmDeleteRecord(v.getContext(), (BaziNameViewHolder) owner, (RespSmRecode.SmRecode) payload);
                return;
            default:
                throw new IllegalStateException("ClickHandler kind " + kind);
        }
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The yi/ji list closes and the calendar shows that day. */
    private static void openDay(Activity activity, Solar day) {
        EventBus.getDefault().post(new DateFlagEvent(day.toYmd(), true));
        if (activity != null) {
            activity.finish();
        }
    }

    /** A category opens its web page when it has a link, else the page of that name. */
    private static void openCategory(Activity activity, LeftCateBean.LeftCate cate) {
        if (activity == null) {
            return;
        }
        String link = cate.getLink();
        if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
            AdNavigator.openWebUrl(activity, link, cate.getName());
        } else {
            AdNavigator.openNormalPage(activity, cate.getName());
        }
    }

    /** A menu cell opens its web page when it has a link, else its detail page. */
    private static void openMenu(Activity activity, RespWxType.WxType item) {
        if (activity == null || TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        String link = item.getLink();
        if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
            AdNavigator.openWebUrl(activity, link, item.getTitle());
            return;
        }
        Intent intent = new Intent(activity, AcWxDetail.class);
        intent.putExtra("wxType", item);
        activity.startActivity(intent);
    }

    /** The reading of a dream ("梦到..."). */
    private static void openDream(Activity activity, RespDream.Dream dream) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AcNormalFragment.class);
        intent.putExtra("flag", "解梦详情");
        intent.putExtra("param", "");
        intent.putExtra("key", dream.getTitle());
        activity.startActivity(intent);
    }

    /** The ad of the clicked banner page. */
    private void openBannerPage(Activity activity) {
        BannerAdapter adapter = (BannerAdapter) owner;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION || adapter.items == null || adapter.items.isEmpty()) {
            return;
        }
        Object item = adapter.items.get(position % adapter.items.size());
        AdNavigator.openAdAction(activity, (RespAd.AdMsg) item);
    }

    private static void toggleModule(RespAd.AdMsg module) {
        AppSettings settings = AppSettings.instance;
        settings.setModuleEnabled(module.getCode(), !settings.isModuleEnabled(module.getCode()));
    }

    /**
     * Pays the price (yuan, e.g. "8.8") of a PayDialog with the chosen method (1 Alipay, else
     * WeChat). A paid order closes the dialog and tells its result listener.
     */
    private static void pay(Activity activity, PayDialog dialog, String price) {
        if (activity == null) {
            return;
        }
        int cents;
        try {
            cents = Math.round(Float.parseFloat(price.trim()) * 100);
        } catch (NumberFormatException e) {
            ToastUtil.show("价格有误");
            return;
        }
        dialog.popup = new app.ui4.LoadingDialog(activity, "安全支付进行中...").build();
        dialog.popup.show();
        String title = dialog.goodNameView.getText().toString();
        String orderNo = "wnl" + AppSettings.instance.getUserId() + "v" + System.currentTimeMillis();
        ValueCallback2 result = (code, message) -> {
            if (dialog.popup != null && dialog.popup.isShowing()) {
                dialog.popup.dismiss();
            }
            // Alipay reports 9000 when paid, WeChat Pay 0.
            if (code == (dialog.selectedMethod == 1 ? PaymentLauncher.RESULT_PAID : 0)) {
                ToastUtil.show("支付成功");
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.onSuccess(dialog.dialog);
                }
            } else {
                ToastUtil.show(TextUtils.isEmpty(message) ? "支付未完成" : message);
            }
        };
        if (dialog.selectedMethod == 1) {
            PaymentLauncher.pay(activity, title, orderNo, cents, result);
        } else {
            AdLoader.placeOrder(activity, title, orderNo, cents, result);
        }
    }

    /** Asks, then deletes a saved bazi record on the server; the dialog then loads its records again. */
    private static void confirmDeleteRecord(Context context, BaziNameViewHolder holder, RespSmRecode.SmRecode record) {
        new AlertBuilder(context)
                .setTitle("温馨提示")
                .setMessage("确定删除该条记录？")
                .setCancelable(true)
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .setPositiveButton("删除", new app.ui4.RecordDeleteListener(holder, record))
                .create().show();
    }
}
