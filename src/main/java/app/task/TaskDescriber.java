package app.task;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Keeps the recents task description (colour) in step with the screen, and takes a title
 * picked from a list: as an XPopup OnSelectListener the picked row lands in onTitleChanged.
 */
public interface TaskDescriber extends OnSelectListener {
    void describeTask();

    void onTitleChanged(String title);

    @Override
    default void onSelect(int position, String text) {
        onTitleChanged(text);
    }
}
