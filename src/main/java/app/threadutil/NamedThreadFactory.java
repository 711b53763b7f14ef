/*
 * Makes PriorityThread workers in mode 0, each with a new PrintExceptionHandler and the factory's
 * priority and daemon flag. The static poolNumber numbers factories from 1 across the process, and
 * the inherited AtomicLong counts this factory's threads from 0. So the first factory's first
 * thread name ends in "1-thread-0".
 */
package app.threadutil;

import com.galbetia.wnl.astrology.ui.UiHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

	private static final long serialVersionUID = -9209200509960368598L;

	public static final AtomicInteger poolNumber = new AtomicInteger(1);

	private final boolean isDaemon;

	private final int priority;

	private final String namePrefix;

	public final Thread newThread(final Runnable runnable) {
		final Thread t = new PriorityThread(runnable, this.namePrefix + this.getAndIncrement(), 0);
		t.setDaemon(this.isDaemon);
		t.setUncaughtExceptionHandler(new PrintExceptionHandler());
		t.setPriority(this.priority);
		return t;
	}

	public NamedThreadFactory(final String namePrefix, final int prio, final boolean daemon) {
		this.namePrefix = UiHelper.newBuilderPair(namePrefix, "-pool-").append(poolNumber.getAndIncrement()).append("-thread-").toString();
		this.priority = prio;
		this.isDaemon = daemon;
	}

	public NamedThreadFactory(final String namePrefix, final int priority) {
		this(namePrefix, priority, false);
	}
}
