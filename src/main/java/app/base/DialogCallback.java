package app.base;

/** Show/dismiss callback of a {@link LoadingDialog}, the same pair as {@link DialogListener}. */
public interface DialogCallback {
    void onShown(LoadingDialog dialog);

    void onDismissed(LoadingDialog dialog);
}
