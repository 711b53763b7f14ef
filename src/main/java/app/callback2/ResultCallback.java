/*
 * Callback that receives a single result value of type T.
 */
package app.callback2;

/**
 * 结果返回
 */
public interface ResultCallback<T>{
   public void onResult(T result);
}
