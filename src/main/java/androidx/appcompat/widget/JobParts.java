package androidx.appcompat.widget;

import app.misc.TaskHolder;
import executor.TaskExecutor;
import job.JobListener;

/**
 * R8 name JobParts: the parts of a {@link job.Job} before it is built, read field by field by
 * {@code MultiActionHandler.create()}: four executors (a to d: work, io, callback, schedule),
 * the start and end listeners (e_4, f) and the task holder (g_2).
 */
public final class JobParts {
    public final TaskExecutor a;
    public final TaskExecutor b;
    public final TaskExecutor c;
    public final TaskExecutor d;
    public final JobListener e_4;
    public final JobListener f;
    public final TaskHolder g_2;

    public JobParts(TaskExecutor a, TaskExecutor b, TaskExecutor c, TaskExecutor d, JobListener e_4,
              JobListener f, TaskHolder g_2) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_4 = e_4;
        this.f = f;
        this.g_2 = g_2;
    }
}
