package app.ui4;

/**
 * Buttons of a confirm/pay dialog: onPaySelected for the cancel (or pay-way) button, onSuccess
 * for the confirm button (the contract of DataCallback, which it is).
 */
public interface PayDialogListener extends DataCallback {
}
