package callback;

/** Takes one value (androidx.core.util.Consumer without a type parameter). */
public interface dayValue {
    void accept(Object value);
}
