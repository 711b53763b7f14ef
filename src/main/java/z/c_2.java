package z;

/**
 * Outcome callback of an asynchronous step: g gets the value, n the failure.
 */
public interface c_2 {
    void g(Object value);
    void n(Throwable error);
}
