package app.ui2;

import android.hardware.camera2.CameraDevice;

/**
 * A camera state callback that a forwarding list ({@code CameraStateDispatcher} mode 1) leaves
 * out: it only marks itself, and its owner calls it directly.
 */
public abstract class FilteredCallback extends CameraDevice.StateCallback {
}
