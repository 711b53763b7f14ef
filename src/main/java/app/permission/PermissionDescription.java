package app.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionDescription;

import java.util.List;

/**
 * Explains a permission request while the system prompt is up. The app asks its own
 * PermissionDialog first, so the request goes on without a second question; while the prompt
 * shows, a short hint names how many permissions are asked and why.
 */
public final class PermissionDescription implements OnPermissionDescription {

    private Toast hint;

    @Override
    public void askWhetherRequestPermission(Activity activity, List requestList,
                                            Runnable continueRequestRunnable, Runnable breakRequestRunnable) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            breakRequestRunnable.run();
            return;
        }
        continueRequestRunnable.run();
    }

    @Override
    public void onRequestPermissionStart(Activity activity, List requestList) {
        int count = requestList == null ? 0 : requestList.size();
        String text = count > 1
                ? "为了正常使用相关功能，需向您申请" + count + "项权限"
                : "为了正常使用相关功能，需向您申请权限";
        hint = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG);
        hint.show();
    }

    @Override
    public void onRequestPermissionEnd(Activity activity, List requestList) {
        if (hint != null) {
            hint.cancel();
            hint = null;
        }
    }
}
