package app.almanac;

import app.ui4.ActionCallback;

import com.galbetia.wnl.astrology.ui.AddFriendClickListener;

/**
 * Confirmation of a dialog, told apart by {@link #index}.
 * <ul>
 * <li>21: a habit was added from the habit list ({@link AddFriendClickListener}); the list is
 * loaded again so that it shows the new habit.</li>
 * </ul>
 */
public final class IndexedDispatcher implements ActionCallback {
    public final int index;
    public final Object owner;

    public IndexedDispatcher(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        switch (index) {
            case 21: {
                AddFriendClickListener listener = (AddFriendClickListener) owner;
                if (listener.fragment.activity != null && !listener.fragment.activity.isFinishing()) {
                    listener.fragment.loadHabits();
                }
                break;
            }
            default:
                break;
        }
    }
}
