package cameracore;

/** The zoom of a camera (CameraX ZoomState): the ratio now, its limits and the linear value 0..1. */
public interface ZoomInfo {
    float zoomRatio();

    float maxZoomRatio();

    float minZoomRatio();

    float linearZoom();
}
