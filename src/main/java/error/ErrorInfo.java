package error;

import java.io.IOException;

/**
 * A failed request: an error code (negative for local failures: -1 network, -2 empty body,
 * -3 parse error; otherwise the server's code) and a message shown to the user.
 */
public class ErrorInfo {
    private final int code;
    private final String message;
    private final Throwable cause;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
        this.cause = null;
    }

    public ErrorInfo(int code, IOException cause) {
        this.code = code;
        this.message = cause == null || cause.getMessage() == null ? "网络连接失败" : cause.getMessage();
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    /** The text shown to the user (callers toast it). */
    @Override
    public String toString() {
        // A failed connection or an unreadable answer says so in words; getMessage/getCause keep the detail.
        if (cause != null || code == -3) {
            return cause != null ? "网络异常" : "数据解析错误";
        }
        if (message.isEmpty()) {
            return code == -2 ? "数据为空" : "请求失败(" + code + ")";
        }
        return message;
    }
}
