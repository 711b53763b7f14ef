package function;

/**
 * Base of the app's function types ({@code functions.Function0..3}, {@code Callback2}), as
 * Kotlin's {@code kotlin.Function}: it marks a value that can be invoked; the arity lives in the
 * sub-interface.
 */
public interface FunctionBase {
}
