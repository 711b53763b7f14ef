package rd;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout that a watchdog thread (see {@code app.threadutil.PriorityThread}, mode 3) reports
 * when it expires: nodes wait in one queue sorted by deadline, behind a static head, all guarded
 * by one lock. {@link #enter(long)} puts a node in the queue, {@link #exit()} takes it out before
 * it fires; an expired node gets {@link #timedOut()}.
 */
public class f_2 {
    static final ReentrantLock lock = new ReentrantLock();
    static final Condition condition = lock.newCondition();
    /** Head of the queue (a sentinel without deadline), or null when no watchdog runs. */
    static f_2 head;

    /** When this node expires, in {@link System#nanoTime()} units. */
    long timeoutAt;
    f_2 next;
    boolean inQueue;

    public static ReentrantLock access$getLock$cp() {
        return lock;
    }

    public static f_2 access$getHead$cp() {
        return head;
    }

    public static void access$setHead$cp(f_2 node) {
        head = node;
    }

    /** Puts this node in the queue, to expire after timeoutNanos. */
    public final void enter(long timeoutNanos) {
        lock.lock();
        try {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            if (head == null) {
                head = new f_2();
                Thread watchdog = new app.threadutil.PriorityThread("Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            timeoutAt = System.nanoTime() + timeoutNanos;
            f_2 prev = head;
            while (prev.next != null && prev.next.timeoutAt <= timeoutAt) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == head) {
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /** Takes this node out of the queue; true if it had already expired. */
    public final boolean exit() {
        lock.lock();
        try {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (f_2 prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    /** Called on the watchdog thread when this node expires; subclasses cancel their work here. */
    public void timedOut() {
    }

    /** How long the watchdog waits, idle, before it stops. */
    static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);
}
