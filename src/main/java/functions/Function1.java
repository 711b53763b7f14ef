/*
 * Callable that takes one untyped argument and returns an untyped Object.
 */
package functions;

import function.FunctionBase;

public interface Function1 extends FunctionBase
{
  public abstract Object invoke(Object p1);
}
