package bazi;

/**
 * Zodiac helper that {@link AnimalRelations} instantiates while its tables are built; it keeps no
 * reference to it and the instance holds no state.
 */
public final class ZodiacHelper {
}
