package widget.icon;

import android.os.CountDownTimer;

import app.ui4.AdDialog;

/**
 * The pop-up ad's countdown: while it runs, the dialog's close view shows the seconds left
 * ("5s"), and a click on it does nothing; when it ends the text is cleared, which is what lets
 * the close view dismiss the dialog (OwnerEmptyClickListener).
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final AdDialog dialog;

    public AdCountdownTimer(AdDialog dialog, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so a 6000 ms countdown shows 6s first and 1s last.
        dialog.closeView.setText(((millisUntilFinished + 999) / 1000) + "s");
    }

    @Override
    public void onFinish() {
        dialog.closeView.setText("");
    }
}
