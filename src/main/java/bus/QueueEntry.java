package bus;

/**
 * One queued event delivery: the event, the subscriber it goes to, and the next entry of the
 * queue.
 */
public final class QueueEntry {
    public Object event;
    public Object subscription;
    public QueueEntry next;

    public QueueEntry() {
    }

    public QueueEntry(Object event, Object subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
