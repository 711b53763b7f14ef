package common;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

/**
 * A bundle of frames, one per capture id, filled as the frames arrive. {@link #completers} holds,
 * under {@link #lock}, the completer of each capture id's pending future.
 */
public class SettableImageBundle {
    public final Object lock = new Object();
    /** Capture id to the Completer of the future that waits for its frame. */
    public final SparseArray<Completer> completers = new SparseArray<>();
    public final List<Integer> captureIds;

    public SettableImageBundle(List<Integer> captureIds) {
        this.captureIds = new ArrayList<>(captureIds);
    }

    /** Completes the future of captureId with image; false when no one waits for that id. */
    public boolean addImage(int captureId, Object image) {
        Completer completer;
        synchronized (lock) {
            completer = completers.get(captureId);
            completers.remove(captureId);
        }
        return completer != null && completer.set(image);
    }
}
