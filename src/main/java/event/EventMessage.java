package event;

/**
 * A general EventBus message: {@code what} names the event, {@code obj} carries its data (may be
 * null). Pages subscribe to it to refresh themselves.
 */
public final class EventMessage {
    public final int what;
    public final Object obj;

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public EventMessage(int what) {
        this(what, null);
    }
}
