/*
 * Full-screen image viewer dialog. When the bitmaps field is set, initContent wraps each bitmap in
 * a zoomable PhotoView paged by a ViewPager with a "current/total" counter. Otherwise it loads
 * imageUrl with Glide into an ImageTarget. The URL constructor stores the activity and URL and
 * then builds the content at once.
 */
package app.ui4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.ImageTarget;
import com.galbetia.wnl.astrology.ui.PageChangeHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhotoViewDialog extends Dialog {
   /**
    * Read by initContent for display metrics, for PhotoView creation and for the Glide request, so
    * it must be set before initContent runs; only the URL constructor sets it.
    */
   public Activity activity;
   public PageAdapter pageAdapter;
   public ImageView closeButton;
   public ViewPager viewPager;
   public ArrayList photoViews;
   public TextView pageIndicator;
   public int screenWidth;
   public String imageUrl;
   public ProgressBar loadingBar;
   public ArrayList bitmaps;

   /**
    * Sets only the theme and the page adapter: activity stays null and initContent is not called.
    */
   public PhotoViewDialog(Context context, int theme) {
      super(context, theme);
      this.pageAdapter = new PageAdapter(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
   }

   public final void initContent() {
      this.setContentView(R.layout.zmolereslut);
      this.closeButton = this.findViewById(R.id.img_close);
      this.loadingBar = this.findViewById(R.id.progress);
      this.pageIndicator = this.findViewById(R.id.tv_p);
      DisplayMetrics metrics = new DisplayMetrics();
      Activity activity = this.activity;
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.screenWidth = metrics.widthPixels;
      this.viewPager = this.findViewById(R.id.viewpager);
      this.photoViews = new ArrayList();
      ArrayList bitmaps = this.bitmaps;
      // Bitmaps take precedence over imageUrl; coming from the URL constructor this field is still
      // null, so that path reaches the Glide branch.
      if (bitmaps != null) {
         // show the given bitmaps directly
         this.loadingBar.setVisibility(View.GONE);
         Iterator iterator = bitmaps.iterator();

         while(iterator.hasNext()) {
            Bitmap bitmap = (Bitmap)iterator.next();
            PhotoView photoView = new PhotoView(activity, (AttributeSet)null);
            photoView.setImageBitmap(bitmap);
            // Each PhotoView gets its own DismissClickListener with code 1, while the close button
            // below uses code 0.
            DismissClickListener clickListener = new DismissClickListener(this, 1);
            photoView.setOnClickListener(clickListener);
            this.photoViews.add(photoView);
         }

         // The counter starts at the first page, so three bitmaps give "1/3".
         this.pageIndicator.setText("1/" + this.photoViews.size());
         this.viewPager.setAdapter(this.pageAdapter);
         this.viewPager.setCurrentItem(0);
      } else {
         // otherwise load the image from its URL
         com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity.getApplicationContext()).asDrawable().load(this.imageUrl).placeholder(R.drawable.loading_img2);
         request.into(new ImageTarget(3, this));
      }

      // Added after either branch, so the page listener is present whether pages came from bitmaps
      // or from the URL.
      this.viewPager.addOnPageChangeListener(new PageChangeHandler(this, 3));
      this.closeButton.setOnClickListener(new DismissClickListener(this, 0));
   }

   public PhotoViewDialog(Context context, String url) {
      super(context, android.R.style.Theme_Black_NoTitleBar);
      this.imageUrl = "";
      this.pageAdapter = new PageAdapter(this);
      this.activity = (Activity)context;
      this.imageUrl = url;
      this.initContent();
   }
}
