/*
 * Click handler for ShareDialog2 menu entries. Action 0 closes the dialog; any other action calls
 * WnlApi.loadNews with 0 and 21 and a NewsLoadCallback bound to the dialog.
 */
package app.ui4;

import android.view.View;

import app.api.WnlApi;

public final class MenuClickListener2 implements View.OnClickListener {
   public final int action;
   public final ShareDialog2 owner;

   public MenuClickListener2(ShareDialog2 owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.owner.close();
         return;
      default:
         ShareDialog2 dialog = this.owner;
         WnlApi.getInstance().loadNews(0, 21, new NewsLoadCallback(dialog));
         break;
      }

   }
}
