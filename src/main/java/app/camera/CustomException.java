/*
 * Checked exception whose empty, message and cause constructors each pass straight to Exception.
 */
package app.camera;

public final class CustomException extends Exception {
    public CustomException() {
    }

    public CustomException(String message) {
        super(message);
    }

    public CustomException(Throwable cause) {
        super(cause);
    }
}
