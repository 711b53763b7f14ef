package event;

/**
 * A general message posted on the event bus to the reading pages: {@code what} names the
 * message, {@code data} carries its payload (may be null).
 */
public final class MessageEvent {
    public final String what;
    public final Object data;

    public MessageEvent(String what, Object data) {
        this.what = what;
        this.data = data;
    }

    public MessageEvent(String what) {
        this(what, null);
    }
}
