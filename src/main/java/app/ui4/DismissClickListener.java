/*
 * Click listener that dismisses its PhotoViewDialog; both mode branches do the same, so mode does
 * not change the result.
 */
package app.ui4;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final int mode;
   public final PhotoViewDialog dialog;

   public DismissClickListener(PhotoViewDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         this.dialog.dismiss();
         return;
      default:
         this.dialog.dismiss();
      }
   }
}
