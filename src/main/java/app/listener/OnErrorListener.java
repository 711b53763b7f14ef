package app.listener;

import refresh.Config;

/**
 * 错误监听器
 */
public interface OnErrorListener {
    /**
     * One abstract method, so a lambda can implement this interface.
     */
    void onError(Config config);
}
