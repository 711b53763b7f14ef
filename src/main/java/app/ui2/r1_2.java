package app.ui2;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Camera zoom by crop region, as HabitRepository implements it: {@link #b} sets a zoom ratio and
 * completes its completer once a capture result carries the new crop ({@link #a}); {@link #f}
 * writes the crop into the next capture request; {@link #i} drops the zoom when the camera stops.
 */
public interface r1_2 {

    /** A capture result arrived. */
    void a(TotalCaptureResult result);

    /** Zoom to {@code zoomRatio}; {@code completer} hears when it is applied. */
    void b(float zoomRatio, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer);

    /** The current crop region of the sensor. */
    Rect d();

    /** The largest zoom ratio (at least 1). */
    float e();

    /** Adds the crop region to a capture request being built. */
    void f(p.a_2 builder);

    /** The smallest zoom ratio. */
    float g();

    /** The camera became inactive. */
    void i();
}
