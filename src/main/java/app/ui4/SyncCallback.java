/*
 * Fetches the page's data again from the address held in SearchListPage.keyword, both when an item
 * is selected and on a swipe refresh.
 */
package app.ui4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import listener.ItemSelectListener;
import app.core.PrefsTaskHandler;

public final class SyncCallback implements ItemSelectListener, SwipeRefreshLayout.OnRefreshListener {
   public final SearchListPage host;

   public SyncCallback(SearchListPage page) {
      this.host = page;
   }

   @Override
   public final void onSelect() {
      SearchListPage page = this.host;
      String keyword = page.keyword;
      WnlApi.getInstance();
      // The response goes to a PrefsTaskHandler with code 17 bound to the page.
      PrefsTaskHandler handler = new PrefsTaskHandler(17, page);
      WnlApi.getByUrl(keyword, handler);
   }

   /** Pull to refresh of the page's list: fetches the keyword URL again. */
   @Override
   public final void onRefresh() {
      onSelect();
   }
}
