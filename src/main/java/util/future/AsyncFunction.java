/*
 * Turns an input value into a future; ChainedFuture calls apply2 once.
 */
package util.future;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * 为异步转换或链接未来期货定义转换界面。
 **/

public interface AsyncFunction {
    ListenableFuture apply2(Object input);
}
