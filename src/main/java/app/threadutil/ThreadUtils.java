/*
 * Static hub for background work: a lazily built io executor, a registry of submitted tasks and a
 * main-looper handler for delivery. execute registers a BackgroundTask and submits it to the io
 * pool. cancel moves a task to CANCELED, interrupts its worker and posts a notice to the main
 * thread.
 */
package app.threadutil;

import app.concurrent.SerialExecutor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galbetia.wnl.astrology.ui.TaskRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadUtils {

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static final HashMap taskCache;

	public static SerialExecutor defaultExecutor = null;

	/**
	 * Maps each submitted task to its executor. An entry lasts until
	 * BackgroundTask.cancelRegistration removes it.
	 */
	public static final ConcurrentHashMap runningTasks;

	public static final int cpuCount = Runtime.getRuntime().availableProcessors();

	static {
		taskCache = new HashMap();
		runningTasks = new ConcurrentHashMap();
	}

	public static void cancel(final BackgroundTask task) {
		if (task == null)
			return;
		AtomicInteger atomicInteger = task.state;
		synchronized (atomicInteger) {
			int s;
			do {
				s = task.state.get();
				// States above RUNNING are final, so cancelling a finished task does nothing. The
				// loop retries if run changes the state between get and compareAndSet.
				if (s > BackgroundTask.RUNNING)
					return;
			} while (!task.state.compareAndSet(s, BackgroundTask.CANCELED));
		}
		// runner is set only once run starts, so a task that is still queued is only marked. Its
		// later compareAndSet from NEW fails, and it exits without working.
		if (task.runner != null) {
			task.runner.interrupt();
		}
		BackgroundTask.getDefaultExecutor(); // ensures the shared dispatcher exists
		runOnMainThread(new TaskRunnable(19, task));
	}

	public static void execute(final BackgroundTask task) {
		final Executor exec = getIoExecutor();
		final ConcurrentHashMap running = runningTasks;
		synchronized (running) {
			// A task that is already registered is logged and skipped, so it cannot be submitted
			// twice while registered.
			if (running.get(task) != null) {
				Log.e("ThreadUtils", "Task can only be executed once.");
				return;
			}
			running.put(task, exec);
		}
		exec.execute(task);
	}

	public static ExecutorService getIoExecutor() {
		final HashMap cache = taskCache;
		ExecutorService ret;

		synchronized (cache) {
			Map map = (Map) cache.get(-4);
			if (map == null) {
				map = new ConcurrentHashMap();
				ret = IoThreadPoolExecutor.createIoExecutor();
				map.put(5, ret);
				cache.put(-4, map);
			} else {
				ret = (ExecutorService) map.get(5);
				if (ret == null) {
					ret = IoThreadPoolExecutor.createIoExecutor();
					map.put(5, ret);
				}
			}
		}
		return ret;
	}

	public static void runOnMainThread(final Runnable r) {
		// On the main thread the runnable runs at once; from other threads it is posted to
		// mainHandler.
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else mainHandler.post(r);
	}
}
