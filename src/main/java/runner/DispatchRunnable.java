package runner;

import util.future.DispatchTask;

/**
 * Runs one start-up task for its dispatcher. Kind 29 is the task-running case of the shared
 * dispatcher runnable {@link DispatchTask}: it waits for the task's latch, runs the task for its
 * index and releases the tasks that depend on it.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object task;
    public final Object dispatcher;

    public DispatchRunnable(int kind, Object task, Object dispatcher) {
        this.kind = kind;
        this.task = task;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        new DispatchTask(dispatcher, task, kind, false).run();
    }
}
