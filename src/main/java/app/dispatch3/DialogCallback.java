package app.dispatch3;

import android.app.Activity;
import android.content.Intent;

import com.galbetia.wnl.astrology.ui.Welcome;

import app.ui4.ConfirmListener;
import app.work.migration.ToastUtil;

/**
 * Privacy choice made again from the basic calendar (kind 13). Agreeing starts the full app from
 * its splash screen and closes the basic calendar; declining keeps the basic calendar.
 */
public final class DialogCallback implements ConfirmListener {
    public final int kind;
    public final Object target;

    public DialogCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, Welcome.class));
        activity.finish();
    }

    @Override
    public void onCancel() {
        ToastUtil.show("未同意隐私政策，仅可使用基础日历功能");
    }
}
