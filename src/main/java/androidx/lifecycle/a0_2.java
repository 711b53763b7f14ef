package androidx.lifecycle;

/**
 * Stand-in for a library-internal record (R8 name a0_2; the original is not on the class path)
 * that {@link app.misc.ActionDispatcher}'s default case creates next to its HashMap. No app caller
 * builds that case, and nothing reads a member of it.
 */
public final class a0_2 {
}
