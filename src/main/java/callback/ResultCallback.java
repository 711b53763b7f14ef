package callback;

import errors.ErrorInfo;

public interface ResultCallback {
    void onSuccess(Object callback);
    void onError(ErrorInfo errorInfo);
}
