/*
 * Uncaught exceptions are only printed to standard output as the throwable's toString, without a
 * stack trace.
 */
package app.threadutil;

public final class PrintExceptionHandler implements Thread.UncaughtExceptionHandler {

	/* ****************
	 * Public methods
	 * ***************/

	public final void uncaughtException(final Thread thr, final Throwable ex) {
		System.out.println(ex);
	}
}
