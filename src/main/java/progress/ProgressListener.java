package progress;

/**
 * List page callbacks: refresh the list, a star sign was picked, stop the running task.
 */
public interface ProgressListener {
    void onListRefresh();
    void onStarSelected(int position);
    void onCancelTask();
}
