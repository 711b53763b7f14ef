/*
 * Thread whose int field chooses how run behaves rather than setting the scheduler priority. Mode
 * 0, used by NamedThreadFactory, logs anything the target throws. Mode 2, from the Runnable-only
 * constructor, first sets the Android thread priority to 9. Mode 3, from the name-only
 * constructor, runs the timeout loop, and other values just run the target.
 */
package app.threadutil;

import android.util.Log;

import java.util.concurrent.locks.Lock;

public final class PriorityThread extends Thread {

	public final int priority;

	/* ****************
	 * Public methods
	 * ***************/

	public PriorityThread(final Runnable runnable, final String name, final int priority) {
		super(runnable, name);
		this.priority = priority;
	}

	public PriorityThread(final Runnable runnable) {
		super(runnable);
		this.priority = 2;
	}

	public PriorityThread(final String name) {
		super(name);
		this.priority = 3;
	}

	@SuppressWarnings("RefusedBequest")
	@Override
	public void run() {
		switch (this.priority) {
			case 3: {
				// Watchdog loop: wait for the next expired timeout and notify it outside the lock.
				while (true) {
					try {
						final Lock lock = rd.f_2.access$getLock$cp();
						lock.lock();
						rd.f_2 node;
						try {
							node = rd.c_2.c();
							// The loop ends only here, after clearing the head, or on a throw
							// other than InterruptedException, which is swallowed before the next
							// pass.
							if (node == rd.f_2.access$getHead$cp()) {
								rd.f_2.access$setHead$cp(null);
								return;
							}
						} finally {
							lock.unlock();
						}
						if (node != null) {
							node.timedOut();
						}
					} catch (final InterruptedException ignored) {
					}
				}
			}
			case 0: {
				try {
					super.run();
				} catch (final Throwable t) {
					Log.e("ThreadUtils", "Request threw uncaught throwable", t);
				}
				return;
			}
			case 2: {
				android.os.Process.setThreadPriority(9);
				super.run();
				return;
			}
			default: {
				super.run();
				return;
			}
		}
	}

}
