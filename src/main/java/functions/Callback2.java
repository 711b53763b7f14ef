/*
 * Marker type that extends FunctionBase without declaring any method of its own.
 */
package functions;

import function.FunctionBase;

public interface Callback2 extends FunctionBase
{
}
