package camera;

import java.util.HashMap;
import java.util.Map;

/** Metadata of a captured frame: the tags set by the capture request, and the rotation. */
public interface CameraImageInfo {

    /** The capture request's tags. */
    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();

    /** Tags attached to a capture request (for example the capture id under a bundle's tag key). */
    final class TagBundle {
        public final Map<String, Object> tags;

        public TagBundle(Map<String, Object> tags) {
            this.tags = tags != null ? new HashMap<>(tags) : new HashMap<>();
        }

        public Object getTag(String key) {
            return tags.get(key);
        }
    }
}
