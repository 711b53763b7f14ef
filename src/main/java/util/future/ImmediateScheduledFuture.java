/*
 * A ScheduledFuture built on ImmediateFutures that reports no delay left.
 */
package util.future;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/*
 *立即完成的 ScheduledFuture，延迟始终为 0。
 **/

public final class ImmediateScheduledFuture extends ImmediateFutures implements ScheduledFuture {
    public ImmediateScheduledFuture(int kind, Object value) {
        super(kind, value);
    }

    @Override
    public final int compareTo(Object obj) {
        // Returns -1 whatever obj is, placing this future before any other delayed value.
        return -1;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return 0;
    }
}
