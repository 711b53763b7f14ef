package futures;

/**
 * Outcome callback of a ListenableFuture.
 */
public interface FutureHandler {
    void onSuccess(Object result);
    void onFailure(Throwable throwable);
}
