package job;

import java.util.concurrent.Executor;

import app.misc.TaskHolder;
import executor.TaskExecutor;

/**
 * A unit of background work with the executors it runs on, the two listeners it reports to and
 * the task holder it belongs to (built by {@code MultiActionHandler.create()} from a
 * {@code androidx.appcompat.widget.JobParts}).
 */
public final class Job {
    public final TaskExecutor workExecutor;
    public final TaskExecutor ioExecutor;
    public final TaskExecutor callbackExecutor;
    public final TaskExecutor scheduleExecutor;
    public final JobListener startListener;
    public final JobListener endListener;
    public final TaskHolder holder;

    public Job(TaskExecutor workExecutor, TaskExecutor ioExecutor, TaskExecutor callbackExecutor,
               TaskExecutor scheduleExecutor, JobListener startListener, JobListener endListener,
               TaskHolder holder) {
        this.workExecutor = workExecutor;
        this.ioExecutor = ioExecutor;
        this.callbackExecutor = callbackExecutor;
        this.scheduleExecutor = scheduleExecutor;
        this.startListener = startListener;
        this.endListener = endListener;
        this.holder = holder;
    }

    /**
     * Runs work on the work executor. The start listener hears of it first; the end listener is
     * told on the callback executor once work returns or throws.
     */
    public void run(Runnable work) {
        workExecutor.execute(() -> {
            notifyStart();
            Throwable failure = null;
            try {
                work.run();
            } catch (RuntimeException | Error e) {
                failure = e;
            }
            Throwable result = failure;
            Executor callbacks = callbackExecutor != null ? callbackExecutor : Runnable::run;
            callbacks.execute(() -> {
                if (endListener != null) {
                    endListener.onJobFinished(this, result);
                }
            });
        });
    }

    private void notifyStart() {
        if (startListener != null) {
            startListener.onJobStarted(this);
        }
    }
}
