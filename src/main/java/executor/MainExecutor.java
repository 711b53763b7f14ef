package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.misc.TaskHolder;

/**
 * Runs tasks on the main thread through the handler a task holder keeps in its extra field.
 */
public final class MainExecutor implements Executor {
    public final TaskHolder holder;

    public MainExecutor(TaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Runnable command) {
        ((Handler) holder.extra).post(command);
    }
}
