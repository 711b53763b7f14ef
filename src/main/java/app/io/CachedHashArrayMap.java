package app.io;

import androidx.collection.ArrayMap;

/** {@link ArrayMap} implementation to cache hash codes. */
public final class CachedHashArrayMap extends ArrayMap {
  /**
   * The cached hash code.
   *
   * <p>If this is zero then {@link #hashCode()} needs to recalculate.
   */
  public int hashCache;

  @Override
  public final void clear() {
    // Every mutator resets the cache before delegating, so the next hashCode recomputes.
    hashCache = 0;
    super.clear();
  }

  @Override
  public final int hashCode() {
    // Zero doubles as not computed, so a map whose real hash is 0 recomputes on every call.
    if (hashCache == 0) {
      hashCache = super.hashCode();
    }
    return hashCache;
  }

  @Override
  public final void putAll(androidx.collection.SimpleArrayMap array) {
    hashCache = 0;
    super.putAll(array);
  }

  @Override
  public final Object removeAt(int index) {
    hashCache = 0;
    return super.removeAt(index);
  }

  @Override
  public final Object setValueAt(int index, Object value) {
    hashCache = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public final Object put(Object key, Object value) {
    hashCache = 0;
    return super.put(key, value);
  }
}
