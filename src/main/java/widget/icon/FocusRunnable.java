package widget.icon;

import com.luck.lib.camerax.widget.FocusImageView;

/**
 * Hides a focus ring after focusing ended; kind 0 follows a successful focus, kind 1 a failed one
 * (stand-in for PictureSelector camerax's delayed hide; no app caller builds the DispatchTask case
 * that posts it).
 */
public class FocusRunnable implements Runnable {
    private final FocusImageView focusView;
    private final int kind;

    public FocusRunnable(FocusImageView focusView, int kind) {
        this.focusView = focusView;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 1:
                focusView.setFocusGone();
                break;
            default:
                throw new IllegalStateException("FocusRunnable kind " + kind);
        }
    }
}
