package app.ui4;

import app.api.WnlApi;
import listener.ItemSelectListener;
import app.core.PrefsTaskHandler;

/**
 * Fetches the page's keyword as a URL. A PrefsTaskHandler of kind 17 delivers the result to the
 * page.
 */
public final class SyncCallback implements ItemSelectListener {
   public final SearchListPage host;

   public SyncCallback(SearchListPage page) {
      this.host = page;
   }

   @Override
   public final void onSelect() {
      SearchListPage page = this.host;
      String keyword = page.keyword;
      WnlApi.getInstance();
      PrefsTaskHandler handler = new PrefsTaskHandler(17, page);
      WnlApi.getByUrl(keyword, handler);
   }
}
