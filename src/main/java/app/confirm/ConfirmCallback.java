package app.confirm;

/**
 * Called when a confirmed action has finished and the page may reload.
 */
public interface ConfirmCallback {
    void onSuccess2();
}
