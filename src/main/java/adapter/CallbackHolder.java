package adapter;

/**
 * A list adapter that reports its item clicks to one callback (stands in for PictureSelector's
 * album-folder adapter; no app caller builds this case). The callback is set by the screen that
 * shows the list.
 */
public class CallbackHolder {
    /** Listener of the adapter's clicks, or {@code null} while none is set. */
    public Object callback;
}
