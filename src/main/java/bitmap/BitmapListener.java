package bitmap;

import android.graphics.Bitmap;

import capture.CaptureResultListener;

/** Receives a captured bitmap, with the capture that produced it. */
public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap, CaptureResultListener capture);
}
