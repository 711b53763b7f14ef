/*
 * Runnable that, when run, starts an endless spin on the given LoadingDialog's loadingView, with
 * the mode from construction picking the switch branch.
 */
package app.ui4;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class RotateTask implements Runnable {
    public final int mode;
    public final LoadingDialog dialog;

    public RotateTask(LoadingDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the view
                // about its centre, and with a linear interpolator and 2000 ms it makes one steady
                // full turn every 2 seconds.
                Animation runnableAnimation = new RotateAnimation(0.0f, 360.0f, 1,  0.5f, 1,  0.5f);
                runnableAnimation.setInterpolator(new LinearInterpolator());
                runnableAnimation.setDuration(2000);
                // -1 is Animation.INFINITE, so the spin repeats until the view's animation is
                // cleared or replaced.
                runnableAnimation.setRepeatCount(-1);
                runnableAnimation.setStartOffset(10);
                this.dialog.loadingView.startAnimation(runnableAnimation);
                return;
            }
            default: {
                // Any other mode builds a spin with the same settings.
                Animation runnableAnimation2 = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                runnableAnimation2.setInterpolator(new LinearInterpolator());
                runnableAnimation2.setDuration(2000);
                runnableAnimation2.setRepeatCount(-1);
                runnableAnimation2.setStartOffset(10);
                this.dialog.loadingView.startAnimation(runnableAnimation2);
                return;
            }
        }

    }
}
