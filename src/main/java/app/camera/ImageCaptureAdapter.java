/*
 * One class serves several callback interfaces, and switching_field picks the behaviour. construct
 * makes an empty collection or map, apply maps inputs to fixed or derived results, b logs and
 * closes an image taken from the reader, and provideSurface builds a detached
 * SurfaceTexture-backed Surface for a consumer. The field is final, so an instance always takes
 * the same branch in each switch. Values 1 to 8 select in construct, and 10, 12, 14, 15 and 17 in
 * apply. Every other value falls to that switch's default.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.impl.p0_2;
import androidx.camera.core.impl.q0_2;
import androidx.work.AppHelpers;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;

import app.ui2.HomeAdLoader;

import cameracore.AdAdapter4;
import cameracore.ConvertActivity;
import cameracore.RotationHandler;
import cameracore.ThemeColorUtil;

import transform.Transformer;

public final class ImageCaptureAdapter implements ThemeColorUtil, ObjectConstructor, Transformer, p0_2 {
    public final int switching_field;

    public ImageCaptureAdapter(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object construct() {
        // The default covers 0, negatives and everything above 8, giving a LinkedTreeMap. For
        // example, 5 gives a ConcurrentSkipListMap and 9 gives a LinkedTreeMap.
        switch (this.switching_field) {
            case 1:
                return new java.util.TreeSet<>();
            case 2:
                return new java.util.LinkedHashSet<>();
            case 3:
                return new java.util.ArrayDeque<>();
            case 4:
                return new java.util.ArrayList<>();
            case 5:
                return new java.util.concurrent.ConcurrentSkipListMap<>();
            case 6:
                return new java.util.concurrent.ConcurrentHashMap<>();
            case 7:
                return new java.util.TreeMap<>();
            case 8:
                return new java.util.LinkedHashMap<>();
            default:
                return new com.google.gson.internal.LinkedTreeMap<>();
        }
    }

    @Override
    public final void b(q0_2 imageReader) {
        try {
            // The AutoCloseable from imageReader.b() is logged and then closed by
            // try-with-resources. An IllegalStateException from b() or close is logged, not
            // rethrown. A null result is logged and not closed.
            try (AutoCloseable image = imageReader.b()) {
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
            } catch (IllegalStateException e) {
                Log.e("ImageCapture", "Failed to acquire latest image.", e);
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions from close() on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object apply(Object input) {
        // Each case casts input first, so a wrong input type throws ClassCastException. The Void
        // casts accept only null, since Void has no instances. Case 12 returns whether the list
        // holds Boolean.TRUE, so [false, true] gives true. Case 14 gives FALSE, and 15, 17 and the
        // default give null.
        switch (this.switching_field) {
            case 10: {
                Void unused = (Void) input;
                return Boolean.TRUE;
            }
            case 12:
                return ((List) input).contains(Boolean.TRUE);
            case 14: {
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) input;
                int mode = HomeAdLoader.DEFAULT_MODE;
                return Boolean.FALSE;
            }
            case 15: {
                List list = (List) input;
                return null;
            }
            case 17: {
                List list = (List) input;
                AdAdapter4 adAdapter4 = RotationHandler.DEFAULT_ADAPTER;
                return null;
            }
            default: {
                Void unused = (Void) input;
                return null;
            }
        }
    }

    @Override
    public final void provideSurface(ConvertActivity convertActivity) {
        // The texture is sized to the requested resolution before the Surface wraps it, so
        // producers that set no size get that width and height.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(convertActivity.resolution.getWidth(), convertActivity.resolution.getHeight());
        // Detaching leaves the texture free for a later attachToGLContext on another GL context.
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The releaser holds both objects and frees them when called back; nothing else here
        // releases them.
        convertActivity.supplySurface(surface, AppHelpers.directExecutor(), new SurfaceTextureReleaser(surface, surfaceTexture));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
