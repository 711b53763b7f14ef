package stream;

/** How a merge of several sources treats a failure. */
public final class Strategies {

    /** Stop at the first source that fails and report its error; later sources do not run. */
    public static final Strategies DEFAULT = new Strategies(false);

    /** When true every source runs and the first error is reported at the end. */
    public final boolean delayErrors;

    private Strategies(boolean delayErrors) {
        this.delayErrors = delayErrors;
    }
}
