package selectorbase;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import media.MediaItem;

/**
 * Stand-in for PictureSelector's common picker fragment (its internals are not public API): holds
 * the media picked so far and hands them back in the result intent under "extra_result_media".
 * No app caller builds the case that uses it.
 */
public class PickerBaseFragment extends Fragment {
    /** {@link #confirmSelect} added the item. */
    public static final int ADD_SUCCESS = 0;
    /** {@link #confirmSelect} removed the item. */
    public static final int REMOVE = 1;
    /** {@link #confirmSelect} refused the item because the limit is reached. */
    public static final int LIMIT_REACHED = -1;

    /** The result intent's extra with the picked media. */
    public static final String EXTRA_RESULT_MEDIA = "extra_result_media";

    /** The media picked so far, in picking order. */
    public final ArrayList<MediaItem> selected = new ArrayList<>();
    /** How many items may be picked. */
    public int maxSelectNum = Integer.MAX_VALUE;

    /** A media item for a path or content Uri string. */
    public MediaItem buildMedia(String path) {
        return new MediaItem(path);
    }

    /**
     * Adds item (isSelected false) or removes it (isSelected true) and says which happened:
     * {@link #ADD_SUCCESS}, {@link #REMOVE} or {@link #LIMIT_REACHED}.
     */
    public int confirmSelect(MediaItem item, boolean isSelected) {
        if (isSelected) {
            selected.remove(item);
            return REMOVE;
        }
        if (selected.size() >= maxSelectNum) {
            return LIMIT_REACHED;
        }
        selected.add(item);
        return ADD_SUCCESS;
    }

    /** Hands the picked media to the activity as its OK result and closes it. */
    public void dispatchResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_MEDIA, new ArrayList<>(selected));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Leaves this page: pops it when it is on the back stack, else closes the activity. */
    public void closeFragment() {
        if (isAdded()) {
            FragmentManager manager = getParentFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
                return;
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
