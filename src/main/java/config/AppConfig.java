package config;

import settings.AppSettings;

/** Where the screens reach the settings: {@link #settings} is {@link AppSettings#instance}. */
public final class AppConfig {
    public static final AppSettings settings = AppSettings.instance;

    private AppConfig() {
    }
}
