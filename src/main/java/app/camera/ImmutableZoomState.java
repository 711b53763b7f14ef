/*
 * Holds a fixed snapshot of four zoom values behind the ZoomInfo interface. copyOf reads each
 * getter of another ZoomInfo once, so later changes there do not reach the copy. equals, hashCode
 * and toString cover all four fields in the order zoomRatio, maxZoomRatio, minZoomRatio,
 * linearZoom, so snapshots can be compared or used as map keys.
 */
package app.camera;

import cameracore.ZoomInfo;

public final class ImmutableZoomState implements ZoomInfo {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    /**
     * All four parameters are float, so swapping max and min still compiles. copyOf depends on
     * this order.
     */
    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    public static ImmutableZoomState copyOf(ZoomInfo zoomInfo) {
        return new ImmutableZoomState(zoomInfo.zoomRatio(), zoomInfo.maxZoomRatio(), zoomInfo.minZoomRatio(), zoomInfo.linearZoom());
    }

    @Override
    public final float zoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final float maxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public final float minZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public final float linearZoom() {
        return this.linearZoom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableZoomState)) {
            return false;
        }
        ImmutableZoomState other = (ImmutableZoomState) obj;
        // Bits are compared, not values. Two NaN ratios count as equal and 0.0f differs from
        // -0.0f, which keeps equals in step with hashCode.
        if (Float.floatToIntBits(this.zoomRatio) != Float.floatToIntBits(other.zoomRatio) || Float.floatToIntBits(this.maxZoomRatio) != Float.floatToIntBits(other.maxZoomRatio) || Float.floatToIntBits(this.minZoomRatio) != Float.floatToIntBits(other.minZoomRatio) || Float.floatToIntBits(this.linearZoom) != Float.floatToIntBits(other.linearZoom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same bit patterns as equals. It starts from zoomRatio XOR 1000003 and
        // multiplies by 1000003 before XOR-ing in each later field, so equal snapshots hash alike.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
