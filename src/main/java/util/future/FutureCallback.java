/*
 * Receives either a successful result or the failure of an operation.
 */
package util.future;

/*
 * 封装操作完成时要执行的回调函数。
 **/

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure2(Throwable th);
}
