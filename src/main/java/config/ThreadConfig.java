package config;

import android.os.Process;

/**
 * Thread settings of the start-up task runner (DispatchTask's task-running case): every start-up
 * task runs at this priority, below the UI thread.
 */
public final class ThreadConfig {
    /** Linux thread priority of the start-up tasks: {@link Process#THREAD_PRIORITY_BACKGROUND}. */
    public static int priority = Process.THREAD_PRIORITY_BACKGROUND;

    private ThreadConfig() {
    }
}
