package callback;

import android.app.Activity;

import app.almanac2.ClickHandler;
import app.almanac2.VipDayViewHolder;
import app.ui4.DataCallback;
import app.base.LoadingDialog;

import com.galbetia.almanac.util.AdNavigator;

/**
 * Answer to a members-only prompt. Kind 6 (built by {@link ClickHandler} kind 0, whose owner is a
 * {@link VipDayViewHolder}): confirming opens the membership page; cancelling only closes the
 * prompt.
 */
public final class SwitchCallback implements DataCallback {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
        // cancel: the dialog has already closed itself, nothing else to undo
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        if (kind == 6) {
            VipDayViewHolder holder = (VipDayViewHolder) ((ClickHandler) target).owner;
            AdNavigator.openNormalPage((Activity) holder.adapter.source, "我的会员");
        }
    }
}
