package errors;

/**
 * Why a request failed: an HTTP or app error code (negative for network failures) and a message.
 */
public class RequestError {
    public final int code;
    public final String message;
    public final Throwable cause;

    public RequestError(int code, String message) {
        this(code, message, null);
    }

    public RequestError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RequestError{" + code + ", " + message + "}";
    }
}
