/*
 * Each 500 ms tick adds one more dot to the fragment's loading text, wrapping after three, and
 * onFinish restarts the countdown, so the text keeps changing until the timer is cancelled.
 */
package timer;

import android.os.CountDownTimer;

import app.ui4.LoadingDialogFragment;

/** Animates the dots of a loading dialog's text ("加载中", "加载中.", ...) while it shows. */
public final class LoadingTimer extends CountDownTimer {
    public static final String TEXT = "加载中";
    public final LoadingDialogFragment fragment;
    private int dots;

    public LoadingTimer(LoadingDialogFragment fragment) {
        super(Long.MAX_VALUE, 500L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The count goes 1, 2, 3, 0 and repeats: the first tick shows one dot and the fourth shows
        // none. It still advances while there is no text view.
        dots = (dots + 1) % 4;
        if (fragment.loadingText != null) {
            StringBuilder text = new StringBuilder(TEXT);
            for (int i = 0; i < dots; i++) {
                text.append('.');
            }
            fragment.loadingText.setText(text);
        }
    }

    @Override
    public void onFinish() {
        start();
    }
}
