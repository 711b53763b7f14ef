/*
 * ListView adapter that shows each RespWnljs.Wnljs in items as a row with a name and an optional
 * annotation. Rows are reused through a holder stored in the view's tag. A null items list counts
 * as empty.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class WnljListAdapter extends BaseAdapter {
   public ArrayList items;
   public LayoutInflater inflater;

   @Override
   public final int getCount() {
      ArrayList list;
      list = this.items;
      int count;
      if (list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final Object getItem(int position) {
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      ArchiveAdapter holder;
      if (view == null) {
         view = this.inflater.inflate(R.layout.list_item_baihua, null);
         // The holder keeps the two text views so that a recycled row skips the findViewById
         // lookups.
         holder = new ArchiveAdapter();
         holder.nameView = view.findViewById(R.id.tv_name);
         holder.annotationView = view.findViewById(R.id.tv_annotation);
         view.setTag(holder);
      } else {
         // A recycled row must carry the holder set when it was inflated; any other tag fails this
         // cast.
         holder = (ArchiveAdapter)view.getTag();
      }

      RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs)this.items.get(position);
      TextView nameView = holder.nameView;
      StringBuilder title = new StringBuilder();
      // The entry's name is shown between two fixed markers, each separated from the name by a
      // space.
      title.append("\u300a ");
      title.append(wnljs.getName());
      title.append(" \u300b");
      nameView.setText(title.toString());
      // A null or empty annotation clears the text, so a recycled row does not keep the previous
      // entry's annotation.
      if (!TextUtils.isEmpty(wnljs.getAnnotation())) {
         holder.annotationView.setText(AppUtils.formatText(wnljs.getAnnotation()));
      } else {
         holder.annotationView.setText("");
      }

      // Visibility follows isShow alone, independent of whether the annotation has text.
      if (wnljs.isShow()) {
         holder.annotationView.setVisibility(View.VISIBLE);
      } else {
         holder.annotationView.setVisibility(View.GONE);
      }

      // A new listener is attached on every bind, replacing the one left from the row's previous
      // entry, so a tap acts on the entry the row shows now.
      holder.nameView.setOnClickListener(new WnljsItemClickListener(this, wnljs));
      return view;
   }
}
