package app.threadutil;

import app.concurrent.SerialExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import util.future.DispatchTask;

/**
 * An abstract task evaluated in a worker thread of the io pool; its outcome is posted to the main thread.
 */
public abstract class BackgroundTask implements Runnable {

	public volatile Thread runner;

	public final AtomicInteger state = new AtomicInteger(NEW);

	/**
	 * cancel() treats any state above RUNNING as finished, so the states after RUNNING must all
	 * stay greater than 1.
	 */
	static final int NEW = 0;
	static final int RUNNING = 1;
	static final int COMPLETED = 3;
	static final int EXCEPTIONAL = 2;
	static final int CANCELED = 4;
	static final int INTERRUPTED = 5;

	/**
	 * Override this to do background job.
	 * @return something or {@code null}
	 */
	public abstract Object doInBackground();

	public abstract void onResult(Object result);

	/**
	 * @return the shared dispatcher, created on first use.
	 */
	public static synchronized SerialExecutor getDefaultExecutor() {
		if (ThreadUtils.defaultExecutor == null)
			ThreadUtils.defaultExecutor = new SerialExecutor(1);
		return ThreadUtils.defaultExecutor;
	}

	public final void cancelRegistration() {
		ThreadUtils.runningTasks.remove(this);
	}

	public final void run() {
		// Only the thread that moves NEW to RUNNING runs the task. A task canceled before it
		// starts is skipped.
		if (!this.state.compareAndSet(NEW, RUNNING))
			return;
		this.runner = Thread.currentThread();
		Object res;
		try {
			res = doInBackground(); // result may be NULL
			// This fails if cancel() ran meanwhile, so a canceled task never posts its result.
			if (!this.state.compareAndSet(RUNNING, COMPLETED))
				return;
			getDefaultExecutor(); // ensures the shared dispatcher exists
			ThreadUtils.runOnMainThread(new DispatchTask(this, res, 18, false));
		} catch (Throwable t) {
			if (t instanceof InterruptedException) { // only possible from cancellation
				// Reached when cancel() interrupted the runner. Nothing is posted from here.
				this.state.compareAndSet(CANCELED, INTERRUPTED);
				return;
			}
			if (!this.state.compareAndSet(RUNNING, EXCEPTIONAL))
				return;
			getDefaultExecutor(); // ensures the shared dispatcher exists
			ThreadUtils.runOnMainThread(new DispatchTask(this, t, 19, false));
		}
	}
}
