package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.star.TaskRunnable;

/**
 * Runs tasks one at a time, in the order they were given, on a delegate executor. A single
 * worker (app.star.TaskRunnable kind 23) drains the queue; state and count are read and changed
 * by that worker under the queue lock.
 */
public final class TaskExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public RunState state = RunState.IDLE;
    /** How many times a worker has started; lets execute see whether its worker already ran. */
    public long count;
    private final TaskRunnable worker = new TaskRunnable(23, this);

    public TaskExecutor(Executor delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        if (task == null) {
            throw new NullPointerException("task");
        }
        final Runnable submitted;
        final long oldCount;
        synchronized (queue) {
            if (state == RunState.RUNNING || state == RunState.QUEUED) {
                queue.add(task);
                return;
            }
            oldCount = count;
            submitted = task::run;
            queue.add(submitted);
            state = RunState.QUEUING;
        }
        try {
            delegate.execute(worker);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                boolean removed = (state == RunState.IDLE || state == RunState.QUEUING)
                        && queue.removeLastOccurrence(submitted);
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
            }
            return;
        }
        if (state != RunState.QUEUING) {
            return;
        }
        synchronized (queue) {
            if (oldCount == count && state == RunState.QUEUING) {
                state = RunState.QUEUED;
            }
        }
    }

    @Override
    public String toString() {
        return "TaskExecutor@" + Integer.toHexString(System.identityHashCode(this)) + "{" + delegate + "}";
    }
}
