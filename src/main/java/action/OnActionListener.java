package action;

/**
 * Listener kept by a panel holder (ComplexColorHolder kind 6); the panel tells it which of its
 * actions was chosen.
 */
public interface OnActionListener {

    /** {@code action} is the position of the chosen action in the panel. */
    void onAction(int action);
}
