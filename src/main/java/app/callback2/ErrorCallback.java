package app.callback2;

import error.ErrorInfo;

/**
 * Receives the failure of a request.
 */
public interface ErrorCallback {
    void onError(ErrorInfo errorInfo);
}
