package app.ui4;

import android.widget.TextView;

/**
 * The views of one row of {@link WnljListAdapter}, kept in the row's tag: the entry's name and its
 * annotation (hidden when the entry has none).
 */
public final class ArchiveAdapter {
    public TextView nameView;
    public TextView annotationView;
}
