package actions;

/**
 * An action posted to run later.
 */
public interface PendingAction extends Runnable {
}
