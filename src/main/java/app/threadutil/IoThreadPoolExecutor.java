/*
 * Fixed-size pool for io work, with an unbounded TaskQueue that is linked back to it. execute
 * raises pendingCount before handing off and afterExecute lowers it, so the count covers queued
 * and running tasks. Submissions after shutdown are dropped without being counted.
 */
package app.threadutil;

import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class IoThreadPoolExecutor extends ThreadPoolExecutor {

	public final TaskQueue taskQueue;

	public final AtomicInteger pendingCount = new AtomicInteger();

	public final void afterExecute(final Runnable r, final Throwable t) {
		this.pendingCount.decrementAndGet();
		super.afterExecute(r, t);
	}

	public final void execute(final Runnable r) {
		if (this.isShutdown()) return;
		this.pendingCount.incrementAndGet();
		try {
			super.execute(r);
		} catch (RejectedExecutionException ex) {
			// All Threads are busy; queue capacity exceeded
			Log.e(TAG, "This will not happen!");
			// A rejected task goes straight into the queue and keeps its count, which afterExecute
			// lowers once a worker has run it.
			this.taskQueue.offer(r);
		} catch (Throwable t) {
			this.pendingCount.decrementAndGet();
		}
	}

	private static final int SECONDS_KEEPALIVE = 25 + 5; // seconds
	private static final String TAG = "ThreadUtils";

	public static IoThreadPoolExecutor createIoExecutor() {
		// Core and maximum size are equal, for example 9 threads on 4 processors, and the
		// keep-alive constant is 30 seconds.
		final int maxThreads = 2 * ThreadUtils.cpuCount + 1;
		final IoThreadPoolExecutor ret = new IoThreadPoolExecutor(maxThreads, maxThreads, SECONDS_KEEPALIVE, TimeUnit.SECONDS, new TaskQueue(), new NamedThreadFactory("io", Thread.NORM_PRIORITY));
		return ret;
	}

	public IoThreadPoolExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit, final TaskQueue workQueue, final NamedThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
		workQueue.mPool = this;
		this.taskQueue = workQueue;
	}
}
