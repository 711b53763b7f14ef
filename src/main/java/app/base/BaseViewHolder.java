package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a {@link BaseListAdapter}. A subclass either passes its adapter and a layout id
 * (the row is inflated here, into the adapter's RecyclerView as parent) or a ready item view, and
 * fills its views in {@link #bind(int)}.
 *
 * <p>Subclasses name the bind step differently ({@code onBind}, {@code bindView}, {@code bindData},
 * {@code onBindView}); {@link #bind(int)} goes down that chain, so whichever one a subclass
 * overrides is the one that runs.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /** The adapter that owns this row, or {@code null} for a holder built from a bare view. */
    public final BaseListAdapter baseAdapter;

    public BaseViewHolder(BaseListAdapter adapter, int layoutId) {
        this(adapter, inflate(adapter, layoutId));
    }

    public BaseViewHolder(BaseListAdapter adapter, View itemView) {
        super(itemView);
        this.baseAdapter = adapter;
    }

    public BaseViewHolder(View itemView) {
        this(null, itemView);
    }

    private static View inflate(BaseListAdapter adapter, int layoutId) {
        ViewGroup parent = adapter.recyclerView;
        Context context = parent != null ? parent.getContext() : adapter.context;
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /** The context of the row's view. */
    public Context getContext() {
        return itemView.getContext();
    }

    /** Fills the row for the adapter position {@code position}. */
    public void bind(int position) {
        onBind(position);
    }

    /** Bind step under another name; see the class comment. */
    public void onBind(int position) {
        bindView(position);
    }

    /** Bind step under another name; see the class comment. */
    public void bindView(int position) {
        bindData(position);
    }

    /** Bind step under another name; see the class comment. */
    public void bindData(int position) {
        onBindView(position);
    }

    /**
     * Last bind step. A holder that overrides none of the bind methods shows its layout as
     * inflated, so nothing is changed here.
     */
    public void onBindView(int position) {
        // the row keeps the views as inflated
    }
}
