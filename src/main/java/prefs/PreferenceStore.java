package prefs;

import settings.AppSettings;
import storage.KeyValueStore;

/** The settings file seen as a key-value store; {@link AppSettings#instance} is one. */
public class PreferenceStore extends KeyValueStore {
    protected PreferenceStore() {
    }

    /** Writes pending setting edits of the shared instance to disk. */
    public static void sync() {
        AppSettings.instance.commit();
    }
}
