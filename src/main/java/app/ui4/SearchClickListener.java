/*
 * Filters the SearchListPage list by the typed keyword and keeps only the entries that contain it.
 * An empty keyword, no match, or an empty list each lead to a toast.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseListAdapter;
import app.work.migration.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchClickListener implements View.OnClickListener {
   public final SearchListPage host;

   public SearchClickListener(SearchListPage page) {
      this.host = page;
   }

   @Override
   public final void onClick(View view) {
      SearchListPage page = this.host;
      String keyword = page.searchInput.getText().toString();
      if (page.items != null && page.items.size() > 0) {
         boolean empty = TextUtils.isEmpty(keyword);
         BaseListAdapter adapter = page.adapter;
         if (!empty) {
            ArrayList matches = new ArrayList();
            Iterator iter = page.items.iterator();

            while(iter.hasNext()) {
               String item = (String)iter.next();
               // Case-sensitive substring test: keyword "bc" keeps "abc" and "bcd" but not "BC".
               // Items must be Strings, or the cast above throws.
               if (item.contains(keyword)) {
                  matches.add(item);
               }
            }

            if (matches.size() > 0) {
               adapter.setItems(matches);
            } else {
               // With no match the toast names the keyword, and the adapter gets the full list
               // back instead of an empty one.
               StringBuilder message = (new StringBuilder()).append("未查询到：").append(keyword);
               ToastUtil.show(message.toString());
               adapter.setItems(page.items);
            }
         } else {
            ToastUtil.show("请输入查询关键字");
            // An empty keyword also resets the adapter to the full list.
            adapter.setItems(page.items);
         }
      } else {
         ToastUtil.show("暂无测算记录，请先点击新增");
      }
   }
}
