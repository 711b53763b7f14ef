package panel;

/**
 * Makes the object (a panel, a loader) that a page asks for on demand (create), and runs the
work posted for it (run).
 */
public interface OnCancelListener extends Runnable {
    Object create();
}
