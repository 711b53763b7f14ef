/*
 * Callable that takes no arguments and returns an untyped Object result.
 */
package functions;

import function.FunctionBase;

public interface Function0 extends FunctionBase
{
  public abstract Object invoke();
}
