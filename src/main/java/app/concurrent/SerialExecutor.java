package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The app's small shared executors, told apart by {@link #kind}: 1 and 2 run each task on the main
 * thread, in the order given (1 is the dispatcher of background-task results, 2 that of image
 * loading); 3 runs each task at once on the calling thread.
 */
public final class SerialExecutor implements Executor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;

    public SerialExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 3) {
            command.run();
        } else {
            MAIN.post(command);
        }
    }
}
