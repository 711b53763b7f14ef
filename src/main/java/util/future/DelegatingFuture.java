/*
 * Forwards every ListenableFuture call to delegate; cancel and both get methods can be overridden,
 * and the rest are final. It either wraps an existing future or, with the no-arg constructor, owns
 * a future created through CallbackToFutureAdapter. listener is the completer that subclasses pass
 * failures to.
 */
package util.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.minolio.TaskCallback;

/**
 * ListenableFuture 基于委托给提供的其他实例进行实现的抽象。
 **/

public class DelegatingFuture implements ListenableFuture {
    public final ListenableFuture delegate;
    public CallbackToFutureAdapter.Completer listener;

    /**
     * 初始化一个新的 DelegatingFuture ，将所有请求转发到 delegate
     *
     * @param delegate 将向其转发所有请求的委托
     */
    public DelegatingFuture(ListenableFuture delegate) {
        // A null delegate fails at construction rather than on the first forwarded call.
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.delegate = delegate;
    }

    /**
     * Returns a DelegatingFuture unchanged instead of wrapping it a second time.
     */
    public static DelegatingFuture wrap(ListenableFuture listenableFuture) {
        return listenableFuture instanceof DelegatingFuture ? (DelegatingFuture) listenableFuture : new DelegatingFuture(listenableFuture);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    public DelegatingFuture() {
        // CallbackToFutureAdapter calls the attach lambda before getFuture returns, so that work
        // happens inside this constructor.
        delegate = CallbackToFutureAdapter.getFuture(completer -> new TaskCallback(16, this).attach(completer));
    }
}
