package androidx.appcompat.widget;

import app.misc.TaskHolder;
import executor.TaskExecutor;
import job.JobListener;

/**
 * The parts of a {@link job.Job} before it is built, read field by field by
 * {@code MultiActionHandler.create()}: four executors (work, io, callback, schedule), the start
 * and end listeners and the task holder.
 */
public final class JobParts {
    public final TaskExecutor workExecutor;
    public final TaskExecutor ioExecutor;
    public final TaskExecutor callbackExecutor;
    public final TaskExecutor scheduleExecutor;
    public final JobListener startListener;
    public final JobListener endListener;
    public final TaskHolder taskHolder;

    public JobParts(TaskExecutor workExecutor, TaskExecutor ioExecutor, TaskExecutor callbackExecutor,
                    TaskExecutor scheduleExecutor, JobListener startListener, JobListener endListener,
                    TaskHolder taskHolder) {
        this.workExecutor = workExecutor;
        this.ioExecutor = ioExecutor;
        this.callbackExecutor = callbackExecutor;
        this.scheduleExecutor = scheduleExecutor;
        this.startListener = startListener;
        this.endListener = endListener;
        this.taskHolder = taskHolder;
    }
}
