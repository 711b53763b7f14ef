package com.galbetia.wnl;

import com.bumptech.glide.Glide;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test: drops the Glide singleton, which would otherwise keep the previous test's application,
 * request managers and pending loads (a test class's tests share one class loader, as a process would).
 */
public final class GlideReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Glide.tearDown();
    }
}
