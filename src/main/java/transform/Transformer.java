package transform;

/** A function from one value to another (androidx.arch.core Function without type parameters). */
public interface Transformer {
    Object apply(Object input);
}
