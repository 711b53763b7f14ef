/*
 * Static guards that throw IllegalArgumentException or NullPointerException with the caller's
 * message, plus two shared SerialExecutor instances created when the class loads.
 */
package app.io;

import app.concurrent.SerialExecutor;

public abstract class Preconditions {
  public static final SerialExecutor POOL_SIZE_SMALL = new SerialExecutor(2);
  public static final SerialExecutor POOL_SIZE_LARGE = new SerialExecutor(3);

  /**
   * The message comes before the condition here, unlike in the null checks.
   */
  public static void checkArgument(String message, boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkNotNull(Object reference) {
    checkNotNull(reference, "Argument must not be null");
  }

  public static void checkNotNull(Object reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
  }
}
