package widget.icon;

import android.os.CountDownTimer;

/**
 * The recording timer of a {@link CaptureButton} (stand-in for PictureSelector camerax's private
 * one): every tick it sets the button's recorded share, and at the end the recording stops.
 */
public final class CaptureCountDown extends CountDownTimer {
    private final CaptureButton button;

    public CaptureCountDown(CaptureButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setRecorded(button.maxDuration - millisUntilFinished);
    }

    @Override
    public void onFinish() {
        button.setRecorded(button.maxDuration);
        button.resetState();
    }
}
