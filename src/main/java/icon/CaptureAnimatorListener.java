package icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.lib.camerax.widget.CaptureLayout;

/**
 * Stand-in for PictureSelector's listener of the capture bar's tip animation (its internals are
 * private; no app caller builds the case that uses it). Kind 1: when a passing message such as
 * "recording too short" has faded out, the tip goes back to the hint for the button's mode.
 */
public class CaptureAnimatorListener extends AnimatorListenerAdapter {

    public final CaptureLayout layout;
    public final int kind;

    public CaptureAnimatorListener(CaptureLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            layout.k.setText(layout.a());
            layout.k.setAlpha(1f);
        }
    }
}
