package option;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.c_2;

import java.util.Set;

/**
 * Stand-in for CameraX's Camera2ImplConfig (CameraX is not on the class path; no app caller builds
 * this case): a config of Camera2 CaptureRequest options, read through to the config it wraps.
 */
public final class Camera2Option implements c0_2 {
    /** Id prefix of options that carry a CaptureRequest.Key as token. */
    public static final String PREFIX = "camera2.captureRequest.option.";

    public final int kind;
    public final c0_2 config;

    public Camera2Option(int kind, c0_2 config) {
        this.kind = kind;
        this.config = config;
    }

    /** The config option that sets {@code key} on a capture request. */
    public static c_2 createOption(CaptureRequest.Key<?> key) {
        return c_2.create(PREFIX + key.getName(), Object.class, key);
    }

    @Override
    public boolean i(c_2 option) {
        return config.i(option);
    }

    @Override
    public Object v(c_2 option) {
        return config.v(option);
    }

    @Override
    public Object L(c_2 option, Object valueIfMissing) {
        return config.L(option, valueIfMissing);
    }

    @Override
    public Object k(c_2 option, b0_2 priority) {
        return config.k(option, priority);
    }

    @Override
    public b0_2 K(c_2 option) {
        return config.K(option);
    }

    @Override
    public Set D(c_2 option) {
        return config.D(option);
    }

    @Override
    public Set z() {
        return config.z();
    }

    @Override
    public void x(c0_2.OptionMatcher matcher) {
        config.x(matcher);
    }
}
