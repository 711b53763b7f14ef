/*
 * Receives a request's outcome: the untyped response on success, or error details.
 */
package callback;

import error.ErrorInfo;

public interface ResultCallback {
    void onSuccess(Object callback);
    void onError(ErrorInfo errorInfo);
}
