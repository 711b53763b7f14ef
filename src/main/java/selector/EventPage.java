package selector;

import androidx.fragment.app.Fragment;

import app.dispatch2.DispatchState;

/**
 * A media-picker page with a "done" action (stands in for PictureSelector's picker fragment; no
 * app caller builds this case). {@link #loadMore()} hands the selection on to the listener.
 */
public class EventPage extends Fragment {
    public final DispatchState state = new DispatchState();
    /** Receives the selection when the page is done; may be {@code null}. */
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelected(java.util.List<media.MediaItem> items);
    }

    /** Passes a copy of the selected items to the listener. */
    public void loadMore() {
        if (listener != null) {
            listener.onSelected(new java.util.ArrayList<>(state.items));
        }
    }
}
