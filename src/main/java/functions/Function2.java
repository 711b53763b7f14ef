/*
 * Callable that takes two untyped arguments and returns an untyped Object.
 */
package functions;

import function.FunctionBase;

public interface Function2 extends FunctionBase
{
  public abstract Object invoke(Object p1, Object p2);
}
