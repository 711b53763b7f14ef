package rd;

import java.util.concurrent.TimeUnit;

/** The watchdog's wait for the next expired timeout of {@link f_2}'s queue. */
public final class c_2 {
    private c_2() {
    }

    /**
     * With {@link f_2}'s lock held: removes and returns the first node once it has expired; null
     * if it has not (after waiting until it might have); the head itself when the queue stayed
     * empty for the idle time, which tells the watchdog to stop.
     */
    public static f_2 c() throws InterruptedException {
        f_2 node = f_2.head.next;
        if (node == null) {
            long start = System.nanoTime();
            f_2.condition.await(f_2.IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
            return f_2.head.next == null && System.nanoTime() - start >= f_2.IDLE_TIMEOUT_NANOS ? f_2.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            f_2.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        f_2.head.next = node.next;
        node.next = null;
        return node;
    }
}
