/*
 * Feeds a ViewPager with the ready-made views in PhotoViewDialog.photoViews. Each page's object is
 * the view itself, so isViewFromObject compares by identity. getCount reads the list size live.
 */
package app.ui4;

import android.view.View;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class PageAdapter extends PagerAdapter {
   public final PhotoViewDialog dialog;

   public PageAdapter(PhotoViewDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final int getCount() {
      return this.dialog.photoViews.size();
   }

   @Override
   public final boolean isViewFromObject(View from, Object to) {
      return from == to;
   }

   @Override
   public final Object instantiateItem(ViewGroup pager, int position) {
      pager.addView((View)this.dialog.photoViews.get(position));
      return this.dialog.photoViews.get(position);
   }

   @Override
   public final void destroyItem(ViewGroup pager, int position, Object item) {
      // Only detaches the view; it stays in photoViews and is added again when the page comes
      // back.
      pager.removeView((View)this.dialog.photoViews.get(position));
   }
}
