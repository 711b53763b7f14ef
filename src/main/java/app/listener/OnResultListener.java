package app.listener;

import refresh.Config;

/**
 * 结果监听器
 */
public interface OnResultListener {
    /**
     * One abstract method, so a lambda can implement this interface.
     */
    void onResult(Config config);
}
