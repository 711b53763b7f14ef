package app.dispatch;

/**
 * Stand-in for the library-internal result holder that {@link app.misc.ActionDispatcher} kind 5
 * (span records) keeps and hands back from {@code getRecord}. The library is not on the class
 * path; no app caller builds this case, so the holder carries nothing of its own.
 */
public final class DivinationFragment {
}
