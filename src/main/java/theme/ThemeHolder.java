package theme;

/**
 * Stand-in for the library helper that TaskRunnable kind 3 posts to apply a pending theme change
 * (the library is not on the class path; no app caller builds that case): holds the change and
 * whether it is still pending.
 */
public final class ThemeHolder {
    /** The change to apply. */
    public final Runnable change;
    /** Whether the change still has to be applied. */
    public boolean pending;

    public ThemeHolder(Runnable change) {
        this.change = change;
        this.pending = true;
    }

    /** Applies the held change. */
    public static void apply(ThemeHolder holder) {
        holder.change.run();
    }
}
