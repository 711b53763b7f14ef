package camera;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A focus and metering request (CameraX FocusMeteringAction): normalized points (0..1 of the
 * preview) and the time after which the camera returns to continuous auto-focus.
 */
public final class MeteringAction {
    private final List<PointF> points;
    private final long autoCancelMillis;

    public MeteringAction(List<PointF> points, long autoCancelMillis) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        this.autoCancelMillis = autoCancelMillis;
    }

    public List<PointF> getPoints() {
        return points;
    }

    /** 0 means the regions stay until cancelled. */
    public long getAutoCancelMillis() {
        return autoCancelMillis;
    }
}
