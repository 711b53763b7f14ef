package app.ui4;

import java.util.ArrayList;

import refresh.RefreshCallback;

public final class RefreshListener implements RefreshCallback, support.RefreshCallback {
    public final SearchListPage owner;

    public RefreshListener(SearchListPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        SearchListPage page = this.owner;
        ArrayList items = page.items;
        if (items != null && items.size() > 0) {
            page.adapter.setItems(page.items);
        }
    }

    /** The search box's clear icon: shows the whole list again, as onRefresh does. */
    @Override
    public final void refresh() {
        onRefresh();
    }
}
