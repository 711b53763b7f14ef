package app.callbacks;

/**
 * The owner of a dialog that edits one of its values (for example the life-progress page whose
 * custom title the dialog sets): the dialog writes its result into {@link #target}'s views.
 */
public final class DialogCallback {
    /** The page whose value the dialog edits. */
    public final Object target;

    public DialogCallback(Object target) {
        this.target = target;
    }
}
