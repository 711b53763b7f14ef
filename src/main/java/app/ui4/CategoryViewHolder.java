/*
 * Binds one category name from MultiModeAdapter's items to a row of the shared item layout, with
 * the row's image block hidden. The row whose position equals the adapter's page is drawn as
 * selected.
 */
package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac3.MultiModeAdapter;
import app.base.BaseViewHolder;
import app.ui2.TextFormatter;
import theme.ColorUtil;
import com.galbetia.wnl.R;
import compat.ColorCompat;
import android.view.View;

public final class CategoryViewHolder extends BaseViewHolder {
   public final MultiModeAdapter adapter;
   public final TextView nameView = this.itemView.findViewById(R.id.tvCate);

   @Override
   public final void bind(int position) {
      MultiModeAdapter adapter = this.adapter;
      String name = (String)adapter.items.get(position);
      StringBuilder text = new StringBuilder();
      text.append("");
      text.append(name);
      this.nameView.setText(text.toString());
      // The selected row gets the theme's primary color with white text. Every other row is reset
      // to white with the normal text color. The reset matters because a recycled holder keeps the
      // colors of the row it showed last.
      if (adapter.page == position) {
         TextView selectedView = this.nameView;
         // adapter.source is cast to ClassicsDialog, so this holder works only with an adapter
         // whose source is that dialog.
         ClassicsDialog source = (ClassicsDialog)adapter.source;
         selectedView.setBackgroundColor(ColorUtil.getThemeColor(TextFormatter.activityOf(source), R.color.theme_color_primary));
         this.nameView.setTextColor(ColorCompat.getColor(adapter.context, R.color.white));
      } else {
         this.nameView.setBackgroundColor(ColorCompat.getColor(adapter.context, R.color.white));
         this.nameView.setTextColor(ColorCompat.getColor(adapter.context, R.color.txtcolor));
      }

   }

   public CategoryViewHolder(MultiModeAdapter adapter) {
      super(adapter, R.layout.rv_item_bazishuji);
      this.adapter = adapter;
      ((LinearLayout)this.itemView.findViewById(R.id.llImg)).setVisibility(View.GONE);
   }
}
