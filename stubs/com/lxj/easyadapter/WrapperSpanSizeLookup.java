/*
 * Stand-in for the span lookup of EasyAdapter's header/footer wrapper (com.lxj.easyadapter;
 * library not served by any registry): in a grid, the wrapper's header and footer rows take the
 * whole row, and the wrapped adapter's items keep the span the grid's earlier lookup gave them.
 *
 * The wrapper adapter keeps its header and footer views in lists named headerViews and
 * footerViews (public fields, as the app's wrapper adapters have); their sizes tell which
 * positions are headers and footers.
 */
package com.lxj.easyadapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class WrapperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final RecyclerView.Adapter<?> wrapper;
    private final RecyclerView.Adapter<?> inner;
    private final GridLayoutManager layoutManager;
    private final GridLayoutManager.SpanSizeLookup previous;

    public WrapperSpanSizeLookup(RecyclerView.Adapter<?> wrapper, RecyclerView.Adapter<?> inner, GridLayoutManager layoutManager) {
        this.wrapper = wrapper;
        this.inner = inner;
        this.layoutManager = layoutManager;
        this.previous = layoutManager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        int headers = listSize("headerViews");
        int innerCount = inner.getItemCount();
        if (position < headers || position >= headers + innerCount) {
            return layoutManager.getSpanCount();
        }
        return previous == null ? 1 : previous.getSpanSize(position - headers);
    }

    /** Size of the wrapper's list field of that name; 0 when it has none. */
    private int listSize(String name) {
        for (Class<?> c = wrapper.getClass(); c != null && c != RecyclerView.Adapter.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(wrapper);
                return value instanceof List ? ((List<?>) value).size() : 0;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return 0;
            }
        }
        return 0;
    }
}
