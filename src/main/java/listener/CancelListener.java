package listener;

/**
 * Pending work: run() carries it out, cancelPendingRequest() drops it while it still waits.
 */
public interface CancelListener extends Runnable {
    void cancelPendingRequest();
}
