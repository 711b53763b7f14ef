package mapping;

import java.util.function.Function;

/** Maps the value of a finished save stream to what its handler needs. */
public final class Mapper {

    /** Any completed value becomes {@code Boolean.TRUE}: "the writes are done". */
    public static final Function<Object, Object> DEFAULT = value -> Boolean.TRUE;

    private Mapper() {
    }
}
