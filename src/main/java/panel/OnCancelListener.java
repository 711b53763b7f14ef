package panel;

/**
 * Makes the object (a panel, a loader) that a page asks for on demand.
 */
public interface OnCancelListener {
    Object create();
}
