package listener;

/**
 * Cancels a request that is still waiting for an answer.
 */
public interface CancelListener {
    void cancelPendingRequest();
}
