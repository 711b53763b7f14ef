package encode;

import java.util.HashMap;
import java.util.Map;

/** Named options of one encode (Glide Options): values looked up by key, with a default. */
public final class EncodeOptions {
    private final Map<String, Object> values = new HashMap<>();

    public EncodeOptions set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key, Object defaultValue) {
        Object v = values.get(key);
        return v != null ? v : defaultValue;
    }
}
