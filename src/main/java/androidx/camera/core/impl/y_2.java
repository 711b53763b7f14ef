package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CameraX {@code CaptureConfig} (R8 name y_2): the configuration of one capture request, which
 * {@code androidx.transition.h0_2.c} turns into a Camera2 {@code CaptureRequest} (surfaces as
 * targets, options copied onto the builder, template, tag and, for a reprocess request, the held
 * capture result). Immutable; {@code FlashQuirk.applyFlashOff} derives a new one through a builder.
 */
public final class y_2 {

    /** OPTION_ROTATION: the JPEG orientation in degrees (set as CaptureRequest.JPEG_ORIENTATION). */
    public static final c_2 h = c_2.create("camerax.core.captureConfig.rotation", Integer.class);
    /** OPTION_JPEG_QUALITY: the JPEG quality 1..100 (set as CaptureRequest.JPEG_QUALITY). */
    public static final c_2 i = c_2.create("camerax.core.captureConfig.jpegQuality", Integer.class);

    /**
     * Holds the camera result a zero-shutter-lag (template 5) request reprocesses
     * (CameraX {@code CameraCaptureResult}).
     */
    public static final class ResultHolder {
        /** The Camera2 result; a reprocess request is only made from a TotalCaptureResult. */
        public final CaptureResult result;

        public ResultHolder(CaptureResult result) {
            this.result = result;
        }
    }

    /** The surfaces (DeferrableSurface, h0_2) the request targets, read-only. */
    public final List a;
    /**
     * The options put on the request builder, plus {@link #h} and {@link #i}: an immutable
     * OptionsBundle, since the request builder walks its sorted map.
     */
    public final z0_2 b;
    /** The CameraDevice template type (1 preview, 2 still capture, 5 zero shutter lag, ...). */
    public final int c;
    /** The tag the built request carries (CaptureRequest.Builder.setTag). */
    public final Object f;
    /** The held result for a reprocess request, or null. */
    public final ResultHolder g;

    /**
     * @param surfaces the target surfaces (copied)
     * @param options  the request options (copied into an immutable bundle); null stands for none
     * @param template the CameraDevice template type
     * @param tag      the request's tag, may be null
     * @param result   the result to reprocess, or null
     */
    public y_2(List<?> surfaces, c0_2 options, int template, Object tag, ResultHolder result) {
        this.a = Collections.unmodifiableList(new ArrayList<Object>(surfaces));
        this.b = options != null ? z0_2.a(options) : z0_2.c;
        this.c = template;
        this.f = tag;
        this.g = result;
    }

    @Override
    public String toString() {
        return "CaptureConfig{template=" + c + ", surfaces=" + a.size() + ", tag=" + f + "}";
    }
}
