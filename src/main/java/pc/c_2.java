package pc;

/** Turns a caught throwable into something that can be thrown unchecked. */
public final class c_2 {
    private c_2() {
    }

    /**
     * error itself if it is a RuntimeException, otherwise wrapped in one; an Error is thrown at
     * once.
     */
    public static RuntimeException b(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
