package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.Dispatcher;

/**
 * The app's key-value settings file ("zzwnl_sp"). Values are given as (value, key) and read as
 * (default, key); the runtime type of the default picks the getter, as in
 * {@link Dispatcher#getPreference(Object, String)}.
 */
public class KeyValueStore {
    /** Name of the SharedPreferences file all settings live in. */
    public static final String FILE = "zzwnl_sp";

    /** The SharedPreferences-backed dispatcher (kind 3) that reads and writes the file. */
    public final Dispatcher target;

    /** Needs the application (Dispatcher.app): create stores after the app has started. */
    protected KeyValueStore() {
        Context app = Dispatcher.requireAppContext();
        target = new Dispatcher(3, app.getSharedPreferences(FILE, Context.MODE_PRIVATE));
    }

    public final Dispatcher delegate() {
        return target;
    }

    public final SharedPreferences sharedPreferences() {
        return (SharedPreferences) delegate().target;
    }

    /** The stored value of {@code key}, or {@code def} when absent; the type of def picks the getter. */
    public Object get(Object def, String key) {
        return delegate().getPreference(def, key);
    }

    public Object getPreference(Object def, String key) {
        return get(def, key);
    }

    /** Stores value (String, Integer, Boolean, Long or Float) under key; null removes the key. */
    public void put(Object value, String key) {
        delegate().putPreference(value, key);
    }

    public void save(Object value, String key) {
        put(value, key);
    }

    public void putPreference(Object value, String key) {
        put(value, key);
    }

    public void putString(String value, String key) {
        put(value, key);
    }

    public String getString(String key, String def) {
        return sharedPreferences().getString(key, def);
    }

    public int getInt(String key, int def) {
        return sharedPreferences().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedPreferences().getBoolean(key, def);
    }

    public void putBooleanProperty(boolean value, String key) {
        put(Boolean.valueOf(value), key);
    }

    public boolean contains(String key) {
        return sharedPreferences().contains(key);
    }

    public void remove(String key) {
        put(null, key);
    }

    /** Writes pending edits to disk now. */
    public void commit() {
        sharedPreferences().edit().commit();
    }
}
