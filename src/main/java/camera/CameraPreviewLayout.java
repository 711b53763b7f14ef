package camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.media.player.OrientationCallbacks;
import app.sensor.OrientationListener;

/**
 * Stand-in for PictureSelector-CameraX's CustomCameraView with the options the camera screen reads
 * from its intent (com.luck.lib.camerax is not on the class path; a camera is a device).
 */
public class CameraPreviewLayout extends OrientationCallbacks {
    /** The preview view (PreviewView). */
    public View previewView;
    /** 0 picture and video, 1 picture only, 2 video only. */
    public int cameraMode;
    /** 1 back lens, 0 front lens. */
    public int cameraFacing = 1;
    public String outputPathDir;
    public String cameraFileName;
    public int videoFrameRate;
    public int videoBitRate;
    public boolean manualFocus;
    public boolean zoomPreview;
    public boolean autoRotation;
    /** Shortest recording kept, in milliseconds. */
    public int recordMinSecond;
    public String imageFormat;
    public String imageFormatForQ;
    public String videoFormat;
    public String videoFormatForQ;
    public boolean displayRecordChangeTime;
    /** Shows the longest recording time. */
    public TextView timeView;
    /** Follows the device orientation while the screen is open; may be null. */
    public OrientationListener orientationListener;
    /** The activity that asks for the camera permission. */
    public Activity hostActivity;

    public CameraPreviewLayout(Context context) {
        super(context);
        this.hostActivity = activity;
        this.timeView = new TextView(context);
    }

    /** Starts the camera with the chosen lens: the lens listener binds it. */
    public void startCamera() {
        mode = cameraFacing;
        applyMode();
    }
}
