package app.task;

/**
 * Keeps the recents task description (colour, title) in step with the screen.
 */
public interface TaskDescriber {
    void describeTask();
    void onTitleChanged(String title);
}
