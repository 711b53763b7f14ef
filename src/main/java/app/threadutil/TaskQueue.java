/*
 * Queue for IoThreadPoolExecutor. Once it holds mCapacity items while the linked pool can still
 * grow, offer refuses the task, so the pool starts a thread instead of queueing.
 */
package app.threadutil;

import java.util.concurrent.LinkedBlockingQueue;

public final class TaskQueue extends LinkedBlockingQueue<Runnable> {

	private int mCapacity = Integer.MAX_VALUE;

	volatile IoThreadPoolExecutor mPool;

	@Override
	public boolean offer(Runnable e) {
		// 队列已达容量且线程数未到上限时返回 false，让线程池新建线程
		if (mCapacity <= size() && mPool != null && mPool.getPoolSize() < mPool.getMaximumPoolSize()) {
			return false;
		}
		return super.offer(e);
	}

	/**
	 * true gives capacity 0, so each offer fails while the pool is below its maximum; false keeps
	 * the queue unbounded.
	 */
	public TaskQueue(final boolean ignored) {
		mCapacity = ignored ? 0 : Integer.MAX_VALUE;
	}

	public TaskQueue(final int capacity) {
		mCapacity = capacity;
	}

	public TaskQueue() {
		mCapacity = Integer.MAX_VALUE;
	}
}
