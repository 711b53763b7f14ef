package callbacks;

import errors.RequestError;

/**
 * Outcome of a request.
 */
public interface RequestCallback {
    void onSuccess(Object data);
    void onFailure(RequestError error);
}
