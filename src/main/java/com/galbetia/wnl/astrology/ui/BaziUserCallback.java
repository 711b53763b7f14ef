/*
 * Handles refresh and update events for the user-record list. A reset clears the search box and
 * reloads records for the current user id, and a list update shows the full record list in the
 * adapter.
 */
package com.galbetia.wnl.astrology.ui;

import refresh.RefreshCallback;
import selection.ItemSelectListener;
import settings.AppSettings;

public final class BaziUserCallback implements RefreshCallback, ItemSelectListener   {
    public final FraBaziUser fraBaziUser;

    public BaziUserCallback(FraBaziUser fraBaziUser) {
        this.fraBaziUser = fraBaziUser;
    }

    @Override
    public void onReset() {
        FraBaziUser fragment = this.fraBaziUser;
        fragment.etSearch.setText("");
        // The id is read fresh from AppSettings and stored on the fragment before loading.
        int uid = AppSettings.instance.getUserId();
        fragment.userId = uid;
        fragment.loadRecords(uid);
    }

    @Override
    public void onListUpdated() {
        FraBaziUser fragment = this.fraBaziUser;
        fragment.sortedRecords = fragment.allRecords;
        // A null or empty list never reaches the adapter, so the previously shown items stay.
        if (fragment.sortedRecords != null && !fragment.sortedRecords.isEmpty()) {
            fragment.adapter.setItems(fragment.sortedRecords);
        }
    }
}
