package callbacks;

/**
 * Outcome of a request: onSuccess with the parsed answer, onError with the failure (the same
 * contract as callback.ResultCallback, which it is).
 */
public interface RequestCallback extends callback.ResultCallback {
}
