package app.misc;

import android.app.Activity;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.ui4.CancelableCallback;
import app.work.migration.ToastUtil;

/**
 * Answer to a permission explanation dialog, built as
 * {@code new PermissionUtil(kind, owner, permissions)}. Kind 6: the avatar of the profile page
 * ({@link AcMyDetail}). Agreeing opens the gallery when the camera and storage permissions are
 * granted (the picked picture comes back to the page's onActivityResult, request
 * {@link AppUtils#CHOOSE_REQUEST}, and is uploaded); otherwise the system asks for them first, and
 * the gallery opens once they are granted.
 */
public final class PermissionUtil implements CancelableCallback {
    public final int kind;
    public final Object owner;
    /** The permissions the dialog explained. */
    public final List<String> permissions;

    public PermissionUtil(int kind, Object owner, List<String> permissions) {
        this.kind = kind;
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void onConfirm() {
        Activity activity = page();
        if (activity.isFinishing()) {
            return;
        }
        if (AppUtils.hasPermissions(activity)) {
            AppUtils.runAction(activity, 1);
        } else {
            XXPermissions.with(activity).permissions(permissions).request((granted, denied) -> {
                if (denied.isEmpty()) {
                    AppUtils.runAction(activity, 1);
                } else {
                    onCancel();
                }
            });
        }
    }

    @Override
    public void onCancel() {
        page();
        ToastUtil.show("请先授予相机和存储权限");
    }

    private Activity page() {
        if (kind != 6) {
            throw new IllegalStateException("PermissionUtil kind " + kind + " is not defined");
        }
        return (AcMyDetail) owner;
    }
}
