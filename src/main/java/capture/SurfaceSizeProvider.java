package capture;

import android.util.Size;

/**
 * Gives the preview size a metering surface is capped by (stand-in for CameraX's display info; CameraX
 * is not on the class path). No app caller builds the TaskHolder case that uses it.
 */
public interface SurfaceSizeProvider {
    Size getPreviewSize();
}
