package com.galbetia.wnl;

import com.bumptech.glide.Glide;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: forgets the Glide singleton, which would otherwise hand the previous test's application to
 * the new test's request managers (a test class's tests share one class loader, as a process would). The old
 * instance is not shut down: views that the app keeps in static fields still finish their loads on it.
 */
public final class GlideReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            synchronized (Glide.class) {
                glide.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
