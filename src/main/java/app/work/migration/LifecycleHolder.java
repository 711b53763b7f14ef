package app.work.migration;

import android.app.Application;

/**
 * The application whose activities the toasts follow, set once at app start (see
 * {@link ToastUtil#lifecycleHolder}); toasts are shown with its context.
 */
public final class LifecycleHolder {
    public Application application;
}
