package executor;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread (for listeners that only move a value along).
 */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
