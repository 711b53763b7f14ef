/*
 * Mutable holder for two q1_2 configs, with no logic; both fields start null.
 */
package app.camera;

import androidx.camera.core.impl.q1_2;

public final class ConfigPair {
    public q1_2 cameraConfig;
    public q1_2 extensionsConfig;
}
