package app.model2;

import java.util.List;

/**
 * Combines List with Kotlin's read-only collection marker (KMappedMarker) and declares no members of its own.
 */
public interface ItemList extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
