package runner;

/**
 * Work posted to run once its host is ready.
 */
public interface Callback2Listener extends Runnable {
}
