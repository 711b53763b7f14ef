package futures;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for the state of work-runtime's WorkerWrapper that a posted step reads (those fields are
 * package-private in work-runtime 2.7.1): the work spec, the worker, the future of the worker's result,
 * the result once known, and what runs when the work has finished. No app caller builds the
 * DispatchTask cases that use it.
 */
public class WorkerWrapper {
    /** Log tag. */
    public static final String r = Logger.tagWithPrefix("WorkerWrapper");

    /** The work being run. */
    public final WorkSpec d;
    /** The worker that runs it. */
    public final ListenableWorker e;
    /** The worker's result, once it has started. */
    public final SettableFuture<ListenableWorker.Result> p = SettableFuture.create();
    /** The result, once the worker returned one. */
    public ListenableWorker.Result g;
    private final Runnable onFinished;

    public WorkerWrapper(WorkSpec workSpec, ListenableWorker worker, Runnable onFinished) {
        this.d = workSpec;
        this.e = worker;
        this.onFinished = onFinished;
    }

    /** Called once the worker's result (or failure) has been handled. */
    public void b() {
        onFinished.run();
    }
}
