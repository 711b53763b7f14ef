package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import host.ActivityHost;

/**
 * Builder-style base of the app's dialogs. A subclass sets a layout ({@code setLayout},
 * {@code setContentLayout}, {@code setContentView}), window settings (theme, gravity, width,
 * height, animation, cancelable) and finds its views with {@link #findView(int)}; callers then
 * {@link #show()} it, or take the window with {@link #create()} / {@link #build()}.
 *
 * <p>The window is a {@link LoadingDialog} in {@link #dialog}. It is made in the constructor and
 * made again when a theme is set, because an Android dialog takes its theme only when made.
 * The settings are kept here and applied to whichever window is current.
 */
public abstract class BaseDialog implements ActivityHost {

    public final Context context;
    /** The activity this dialog belongs to, or {@code null} when built from another context. */
    public final Activity activity;
    /** The current window. */
    public LoadingDialog dialog;
    /** The inflated content, or {@code null} before a layout is set. */
    public View contentView;
    /** Listener handed to the window by subclasses ({@link LoadingDialog#setDialogListener}). */
    public Object dialogListener;

    private int themeResId;
    private int gravity = -1;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean widthSet;
    private boolean heightSet;
    private int animationStyle;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private final List<Runnable> showListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this.context = context;
        this.activity = findActivity(context);
        this.dialog = newWindow();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private LoadingDialog newWindow() {
        LoadingDialog window = new LoadingDialog(context, themeResId);
        window.owner = this;
        window.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return window;
    }

    // ---- theme -------------------------------------------------------------------------------

    /** Sets the window theme; the window is made again with it and keeps the content. */
    public void setStyle(int styleResId) {
        if (styleResId == themeResId) {
            return;
        }
        themeResId = styleResId;
        LoadingDialog old = dialog;
        Object listener = old.getDialogListener();
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        old.owner = null;
        if (old.isShowing()) {
            old.dismiss();
        }
        dialog = newWindow();
        dialog.setDialogListener(listener);
        if (contentView != null) {
            dialog.setContentView(contentView);
        }
        applyWindow();
    }

    public void setWindowStyle(int styleResId) {
        setStyle(styleResId);
    }

    public void setThemeStyle(int styleResId) {
        setStyle(styleResId);
    }

    public void setDialogStyle(int styleResId) {
        setStyle(styleResId);
    }

    public void setTheme(int styleResId) {
        setStyle(styleResId);
    }

    // ---- content -----------------------------------------------------------------------------

    /** Inflates {@code layoutResId} as the dialog content. */
    public void setLayout(int layoutResId) {
        View view = LayoutInflater.from(dialog.getContext()).inflate(layoutResId, null, false);
        setContentView(view);
    }

    public void setContentLayout(int layoutResId) {
        setLayout(layoutResId);
    }

    public void setContentView(int layoutResId) {
        setLayout(layoutResId);
    }

    public void setContentView(View view) {
        this.contentView = view;
        dialog.setContentView(view);
        applyWindow();
    }

    /** A view of the content by id ({@code null} before a layout is set or when absent). */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        if (contentView != null) {
            View v = contentView.findViewById(id);
            if (v != null) {
                return (T) v;
            }
        }
        return (T) dialog.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    // ---- window settings ---------------------------------------------------------------------

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
    }

    public void setWindowGravity(int gravity) {
        setGravity(gravity);
    }

    /** Window width in pixels (or a LayoutParams constant). */
    public void setWidth(int width) {
        this.width = width;
        this.widthSet = true;
        applyWindow();
    }

    public void setWidthPixels(int width) {
        setWidth(width);
    }

    public void setDialogWidth(int width) {
        setWidth(width);
    }

    /** Window height in pixels (or a LayoutParams constant). */
    public void setHeight(int height) {
        this.height = height;
        this.heightSet = true;
        applyWindow();
    }

    /** Window enter/exit animation style. */
    public void setAnimStyle(int animStyle) {
        this.animationStyle = animStyle;
        applyWindow();
    }

    public void setAnimationStyle(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setAnimations(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setWindowAnimations(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setWindowAnimation(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setAnimation(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** A touch outside the window closes it. */
    public void setDismissOnOutside() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void applyWindow() {
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (gravity != -1) {
            window.setGravity(gravity);
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        if (widthSet || heightSet) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (widthSet) {
                lp.width = width;
            }
            if (heightSet) {
                lp.height = height;
            }
            window.setAttributes(lp);
        }
    }

    // ---- life cycle --------------------------------------------------------------------------

    public boolean hasDialog() {
        return dialog != null;
    }

    /** Applies the settings and returns the window, ready to show. */
    public LoadingDialog create() {
        applyWindow();
        return dialog;
    }

    /** Same as {@link #create()}. */
    public LoadingDialog build() {
        return create();
    }

    public void show() {
        LoadingDialog window = create();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (!window.isShowing()) {
            window.show();
        }
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Runs {@code task} each time the window is shown. */
    public void addListener(Runnable task) {
        showListeners.add(task);
        if (isShowing()) {
            task.run();
        }
    }

    /** Posts {@code task} to the content's message queue (or runs it when there is no content). */
    public boolean post(Runnable task) {
        if (contentView != null) {
            return contentView.post(task);
        }
        task.run();
        return true;
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        if (contentView != null) {
            return contentView.postDelayed(task, delayMillis);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            return window.getDecorView().postDelayed(task, delayMillis);
        }
        return false;
    }

    /** Called by the window when it is shown. */
    void onShown() {
        onStart();
        for (Runnable r : new ArrayList<>(showListeners)) {
            r.run();
        }
    }

    /** Called by the window when it went away. */
    void onDismissed() {
        onDismiss();
        onDestroy();
    }

    // ---- starting pages ----------------------------------------------------------------------

    @Override
    public void startActivity(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /** The window is being shown. */
    public void onStart() {
    }

    /** The window went away. */
    public void onDismiss() {
    }

    /** The window went away; release what the dialog holds. */
    public void onDestroy() {
    }
}
