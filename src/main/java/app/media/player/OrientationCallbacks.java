package app.media.player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.display.PlaybackController;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.luck.lib.camerax.widget.CaptureLayout;

import playback.RotationHandler;

/**
 * Stand-in for PictureSelector-CameraX's CustomCameraView (com.luck.lib.camerax is not on the class
 * path; a camera is a device): the camera screen's view. It holds the preview, the capture bar,
 * the player of a recorded video, the flash and lens state, and the rotation targets that display
 * and orientation changes update.
 */
public class OrientationCallbacks extends FrameLayout {
    /** Flash states: 33 auto, 34 on, 35 off. */
    public static final int FLASH_AUTO = 33;
    public static final int FLASH_ON = 34;
    public static final int FLASH_OFF = 35;

    /** Player of the recorded video shown for confirmation. */
    public MediaPlayer palaceView8;
    /** The view the recorded video plays on. */
    public View palaceView9;
    /** Display the preview is on; -1 until known. */
    public int displayId = -1;
    /** Capture use case whose target rotation follows the display; may be null. */
    public RotationHandler rotationHandler;
    /** The preview view; its display gives the rotation. */
    public View displayView;
    /** Preview use case whose target rotation follows the display; may be null. */
    public PlaybackController playbackController;
    /** Flash state, one of {@link #FLASH_AUTO}, {@link #FLASH_ON}, {@link #FLASH_OFF}. */
    public int index = FLASH_OFF;
    /** Flash button; its image level shows the flash state (0 auto, 1 on, 2 off). */
    public ImageView flashView;
    /** Lens: 0 front, 1 back. */
    public int mode = 1;
    /** Told when the lens changes, so the camera is bound again; may be null. */
    public ModeListener modeListener;
    public Activity activity;
    /** The screen's result callback; may be null. */
    public DispatchCallback callback;
    /** Length of the last recording in milliseconds. */
    public long recordMillis;
    public View leftView;
    public View rightView;
    public View tipView;
    public CaptureLayout captureLayout;
    /** The running video recorder; may be null. */
    public Recorder recorder;

    /** A running video recording. */
    public interface Recorder {
        void stopRecording();
    }

    /** Listener of lens changes. */
    public interface ModeListener {
        void onModeChanged(int mode);
    }

    public OrientationCallbacks(Context context) {
        super(context);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    /** Shows the flash state {@link #index} on the flash button. */
    public void update() {
        if (flashView != null) {
            flashView.setImageLevel(index - FLASH_AUTO);
        }
    }

    /** Applies the lens {@link #mode}: the listener binds the camera again. */
    public void applyMode() {
        if (modeListener != null) {
            modeListener.onModeChanged(mode);
        }
    }

    /** Stops the running recording, if any. */
    public void stopRecording() {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }
}
