/*
 * Callable that takes three untyped arguments and returns an untyped Object.
 */
package functions;

import function.FunctionBase;

public interface Function3 extends FunctionBase
{
  public abstract Object invoke(Object p1, Object p2, Object p3);
}
