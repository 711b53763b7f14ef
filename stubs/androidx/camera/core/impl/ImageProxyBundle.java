// Stand-in for androidx.camera.core.impl.ImageProxyBundle (CameraX camera-core), which is not on
// the class path: the images of one capture, looked up by capture id.
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface ImageProxyBundle {
    /** The capture ids whose images this bundle holds. */
    List<Integer> getCaptureIds();

    /** The image of captureId, once it arrives. */
    ListenableFuture<?> getImageProxy(int captureId);
}
