package p;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options for the next camera capture request: each key keeps the last value given to
 * {@link #r}; {@link #options} is read when the request is built.
 */
public final class a_2 {

    public final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

    /** Sets {@code key} to {@code value} in the request. */
    public <T> a_2 r(CaptureRequest.Key<T> key, T value) {
        options.put(key, value);
        return this;
    }
}
