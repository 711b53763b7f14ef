package progress;

/**
 * List page callbacks: refresh the list, stop the running task.
 */
public interface ProgressListener {
    void onListRefresh();
    void onCancelTask();
}
