package dispatch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the start-up task dispatcher: for each task class, the tasks that wait for it. When a
 * task has run, {@code util.future.DispatchTask} counts down the latch of each of its dependents.
 */
public class TaskDispatcher {
    /** Task class to the list of tasks that depend on it. */
    public HashMap<Class<?>, ArrayList> dependents = new HashMap<>();

    /** Records that {@code dependent} waits for the task of class {@code dependsOn}. */
    public void addDependent(Class<?> dependsOn, Object dependent) {
        ArrayList list = dependents.get(dependsOn);
        if (list == null) {
            list = new ArrayList();
            dependents.put(dependsOn, list);
        }
        if (!list.contains(dependent)) {
            list.add(dependent);
        }
    }
}
