package io.reactivex.rxjava3.internal.operators.observable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Function;

import stream.Source;

/**
 * A lazy stream of one value: nothing runs until {@code new f_2(stream, observer, 0).d()}
 * subscribes. {@link #g} picks the executor the work runs on (default: the subscribing thread),
 * {@link #c}/{@link #observeOn} the executor the result is delivered on (default: the worker
 * thread). Every operator returns a new stream; this one is unchanged.
 */
public final class o_2 implements Source {

    final Callable<Object> work;
    final Executor subscribeOn;
    final Executor deliverOn;

    public o_2(Callable<Object> work) {
        this(work, null, null);
    }

    private o_2(Callable<Object> work, Executor subscribeOn, Executor deliverOn) {
        this.work = work;
        this.subscribeOn = subscribeOn;
        this.deliverOn = deliverOn;
    }

    /** Runs the work on {@code executor}. */
    public o_2 g(Executor executor) {
        return new o_2(work, executor, deliverOn);
    }

    /** Delivers the value or error on {@code executor}. */
    public o_2 c(Executor executor) {
        return new o_2(work, subscribeOn, executor);
    }

    /** Same as {@link #c}. */
    public o_2 observeOn(Executor executor) {
        return c(executor);
    }

    /** A stream whose value is {@code mapper} applied to this stream's value. */
    public o_2 map(Function<Object, Object> mapper) {
        return new o_2(() -> mapper.apply(work.call()), subscribeOn, deliverOn);
    }

    /** Runs the work here and now (used when this stream is part of a merge). */
    @Override
    public Object call() throws Exception {
        return work.call();
    }
}
