package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CameraX {@code SessionConfig.Builder} (R8 name f1_2): collects the surfaces and the repeating
 * request template of a capture session for one use case.
 */
public final class f1_2 {

    /** The repeating request being built: {@code a} is the CameraDevice template type. */
    public static final class CaptureBuilder {
        /** Template type, -1 until set (1 = TEMPLATE_PREVIEW). */
        public int a = -1;
        /** Surfaces the repeating request targets. */
        public final List<Object> surfaces = new ArrayList<>();
    }

    /** The result of {@link #c()}: the use case, the template and the surfaces, read-only. */
    public static final class SessionConfig {
        public final Object useCaseConfig;
        public final int templateType;
        public final List<Object> surfaces;
        public final List<Object> repeatingSurfaces;

        SessionConfig(Object useCaseConfig, int templateType, List<Object> surfaces, List<Object> repeatingSurfaces) {
            this.useCaseConfig = useCaseConfig;
            this.templateType = templateType;
            this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
            this.repeatingSurfaces = Collections.unmodifiableList(new ArrayList<>(repeatingSurfaces));
        }
    }

    public final CaptureBuilder b = new CaptureBuilder();
    private final List<Object> surfaces = new ArrayList<>();
    private Object useCaseConfig;

    /** createFrom(config): a builder for the use case described by config. */
    public static f1_2 d(Object useCaseConfig) {
        f1_2 builder = new f1_2();
        builder.useCaseConfig = useCaseConfig;
        return builder;
    }

    /** addSurface: the surface joins the session and the repeating request. */
    public void b(Object deferrableSurface) {
        surfaces.add(deferrableSurface);
        b.surfaces.add(deferrableSurface);
    }

    /** build. */
    public SessionConfig c() {
        return new SessionConfig(useCaseConfig, b.a, surfaces, b.surfaces);
    }
}
