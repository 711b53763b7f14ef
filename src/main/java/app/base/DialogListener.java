package app.base;

/** Hears when a {@link LoadingDialog} window is shown and when it goes away. */
public interface DialogListener {
    void onShown(LoadingDialog dialog);

    void onDismissed(LoadingDialog dialog);
}
