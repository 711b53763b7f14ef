/*
 * Declares one callback receiving an int code and a text.
 */
package app.callback;

/**
 * 带两个回调参数的回调方法。
 */
public interface ValueCallback2 {

    public void onResult(int what, String info);

}
