package app.ui4;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Runs on the UI thread for a {@link LoadingDialog}: mode 0 starts spinning its loading image,
 * mode 1 stops it and closes the dialog.
 */
public final class ShowRunnable implements Runnable {
    /** One turn of the loading image, in ms. */
    public static final long TURN_MS = 1000L;

    public final LoadingDialog dialog;
    public final int mode;

    public ShowRunnable(LoadingDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            RotateAnimation spin = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(TURN_MS);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            dialog.loadingView.startAnimation(spin);
        } else {
            dialog.loadingView.clearAnimation();
            dialog.dismissDialog();
        }
    }
}
