package app.ui4;

/**
 * Receives the result a dialog produced.
 */
public interface DialogResultListener {
    void onSuccess(Object result);
}
