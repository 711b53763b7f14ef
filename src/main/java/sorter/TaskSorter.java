package sorter;

import java.util.ArrayList;
import java.util.List;

import collect.IndexSet;

/** Orders start-up tasks by a topological order of their dependency graph. */
public final class TaskSorter {
    /** The result of the last {@link #sort}. */
    public static ArrayList sortedTasks = new ArrayList();

    private TaskSorter() {
    }

    /**
     * The tasks in {@code order} (indexes into {@code tasks}), each once; indexes are marked in
     * {@code visited}. Tasks the order leaves out follow in their original order.
     */
    public static synchronized ArrayList sort(List tasks, IndexSet visited, List<Integer> order) {
        ArrayList result = new ArrayList(tasks.size());
        if (order != null) {
            for (Integer index : order) {
                if (index != null && index >= 0 && index < tasks.size() && visited.add(index)) {
                    result.add(tasks.get(index));
                }
            }
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (visited.add(i)) {
                result.add(tasks.get(i));
            }
        }
        sortedTasks = new ArrayList(result);
        return result;
    }
}
