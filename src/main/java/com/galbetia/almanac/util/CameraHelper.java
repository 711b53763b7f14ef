/*
 * Holds camera2 preview state for an activity and picks preview sizes. The constructor wires a
 * state dispatcher and a capture dispatcher to this helper. It also starts a HandlerThread named
 * camera, whose looper backs backgroundHandler, so work posted there runs off the main thread.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.TextureView;

import androidx.coordinatorlayout.widget.ListComparator;

import java.util.ArrayList;
import java.util.Collections;

public final class CameraHelper {

    public String cameraId;
    public Size previewSize;
    public TextureView previewView;
    public final Activity activity;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public final CameraStateDispatcher stateCallback;
    public final CaptureCallbackDispatcher captureCallback;
    public final Handler backgroundHandler;

    public CameraHelper(Activity activity) {
        this.stateCallback    = new CameraStateDispatcher(0, this);
        this.captureCallback  = new CaptureCallbackDispatcher(0, this);
        this.activity         = activity;
        HandlerThread thread  = new HandlerThread("camera");
        thread.start();
        this.backgroundHandler = new Handler(thread.getLooper());
    }

    /**
     * Keeps only sizes strictly larger than the request on both sides, checked against the swapped
     * request when the request is portrait: for 1080x1920, 2560x1440 passes but 1920x1080 does
     * not. The minimum under ListComparator(9) wins; with no match sizes[0] is returned, and an
     * empty array throws.
     */
    public static Size chooseOptimalSize(Size[] sizes, int width, int height) {
        ArrayList<Size> matches = new ArrayList();
        for (Size size : sizes) {
            if (width > height) {
                if (size.getWidth() > width && size.getHeight() > height) {
                    matches.add(size);
                } 
            } else if (size.getWidth() > height && size.getHeight() > width) {
                matches.add(size);
             } 
        }
        Size chosen = matches.size() > 0 ? Collections.min(matches, new ListComparator(9)) : sizes[0];
        return chosen;
    }

}
