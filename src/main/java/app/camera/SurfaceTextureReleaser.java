/*
 * Releases a Surface and then the SurfaceTexture it wraps when accept is called.
 * ImageCaptureAdapter.provideSurface passes one along with the Surface it supplies.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import callback.dayValue;
import cameracore.StarDayScreen;

public final class SurfaceTextureReleaser implements dayValue {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureReleaser(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void accept(Object value) {
        // A value of another type throws ClassCastException before either release happens.
        StarDayScreen starDayScreen = (StarDayScreen) value;
        this.surface.release();
        this.surfaceTexture.release();
    }
}
