/*
 * Presents header views and a wrapped ListAdapter as one flat list of grid cells. Positions 0 to
 * headers.size() * numColumns - 1 are header cells, and each header owns numColumns consecutive
 * positions. Any later position is shifted back by that cell count and passed to the wrapped
 * adapter. Every method recomputes the split from numColumns, so changing it moves every item
 * position.
 */
package support;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Adapter of a {@code HeaderGridView}: each header view (a {@link View} of {@link #headers})
 * takes a whole row of the grid (its first cell; the other cells of the row are empty
 * placeholders of the same height), then come the items of the wrapped adapter.
 */
public final class HeaderViewAdapter implements WrapperListAdapter {
    /** Observers of the grid; notified when {@link #numColumns} changes. */
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * Each element must be a View, because getView casts it.
     */
    public final ArrayList headers;
    /**
     * The adapter may be null; counts and lookups then treat it as having no items.
     */
    public final ListAdapter adapter;
    /** Columns of the grid; a header fills this many cells. */
    public int numColumns = 1;

    public HeaderViewAdapter(ArrayList headers, ListAdapter adapter) {
        // A null list is replaced by an empty one, so later size() and isEmpty() calls never
        // throw. A non-null list is kept by reference, so headers added to it later show up.
        this.headers = headers == null ? new ArrayList() : headers;
        this.adapter = adapter;
    }

    private int headerCells() {
        return headers.size() * numColumns;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers count as disabled cells, so any header makes this false.
        return headers.isEmpty() && (adapter == null || adapter.areAllItemsEnabled());
    }

    @Override
    public boolean isEnabled(int position) {
        int cells = headerCells();
        if (position < cells) {
            return false;
        }
        return adapter != null && adapter.isEnabled(position - cells);
    }

    @Override
    public int getCount() {
        return headerCells() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        int cells = headerCells();
        if (position < cells) {
            // With 3 columns and 2 headers, positions 0 and 3 return headers 0 and 1. Positions 1,
            // 2, 4 and 5 are placeholders and return null.
            return position % numColumns == 0 ? headers.get(position / numColumns) : null;
        }
        return adapter == null ? null : adapter.getItem(position - cells);
    }

    @Override
    public long getItemId(int position) {
        int cells = headerCells();
        if (position < cells || adapter == null) {
            // Header and placeholder cells have no id, so they report -1.
            return -1L;
        }
        return adapter.getItemId(position - cells);
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cells = headerCells();
        if (position < cells) {
            View header = (View) headers.get(position / numColumns);
            if (position % numColumns == 0) {
                return header;
            }
            // The other cells of a header row: invisible, as tall as the header.
            View placeholder = convertView != null && convertView.getClass() == View.class
                    ? convertView : new View(parent.getContext());
            // A convertView is reused only when its class is exactly View. A header or item view
            // handed in for recycling is therefore never hidden by mistake.
            placeholder.setVisibility(View.INVISIBLE);
            // getHeight() is 0 until the header has been laid out, so placeholders may be flat on
            // the first pass.
            placeholder.setMinimumHeight(header.getHeight());
            return placeholder;
        }
        // Positions past the header cells exist only when the adapter is non-null, as getCount
        // shows.
        return adapter.getView(position - cells, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        int cells = headerCells();
        if (position < cells) {
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }
        // Header cells use a negative view type, which AdapterView does not recycle. That is why
        // getViewTypeCount leaves it out of its count.
        return adapter == null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - cells);
    }

    @Override
    public int getViewTypeCount() {
        return adapter == null ? 1 : adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return headers.isEmpty() && (adapter == null || adapter.isEmpty());
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer joins both observables, so notifications from this adapter and from the
        // wrapped one both reach the grid.
        dataSetObservable.registerObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
