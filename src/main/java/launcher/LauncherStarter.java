package launcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import dispatch.TaskDispatcher;
import theme2.ThemeResolver;

/**
 * Collects the start-up tasks of the splash screen ({@link ThemeResolver}), which
 * {@code Welcome.initApp()} then sorts ({@code sorter.TaskSorter}) and runs.
 */
public class LauncherStarter extends TaskDispatcher {
    /** Set by the caller before the first starter is made. */
    public static volatile boolean initialized;
    /** Whether start-up runs on the UI thread: then every task goes to {@link #mainThreadTasks}. */
    public static boolean isMainThread;

    /** Tasks in the order they were added; replaced by the sorted list before they run. */
    public ArrayList tasks = new ArrayList();
    /** The classes of the added tasks (index-aligned with {@link #tasks} as added). */
    public ArrayList cachedTasks = new ArrayList();
    /** Tasks that run on the UI thread. */
    public ArrayList mainThreadTasks = new ArrayList();
    /** How many added tasks the caller must wait for. */
    public AtomicInteger needWaitCount = new AtomicInteger();
    /** Counted down by the tasks that must be waited for. */
    public CountDownLatch latch;
    /** Added tasks by class. */
    public HashMap taskMap = new HashMap();

    /** Adds a task; a task that does not run on the UI thread is one more to wait for. */
    public LauncherStarter addTask(ThemeResolver task) {
        if (task == null) {
            return this;
        }
        tasks.add(task);
        cachedTasks.add(task.getClass());
        taskMap.put(task.index, task);
        if (!isMainThread && !task.started) {
            needWaitCount.getAndIncrement();
        }
        return this;
    }
}
