package app.misc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.wnl.astrology.ui.FindHomeFragment;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

import org.greenrobot.eventbus.EventBus;

import app.almanac3.ClassicsResultFragment;
import app.callback.ValueCallback2;
import app.ui4.DataCallback;
import app.work.migration.ToastUtil;
import bazi.ConditionData;
import bazi.ConditionItem;
import callback.ResultCallback;
import error.ErrorInfo;
import event.EventHolder;

/**
 * Callback of several dialogs and requests, told apart by {@link #kind}; {@link #owner} is the
 * page and {@link #label} the value the callback carries.
 *
 * <ul>
 * <li>5: an event saved from its edit page (label: the event).</li>
 * <li>7: the WeChat payment of a recharge (owner: AcRecharge).</li>
 * <li>8: "search with Baidu?" on the discover page (label: the search text).</li>
 * <li>9: holder of the reward dialog (owner: the ad listener, label: the encoded name).</li>
 * <li>10: a chapter of a classic for the chart of ClassicsResultFragment (label: the URL).</li>
 * <li>12: "permission denied for good" on the widget page: the system settings open.</li>
 * <li>27: the purchase of a compass face recorded (label: the loading window to close).</li>
 * <li>{@code new DialogClickCallback(editText)}: the text field that receives committed
 * content.</li>
 * </ul>
 */
public final class DialogClickCallback implements ResultCallback, DataCallback, ValueCallback2 {

    public final int kind;
    public final Object owner;
    public final Object label;

    public DialogClickCallback(int kind, Object owner, Object label) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
    }

    /** The text field that receives content committed by the keyboard. */
    public DialogClickCallback(EditText editText) {
        this.kind = 0;
        this.owner = editText;
        this.label = null;
    }

    /** Kind 0: the text field. */
    public EditText getEditText() {
        return (EditText) owner;
    }

    // ---- server replies -----------------------------------------------------------------------

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            case 5: {
                AcEventAdd page = (AcEventAdd) owner;
                page.hideLoading();
                BaseRespBean resp = (BaseRespBean) response;
                if (resp != null && resp.isResult()) {
                    EventBus.getDefault().post(new EventHolder(page.event));
                    ToastUtil.show("保存成功");
                    page.finish();
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            case 10:
                showClassic((ClassicsResultFragment) owner, (ConditionData) response);
                return;
            case 27: {
                closeLoading();
                BaseRespBean resp = (BaseRespBean) response;
                if (resp != null && resp.isResult()) {
                    ToastUtil.show("购买成功");
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            default:
                throw new IllegalStateException("DialogClickCallback kind " + kind + " has no reply");
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (kind == 5) {
            ((AcEventAdd) owner).hideLoading();
        } else if (kind == 27) {
            closeLoading();
        }
        if (kind != 10) {
            ToastUtil.show(errorInfo.toString());
        }
    }

    private void closeLoading() {
        if (label instanceof app.base.LoadingDialog && ((app.base.LoadingDialog) label).isShowing()) {
            ((app.base.LoadingDialog) label).dismiss();
        }
    }

    /**
     * Kind 10: the first passage of the chapter whose key names the chart's month branch and day
     * stem is added to the reading.
     */
    private static void showClassic(ClassicsResultFragment fragment, ConditionData data) {
        Activity activity = fragment.getActivity();
        if (data == null || activity == null || activity.isFinishing() || fragment.baZiCalendar == null
                || data.getData() == null) {
            return;
        }
        String monthZhi = fragment.baZiCalendar.getMonthZhi();
        String dayGan = fragment.baZiCalendar.getDayGan();
        for (ConditionItem item : data.getData()) {
            String key = item.getKey();
            if (!TextUtils.isEmpty(key) && key.contains(monthZhi) && key.contains(dayGan)) {
                View view = activity.getLayoutInflater().inflate(R.layout.view_shuji, fragment.contentRightLayout, false);
                ((TextView) view.findViewById(R.id.condition)).setText(data.getCondition() + "：");
                ((TextView) view.findViewById(R.id.key)).setText(key);
                ((TextView) view.findViewById(R.id.tvContent)).setText(item.getContent());
                fragment.contentRightLayout.addView(view);
                return;
            }
        }
    }

    // ---- confirm dialogs ----------------------------------------------------------------------

    @Override
    public void onSuccess(app.base.LoadingDialog dialog) {
        switch (kind) {
            case 8: {
                FindHomeFragment fragment = (FindHomeFragment) owner;
                AdNavigator.openWebUrl(fragment.getActivity(), "https://m.baidu.com/s?word=" + android.net.Uri.encode(String.valueOf(label)), "百度搜索");
                return;
            }
            case 12:
                XXPermissions.startPermissionActivity((Activity) owner, PermissionLists.getPostNotificationsPermission());
                return;
            default:
                throw new IllegalStateException("DialogClickCallback kind " + kind + " has no confirm");
        }
    }

    /** The cancel button of a confirm dialog: nothing more happens. */
    @Override
    public void onPaySelected(app.base.LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // ---- payment ------------------------------------------------------------------------------

    /** Kind 7: the WeChat payment of a recharge; code 0 is paid. */
    @Override
    public void onResult(int code, String message) {
        AcRecharge page = (AcRecharge) owner;
        page.hideLoading();
        if (code == 0) {
            ToastUtil.show("支付成功");
            page.loadRechargeList();
        } else {
            ToastUtil.show(TextUtils.isEmpty(message) ? "支付未完成" : message);
        }
    }
}
