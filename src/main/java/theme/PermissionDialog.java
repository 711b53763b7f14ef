package theme;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.nlf.calendar.Lunar;

import java.util.List;

import app.base.BaseDialog;
import app.base.LoadingDialog;
import app.ui4.CancelableCallback;
import app.ui4.DataCallback;
import app.ui4.DialogListener;

/**
 * A centred confirm dialog with a cancel and a sure button.
 *
 * <ul>
 * <li>{@code new PermissionDialog(activity, text, ...)}: explains why a permission is asked
 * before the system prompt. The third argument is the permissions asked (a list) or whether the
 * running Android version asks for it at run time.</li>
 * <li>{@code new PermissionDialog(activity)}: asks before leaving a page whose result is not
 * saved.</li>
 * <li>{@code new PermissionDialog(activity, mode)}: an empty dialog that the caller lays out
 * (mode 0: a confirm with the caller's own texts, mode 1: the 64 hexagram list); the caller sets
 * {@link #cancelView} and {@link #sureView} and passes this dialog as their click listener.</li>
 * </ul>
 *
 * <p>The sure and cancel buttons close the dialog and tell every listener that is set
 * ({@link #listener}, {@link #callback}, {@link #confirmCallback}, {@link #diaListener},
 * {@link #actionHandler}): a {@link DialogListener} or {@link CancelableCallback} hears
 * {@code onConfirm()}/{@code onCancel()}, a {@link DataCallback} {@code onSuccess}/
 * {@code onPaySelected} with the window.
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    public final int mode;
    public Object listener;
    public Object callback;
    public Object confirmCallback;
    public Object diaListener;
    public Object actionHandler;
    public View cancelView;
    public View sureView;
    public TextView titleView;
    public TextView contentView;
    /** Mode 1: the hexagram list, its adapter and the day the hexagrams are read for. */
    public View recyclerView;
    public Object adapter;
    public Lunar lunar;
    /** Whether the running Android version shows a run-time prompt for the permission. */
    public boolean runtimePrompt = true;

    /** Permission explanation with the permissions asked. */
    public PermissionDialog(Activity activity, String text, List<?> permissions) {
        this(activity, text, true);
        if (permissions != null && !permissions.isEmpty()) {
            StringBuilder sb = new StringBuilder(text == null ? "" : text);
            sb.append("\n");
            for (Object p : permissions) {
                sb.append("\n• ").append(permissionName(String.valueOf(p)));
            }
            contentView.setText(sb.toString());
        }
    }

    /** Permission explanation; {@code runtimePrompt}: the system will ask the user next. */
    public PermissionDialog(Activity activity, String text, boolean runtimePrompt) {
        super(activity);
        this.mode = 2;
        this.runtimePrompt = runtimePrompt;
        layoutConfirm("权限申请", text, runtimePrompt ? "下一步将弹出系统授权窗口" : "");
        ((TextView) sureView).setText("同意");
        ((TextView) cancelView).setText("暂不");
    }

    /** Leave-without-saving question of a result page. */
    public PermissionDialog(Activity activity) {
        super(activity);
        this.mode = 3;
        layoutConfirm("温馨提示", "当前记录尚未保存，确定要退出吗？", "");
        ((TextView) sureView).setText("退出");
        ((TextView) cancelView).setText("取消");
    }

    /** An empty dialog that the caller lays out (mode 0 confirm, mode 1 list). */
    public PermissionDialog(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    private void layoutConfirm(String title, String text, String remark) {
        setContentLayout(R.layout.dialog_normal);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 9 / 10);
        titleView = findView(R.id.tvTitle);
        contentView = findView(R.id.content);
        TextView remarkView = findView(R.id.remark);
        View remarkLayout = findView(R.id.rlRemark);
        cancelView = findView(R.id.cancel);
        sureView = findView(R.id.sure);
        if (titleView != null) {
            titleView.setText(title);
        }
        contentView.setText(text);
        boolean hasRemark = !TextUtils.isEmpty(remark);
        if (remarkView != null) {
            remarkView.setText(remark);
            remarkView.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        }
        if (remarkLayout != null) {
            remarkLayout.setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        }
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    /** A readable name for a permission id ("android.permission.CAMERA" → "相机"). */
    private static String permissionName(String permission) {
        if (permission.contains("LOCATION")) {
            return "位置信息";
        } else if (permission.contains("CAMERA")) {
            return "相机";
        } else if (permission.contains("STORAGE") || permission.contains("MEDIA")) {
            return "存储（照片与文件）";
        } else if (permission.contains("NOTIFICATION")) {
            return "通知";
        } else if (permission.contains("CALENDAR")) {
            return "日历";
        } else if (permission.contains("PHONE")) {
            return "电话信息";
        }
        int dot = permission.lastIndexOf('.');
        return dot >= 0 ? permission.substring(dot + 1) : permission;
    }

    @Override
    public void onClick(View v) {
        if (v == sureView) {
            dismiss();
            confirm();
        } else if (v == cancelView) {
            dismiss();
            cancel();
        }
    }

    /** Tells every listener that the user agreed. */
    public void confirm() {
        for (Object l : new Object[]{listener, callback, confirmCallback, diaListener, actionHandler}) {
            if (l instanceof DialogListener) {
                ((DialogListener) l).onConfirm();
            } else if (l instanceof CancelableCallback) {
                ((CancelableCallback) l).onConfirm();
            } else if (l instanceof DataCallback) {
                ((DataCallback) l).onSuccess(dialog);
            }
        }
    }

    /** Tells every listener that the user declined. */
    public void cancel() {
        LoadingDialog window = dialog;
        for (Object l : new Object[]{listener, callback, confirmCallback, diaListener, actionHandler}) {
            if (l instanceof DialogListener) {
                ((DialogListener) l).onCancel();
            } else if (l instanceof CancelableCallback) {
                ((CancelableCallback) l).onCancel();
            } else if (l instanceof DataCallback) {
                ((DataCallback) l).onPaySelected(window);
            }
        }
    }
}
