/*
 * Unchecked exception that lets a decor capture stop drawing early.
 */
package app.blur;

public final class BlurRenderAbortException extends RuntimeException {
    public BlurRenderAbortException(BlurPreDrawListener listener) {
    }
}
