package listeners;

/**
 * Buttons of a confirm dialog: onSuccess for the confirm button, onPaySelected for the cancel
 * button (the same contract as app.ui4.DataCallback, which it is).
 */
public interface DialogButtonListener extends app.ui4.DataCallback {
}
