package permission;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.permission.base.IPermission;
import com.suke.widget.SwitchButton;

import java.util.List;

import app.minolio.TaskCallback;
import app.misc.TaskHolder;
import app.ui4.SettingsDialog;
import app.work.migration.ToastUtil;

/**
 * Receives the answer to a permission request, chosen by kind.
 *
 * <p>Kind 16: the notification permission asked for by {@link TaskHolder#onConfirm()} when the
 * reminder switch of the settings dialog was turned on (TaskHolder kind 23, built by
 * TaskCallback kind 14: owner is that TaskCallback, extra its switch). Granted, the reminder is
 * enabled and the switch stays on; refused, the switch goes back off.
 */
public final class PermissionResultCallback implements OnPermissionCallback {
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
        TaskHolder holder = (TaskHolder) this.target;
        SwitchButton switchButton = (SwitchButton) holder.extra;
        boolean granted = (deniedList == null || deniedList.isEmpty())
                && grantedList != null && !grantedList.isEmpty();
        if (granted) {
            SettingsDialog.applyAndRestart((SettingsDialog) ((TaskCallback) holder.owner).target);
            if (switchButton != null) {
                switchButton.setChecked(true);
            }
        } else {
            ToastUtil.show("未获得通知权限，无法开启日历提醒");
            if (switchButton != null) {
                switchButton.setChecked(false);
            }
        }
    }
}
