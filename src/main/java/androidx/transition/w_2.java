package androidx.transition;

/**
 * Stand-in for the transition library's internal cancel hook: a fragment transition's
 * cancellation signal cancels the running {@link Transition}. It lives in this package because
 * {@link Transition#cancel()} is protected. No app caller builds the case that uses it.
 */
public class w_2 {

    /** The transition to cancel. */
    public final Transition transition;

    public w_2(Transition transition) {
        this.transition = transition;
    }

    /** Cancels the running transition. */
    public void cancel() {
        transition.cancel();
    }
}
