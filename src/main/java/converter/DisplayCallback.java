package converter;

/** A converter from objects of one supported type, as joda-time's converters. */
public interface DisplayCallback {
    /** The type this converter reads, or {@code null} for the null converter. */
    Class<?> getSupportedType();
}
