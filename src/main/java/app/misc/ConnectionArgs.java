package app.misc;

/**
 * What the update download hands to the download service when it connects: the download
 * settings, the progress callback, the HTTP downloader and the service connection. The service
 * side reads the same three as {@link #first} (settings), {@link #second} (callback) and
 * {@link #third} (downloader); {@link #settings}, {@link #callback} and {@link #downloader}
 * write them there as well once {@link #bind()} runs.
 */
public final class ConnectionArgs {

    public Object settings;
    public Object callback;
    public Object downloader;
    /** The service connection that started the service. */
    public android.content.ServiceConnection bridge;

    public Object first;
    public Object second;
    public Object third;

    /**
     * Copies the named parts into the slots the service reads ({@link #first}, {@link #second},
     * {@link #third}) and returns this.
     */
    public ConnectionArgs bind() {
        if (settings != null) {
            first = settings;
        }
        if (callback != null) {
            second = callback;
        }
        if (downloader != null) {
            third = downloader;
        }
        return this;
    }
}
