package colors;

/**
 * Brings the recents-screen task description (colour) in line with the current theme.
 */
public interface TaskDescriptionUpdater {
    void updateTaskDescription();
}
