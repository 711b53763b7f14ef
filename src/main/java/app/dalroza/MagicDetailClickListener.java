/*
 * Carries out the detail screen's click actions. Buying goes either through PayDialog and
 * PurchaseConfirmCallback, or straight to PurchaseRetryRunnable after a one-second delay. The
 * item's remark can be shown in a LifuDetailDialog. The picture can be saved, with XXPermissions
 * asked first when AppUtils reports the permissions missing. All actions work on the AcMagicDetail
 * given at construction.
 */
package app.dalroza;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PostedStep;

import com.hjq.permissions.XXPermissions;
import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;
import com.galbetia.almanac.util.AppUtils;

import app.misc.TaggedDispatcher;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import app.ui2.TextFormatter;
import app.ui4.PayDialog;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

// 按type处理详情页的各个点击事件
public final class MagicDetailClickListener implements View.OnClickListener {
    public final int type;
    public final AcMagicDetail detail;
    
    public MagicDetailClickListener(AcMagicDetail detail, int type) {
        this.type = type;
        this.detail = detail;
    }
    
    /**
     * type 0 buys the item, 1 shows the remark dialog, 2 posts PostedStep to the UI thread, and any
     * other value saves the picture.
     */
    @Override
    public final void onClick(View v) {
        final AcMagicDetail target = detail;
        switch (type) {
            case 0:
                // On both paths the buyMagic request itself is sent by another class; this method
                // only chooses between the pay dialog and the free route.
                if (AppUtils.needsPayment(target.price)) {
                    PayDialog payDialog = new PayDialog(target, target.title, target.price);
                    payDialog.callback = new PurchaseConfirmCallback(target);
                    payDialog.create().show();
                } else {
                    ToastUtil.show("限时优惠，无需购买");
                    // The toast appears at once and the purchase request goes out about 1000 ms
                    // later, without a pay dialog.
                    TextFormatter.postDelayed(target, new PurchaseRetryRunnable(target), 1000L);
                }
                break;
            case 1:
                String remark = target.lifu.getRemark();
                LifuDetailDialog dialog = new LifuDetailDialog(target, R.style.BaseDialogTheme);
                // LifuDetailDialog.onCreate reads activity and content, so both must be assigned
                // before show().
                dialog.activity = target;
                dialog.content = remark;
                dialog.show();
                break;
            case 2:
                target.runOnUiThread(new PostedStep(23, target));
                break;
            default:
                ImageView imageView = target.picImage;
                ArrayList<String> permission = AppUtils.getPermissions();
                // Permissions are checked directly; the list from getPermissions is only used when
                // a request has to be made.
                final boolean hasPermission = AppUtils.hasPermissions(target);
                
                if (hasPermission) {
                    target.saveViewAsImage(imageView);
                } else {
                    // On this path nothing is saved here; saving is left to the TaggedDispatcher
                    // that gets the permission result together with the screen, the image view and
                    // tag 13.
                    XXPermissions.with(target)
                        .permissions(permission)
                        .interceptor(new PermissionInterceptor2())
                        .description(new PermissionDescription())
                        .unchecked()
                        .request(new TaggedDispatcher(target, imageView, 13, false));
                }
                break;
        }
    }
}
